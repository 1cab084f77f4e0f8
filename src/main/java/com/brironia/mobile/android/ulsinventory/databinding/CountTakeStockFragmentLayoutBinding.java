/*
 * Gives typed access to the views of count_take_stock_fragment_layout, among them the guidelines,
 * the reticule images, the barcode surface, the scan message and the stock list. The static
 * inflate and bind methods create or attach that layout through ViewDataBinding and return the
 * concrete subclass, which passes the located views to the protected constructor. No bindable
 * variables are exposed, so the binding only holds view references for the code that uses it.
 */
package com.brironia.mobile.android.ulsinventory.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brironia.mobile.android.ulsinventory.R;

public abstract class CountTakeStockFragmentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final Guideline guidelineCenterHorizontal;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final ImageView reticuleBottomLeft;

  @NonNull
  public final ImageView reticuleBottomRight;

  @NonNull
  public final ImageView reticuleTopLeft;

  @NonNull
  public final ImageView reticuleTopRight;

  @NonNull
  public final View scanLayout;

  @NonNull
  public final TextView scanMsg;

  /**
   * Only the view is exposed here, so its adapter and layout manager have to be set by whoever
   * uses the binding.
   */
  @NonNull
  public final RecyclerView stockRecyclerView;

  @NonNull
  public final SurfaceView svBarcode;

  /**
   * The views arrive already found in the inflated tree; each field is final and set once here, so
   * the references hold for the binding's lifetime but always point at the views of that one
   * inflation.
   */
  protected CountTakeStockFragmentLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Guideline guidelineCenter, Guideline guidelineCenterHorizontal,
      Guideline guidelineEnd, Guideline guidelineStart, Guideline guidelineTop,
      ImageView reticuleBottomLeft, ImageView reticuleBottomRight, ImageView reticuleTopLeft,
      ImageView reticuleTopRight, View scanLayout, TextView scanMsg, RecyclerView stockRecyclerView,
      SurfaceView svBarcode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guidelineCenter = guidelineCenter;
    this.guidelineCenterHorizontal = guidelineCenterHorizontal;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.guidelineTop = guidelineTop;
    this.reticuleBottomLeft = reticuleBottomLeft;
    this.reticuleBottomRight = reticuleBottomRight;
    this.reticuleTopLeft = reticuleTopLeft;
    this.reticuleTopRight = reticuleTopRight;
    this.scanLayout = scanLayout;
    this.scanMsg = scanMsg;
    this.stockRecyclerView = stockRecyclerView;
    this.svBarcode = svBarcode;
  }

  /**
   * Inflates with the default component; when attachToRoot is false, root only supplies layout
   * params, and the caller must add getRoot() to a parent itself.
   */
  @NonNull
  public static CountTakeStockFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CountTakeStockFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout resource id decides which binding class is built, and the result is typed as this
    // class, so the id must be the layout this class belongs to.
    return ViewDataBinding.<CountTakeStockFragmentLayoutBinding>inflateInternal(inflater, R.layout.count_take_stock_fragment_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CountTakeStockFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CountTakeStockFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false: the root view comes back detached and without layout
    // params from a parent.
    return ViewDataBinding.<CountTakeStockFragmentLayoutBinding>inflateInternal(inflater, R.layout.count_take_stock_fragment_layout, null, false, component);
  }

  /**
   * Attaches to a view already inflated from count_take_stock_fragment_layout, such as an existing
   * fragment root; the default component is passed through.
   */
  public static CountTakeStockFragmentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CountTakeStockFragmentLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind returns a general binding for the given layout id; the cast assumes the
    // view came from that layout.
    return (CountTakeStockFragmentLayoutBinding)bind(component, view, R.layout.count_take_stock_fragment_layout);
  }
}
