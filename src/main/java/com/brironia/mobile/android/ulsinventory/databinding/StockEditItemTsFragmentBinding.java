/*
 * Declares the view fields for the stock_edit_item_ts_fragment layout and the static ways to
 * obtain a binding for it. The inflate overloads without a component add
 * DataBindingUtil.getDefaultComponent() and call the deprecated overloads, which inflate
 * R.layout.stock_edit_item_ts_fragment through ViewDataBinding.inflateInternal. bind does the same
 * for a view that is already inflated. A subclass constructor assigns every view field once, and
 * none is reassigned afterwards.
 */
package com.brironia.mobile.android.ulsinventory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brironia.mobile.android.ulsinventory.R;

public abstract class StockEditItemTsFragmentBinding extends ViewDataBinding {
  /**
   * Like every view field here, this one is final and is set only in the constructor below.
   */
  @NonNull
  public final Button cancelButtonTS;

  @NonNull
  public final RecyclerView csdRecyclerView;

  @NonNull
  public final View csdScanLayout;

  @NonNull
  public final TextView editTakeViewNotesBtn;

  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final TextView itemDescValueTS;

  @NonNull
  public final RecyclerView lotRecyclerView;

  @NonNull
  public final TextView mfrNumberLabelTS;

  @NonNull
  public final TextView mfrNumberValueTS;

  @NonNull
  public final TextView partNumberLabelTS;

  @NonNull
  public final TextView partNumberValueTS;

  @NonNull
  public final TextView qohLabelTS;

  @NonNull
  public final EditText qohValueTS;

  @NonNull
  public final Button saveButtonTS;

  @NonNull
  public final TextView uomLabelTS;

  @NonNull
  public final EditText uomValueTS;

  /**
   * Views arrive in alphabetical order of the field names. Because many neighbours share a type, a
   * caller that swaps two TextView or EditText arguments still compiles but wires the wrong view
   * to a field.
   */
  protected StockEditItemTsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button cancelButtonTS, RecyclerView csdRecyclerView, View csdScanLayout,
      TextView editTakeViewNotesBtn, Guideline guidelineCenter, TextView itemDescValueTS,
      RecyclerView lotRecyclerView, TextView mfrNumberLabelTS, TextView mfrNumberValueTS,
      TextView partNumberLabelTS, TextView partNumberValueTS, TextView qohLabelTS,
      EditText qohValueTS, Button saveButtonTS, TextView uomLabelTS, EditText uomValueTS) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButtonTS = cancelButtonTS;
    this.csdRecyclerView = csdRecyclerView;
    this.csdScanLayout = csdScanLayout;
    this.editTakeViewNotesBtn = editTakeViewNotesBtn;
    this.guidelineCenter = guidelineCenter;
    this.itemDescValueTS = itemDescValueTS;
    this.lotRecyclerView = lotRecyclerView;
    this.mfrNumberLabelTS = mfrNumberLabelTS;
    this.mfrNumberValueTS = mfrNumberValueTS;
    this.partNumberLabelTS = partNumberLabelTS;
    this.partNumberValueTS = partNumberValueTS;
    this.qohLabelTS = qohLabelTS;
    this.qohValueTS = qohValueTS;
    this.saveButtonTS = saveButtonTS;
    this.uomLabelTS = uomLabelTS;
    this.uomValueTS = uomValueTS;
  }

  @NonNull
  public static StockEditItemTsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The default component may be null when none has been set.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StockEditItemTsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // When attachToParent is true, the inflated root is added to parent, as with LayoutInflater.
    return ViewDataBinding.<StockEditItemTsFragmentBinding>inflateInternal(inflater, R.layout.stock_edit_item_ts_fragment, parent, attachToParent, component);
  }

  @NonNull
  public static StockEditItemTsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StockEditItemTsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the resulting root stands alone.
    return ViewDataBinding.<StockEditItemTsFragmentBinding>inflateInternal(inflater, R.layout.stock_edit_item_ts_fragment, null, false, component);
  }

  public static StockEditItemTsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StockEditItemTsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base bind which binding class to build, so the view must come from
    // stock_edit_item_ts_fragment for this cast to succeed.
    return (StockEditItemTsFragmentBinding)bind(component, view, R.layout.stock_edit_item_ts_fragment);
  }
}
