/*
 * Declares typed references to the views of the download_stockroom_layout layout and one bindable
 * view-model slot, and gives static factories that produce the concrete binding. The inflate
 * overloads and bind all pass through ViewDataBinding, which builds the generated subclass and
 * hands the found views to the protected constructor, where the final view fields are fixed. The
 * view model lives in a protected field that only a subclass writes, through the abstract setter,
 * while callers read it back through the getter.
 */
package com.brironia.mobile.android.ulsinventory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brironia.mobile.android.ulsinventory.R;
import com.brironia.mobile.android.ulsinventory.downloadStockRoom.DownloadStockroomFragmentViewModel;

public abstract class DownloadStockroomLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Button btnDownloadAll;

  @NonNull
  public final Button btnDownloadLogout;

  @NonNull
  public final Button btnDownloadSelected;

  @NonNull
  public final RecyclerView stockroomRecyclerView;

  @NonNull
  public final TextView txtClearAll;

  @NonNull
  public final TextView txtCompanyName;

  @NonNull
  public final TextView txtSelectedCount;

  /**
   * Returns whatever the subclass's setter last stored, or null before any view model is set.
   */
  @Nullable
  public DownloadStockroomFragmentViewModel getStockroomitemsviewModelDownload() {
    return mStockroomitemsviewModelDownload;
  }

  public abstract void setStockroomitemsviewModelDownload(@Nullable
      DownloadStockroomFragmentViewModel stockroomitemsviewModelDownload);

  /**
   * Called by the generated subclass with the views it found. The parameter order must match the
   * order in which the subclass passes its cast bindings, or views of the same type would land in
   * the wrong fields.
   */
  protected DownloadStockroomLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnDownloadAll, Button btnDownloadLogout, Button btnDownloadSelected,
      RecyclerView stockroomRecyclerView, TextView txtClearAll, TextView txtCompanyName,
      TextView txtSelectedCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDownloadAll = btnDownloadAll;
    this.btnDownloadLogout = btnDownloadLogout;
    this.btnDownloadSelected = btnDownloadSelected;
    this.stockroomRecyclerView = stockroomRecyclerView;
    this.txtClearAll = txtClearAll;
    this.txtCompanyName = txtCompanyName;
    this.txtSelectedCount = txtSelectedCount;
  }

  @Bindable
  @Nullable
  protected DownloadStockroomFragmentViewModel mStockroomitemsviewModelDownload;

  /**
   * Uses the default binding component, so callers need not supply one. attachToRoot behaves as in
   * LayoutInflater: when true, the inflated root is added to root.
   */
  @NonNull
  public static DownloadStockroomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DownloadStockroomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DownloadStockroomLayoutBinding>inflateInternal(inflater, R.layout.download_stockroom_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * container until the caller adds it somewhere.
   */
  @NonNull
  public static DownloadStockroomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DownloadStockroomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DownloadStockroomLayoutBinding>inflateInternal(inflater, R.layout.download_stockroom_layout, null, false, component);
  }

  /**
   * Wraps a view already inflated from download_stockroom_layout rather than inflating a new one.
   */
  public static DownloadStockroomLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DownloadStockroomLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DownloadStockroomLayoutBinding)bind(component, view, R.layout.download_stockroom_layout);
  }
}
