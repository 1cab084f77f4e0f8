/*
 * Declares the view fields for the suggested_replenishment_layout layout and one bindable
 * ReplenishViewModel, with static inflate and bind entry points. The overloads without a component
 * add DataBindingUtil.getDefaultComponent(). They delegate to deprecated overloads that call
 * ViewDataBinding.inflateInternal or the base bind with R.layout.suggested_replenishment_layout.
 * The view model is written through the abstract setter and read back through the getter.
 */
package com.brironia.mobile.android.ulsinventory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brironia.mobile.android.ulsinventory.R;
import com.brironia.mobile.android.ulsinventory.home.replenish.ReplenishViewModel;

public abstract class SuggestedReplenishmentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSuggestions;

  @NonNull
  public final ImageView imgCart;

  @NonNull
  public final LinearLayout lltNoData;

  @NonNull
  public final LinearLayout lltSpinner;

  @NonNull
  public final RecyclerView replenishRecyclerView;

  @NonNull
  public final Spinner spSuppliers;

  @NonNull
  public final TextView spSuppliersText;

  @Bindable
  protected ReplenishViewModel mSuggestedReplenishmentViewModel;

  /**
   * Unlike the view fields, the view model is not a constructor argument; it is supplied later
   * through the setter.
   */
  protected SuggestedReplenishmentLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnSuggestions, ImageView imgCart, LinearLayout lltNoData,
      LinearLayout lltSpinner, RecyclerView replenishRecyclerView, Spinner spSuppliers,
      TextView spSuppliersText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSuggestions = btnSuggestions;
    this.imgCart = imgCart;
    this.lltNoData = lltNoData;
    this.lltSpinner = lltSpinner;
    this.replenishRecyclerView = replenishRecyclerView;
    this.spSuppliers = spSuppliers;
    this.spSuppliersText = spSuppliersText;
  }

  public abstract void setSuggestedReplenishmentViewModel(
      @Nullable ReplenishViewModel suggestedReplenishmentViewModel);

  @Nullable
  public ReplenishViewModel getSuggestedReplenishmentViewModel() {
    // Returns the field directly, so it reflects only what a setter implementation has written.
    return mSuggestedReplenishmentViewModel;
  }

  @NonNull
  public static SuggestedReplenishmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The default component may be null if none was configured.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SuggestedReplenishmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<SuggestedReplenishmentLayoutBinding>inflateInternal(inflater, R.layout.suggested_replenishment_layout, parent, attachToParent, component);
  }

  @NonNull
  public static SuggestedReplenishmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SuggestedReplenishmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent and not attached.
    return ViewDataBinding.<SuggestedReplenishmentLayoutBinding>inflateInternal(inflater, R.layout.suggested_replenishment_layout, null, false, component);
  }

  public static SuggestedReplenishmentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SuggestedReplenishmentLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Only a view inflated from suggested_replenishment_layout yields this binding type for the
    // cast.
    return (SuggestedReplenishmentLayoutBinding)bind(component, view, R.layout.suggested_replenishment_layout);
  }
}
