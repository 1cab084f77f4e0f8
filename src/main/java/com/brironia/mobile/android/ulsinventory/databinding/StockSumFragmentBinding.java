/*
 * Declares the view fields for the stock_sum_fragment layout, among them a SpinnerExtension, a
 * RecyclerView, a Button and five Guideline views, plus static inflate and bind entry points.
 * Overloads without a component fill in DataBindingUtil.getDefaultComponent(). They delegate to
 * the deprecated overloads, which reach ViewDataBinding.inflateInternal or the base bind with
 * R.layout.stock_sum_fragment.
 */
package com.brironia.mobile.android.ulsinventory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brironia.mobile.android.ulsinventory.R;
import com.brironia.mobile.android.ulsinventory.utils.SpinnerExtension;

public abstract class StockSumFragmentBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor, as are the other view fields.
   */
  @NonNull
  public final SpinnerExtension durationSpinner;

  @NonNull
  public final TextView filterBy;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final Guideline guidelineVertical;

  @NonNull
  public final Button newCountStockBtn;

  @NonNull
  public final RecyclerView stockSumRecyclerView;

  /**
   * Parameters follow alphabetical field order. The five Guideline parameters share a type, so a
   * subclass that passes them out of order still compiles but swaps the guidelines.
   */
  protected StockSumFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SpinnerExtension durationSpinner, TextView filterBy, Guideline guidelineBottom,
      Guideline guidelineEnd, Guideline guidelineStart, Guideline guidelineTop,
      Guideline guidelineVertical, Button newCountStockBtn, RecyclerView stockSumRecyclerView) {
    // StockSumFragmentBindingImpl passes 0 for _localFieldCount, so no fields are observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.durationSpinner = durationSpinner;
    this.filterBy = filterBy;
    this.guidelineBottom = guidelineBottom;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.guidelineTop = guidelineTop;
    this.guidelineVertical = guidelineVertical;
    this.newCountStockBtn = newCountStockBtn;
    this.stockSumRecyclerView = stockSumRecyclerView;
  }

  @NonNull
  public static StockSumFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // getDefaultComponent may return null, which the four-argument overload accepts.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StockSumFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<StockSumFragmentBinding>inflateInternal(inflater, R.layout.stock_sum_fragment, parent, attachToParent, component);
  }

  @NonNull
  public static StockSumFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StockSumFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToParent false inflates a detached root.
    return ViewDataBinding.<StockSumFragmentBinding>inflateInternal(inflater, R.layout.stock_sum_fragment, null, false, component);
  }

  public static StockSumFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StockSumFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from stock_sum_fragment, since that layout id picks
    // the binding class.
    return (StockSumFragmentBinding)bind(component, view, R.layout.stock_sum_fragment);
  }
}
