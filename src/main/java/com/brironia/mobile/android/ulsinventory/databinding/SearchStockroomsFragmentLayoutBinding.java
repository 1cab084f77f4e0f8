/*
 * Holds final references to five views of search_stockrooms_fragment_layout, among them a
 * SurfaceView and the part number inputs, and offers the static ways to get a binding for that
 * layout. Overloads without a component pass DataBindingUtil.getDefaultComponent() to the
 * deprecated overloads. Those call inflateInternal or bind with
 * R.layout.search_stockrooms_fragment_layout.
 */
package com.brironia.mobile.android.ulsinventory.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brironia.mobile.android.ulsinventory.R;

/**
 * Binding for search_stockrooms_fragment_layout. It declares no variables; the fragment inflates
 * the layout directly and looks the views up by id.
 */
public abstract class SearchStockroomsFragmentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonSearch;

  @NonNull
  public final Spinner partNumberSpinner;

  @NonNull
  public final AutoCompleteTextView partNumberTxt;

  @NonNull
  public final TextView scanMsg;

  @NonNull
  public final SurfaceView svBarcode;

  /**
   * The views come in declaration order and are stored as given. The subclass shown casts them
   * from its bindings array before this call, so a wrong view type fails there, not here.
   */
  protected SearchStockroomsFragmentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonSearch,
      Spinner partNumberSpinner,
      AutoCompleteTextView partNumberTxt,
      TextView scanMsg,
      SurfaceView svBarcode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonSearch = buttonSearch;
    this.partNumberSpinner = partNumberSpinner;
    this.partNumberTxt = partNumberTxt;
    this.scanMsg = scanMsg;
    this.svBarcode = svBarcode;
  }

  /**
   * With attachToRoot false, root only supplies the layout params; with true, the new view is also
   * added to it.
   */
  @NonNull
  public static SearchStockroomsFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is passed on as given; the non-deprecated overloads always pass the default one.
   */
  @NonNull
  @Deprecated
  public static SearchStockroomsFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchStockroomsFragmentLayoutBinding>inflateInternal(inflater, R.layout.search_stockrooms_fragment_layout, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the layout_ attributes on the XML root are not applied.
   */
  @NonNull
  public static SearchStockroomsFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchStockroomsFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SearchStockroomsFragmentLayoutBinding>inflateInternal(inflater, R.layout.search_stockrooms_fragment_layout, null, false, component);
  }

  /**
   * Uses the default component to wrap a view inflated by other means.
   */
  public static SearchStockroomsFragmentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchStockroomsFragmentLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds when view is the root of the search_stockrooms_fragment_layout layout.
    return (SearchStockroomsFragmentLayoutBinding)bind(component, view, R.layout.search_stockrooms_fragment_layout);
  }
}
