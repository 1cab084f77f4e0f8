/*
 * Declares the view holder for select_stockrooms_layout: two buttons, a stockroom RecyclerView, a
 * company name TextView, and one bindable DownloadStockroomFragmentViewModel with an abstract
 * setter. Creation goes through the static inflate and bind methods, each of which passes this
 * layout id to ViewDataBinding, and the constructor only stores the four views.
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

public abstract class SelectStockroomsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAddStockroom;

  @NonNull
  public final Button btnRefresh;

  @NonNull
  public final RecyclerView stockroomRecyclerView;

  /**
   * No bindable value here feeds this view; executeBindings in the implementing class writes
   * nothing to it.
   */
  @NonNull
  public final TextView txtCompanyName;

  /**
   * Null until the setter runs; the getter returns it unchanged.
   */
  @Bindable
  protected DownloadStockroomFragmentViewModel mStockroomitemsviewModelDownload;

  /**
   * The two Button parameters come first and share a type, so swapping them compiles but exchanges
   * the add and refresh buttons.
   */
  protected SelectStockroomsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnAddStockroom, Button btnRefresh, RecyclerView stockroomRecyclerView,
      TextView txtCompanyName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddStockroom = btnAddStockroom;
    this.btnRefresh = btnRefresh;
    this.stockroomRecyclerView = stockroomRecyclerView;
    this.txtCompanyName = txtCompanyName;
  }

  public abstract void setStockroomitemsviewModelDownload(
      @Nullable DownloadStockroomFragmentViewModel stockroomitemsviewModelDownload);

  @Nullable
  public DownloadStockroomFragmentViewModel getStockroomitemsviewModelDownload() {
    return mStockroomitemsviewModelDownload;
  }

  /**
   * Uses the default binding component; with attachToRoot false, root is not made the parent.
   */
  @NonNull
  public static SelectStockroomsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SelectStockroomsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SelectStockroomsLayoutBinding>inflateInternal(inflater, R.layout.select_stockrooms_layout, root, attachToRoot, component);
  }

  /**
   * Passes a null root and attachToRoot false, for callers that attach the view themselves.
   */
  @NonNull
  public static SelectStockroomsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SelectStockroomsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SelectStockroomsLayoutBinding>inflateInternal(inflater, R.layout.select_stockrooms_layout, null, false, component);
  }

  @NonNull
  public static SelectStockroomsLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Like the other overloads that take an explicit component, this one is marked deprecated. The
   * cast assumes the view was inflated from select_stockrooms_layout.
   */
  @Deprecated
  @NonNull
  public static SelectStockroomsLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (SelectStockroomsLayoutBinding)bind(component, view, R.layout.select_stockrooms_layout);
  }
}
