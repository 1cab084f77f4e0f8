/*
 * Declares the binding for the item_product_details layout. It holds typed references to the
 * layout's labels, value texts, quantity field, two buttons, four guidelines and a
 * ConstraintLayout, plus one bindable UiProductDetails variable named items. The protected
 * constructor receives every view from the generated subclass and fixes the final fields, and the
 * subclass implements setItems to store the value and decide which views refresh. Callers get an
 * instance through the inflate or bind factories, which delegate to ViewDataBinding with this
 * layout's id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brironia.mobile.android.ulsinventory.R;
import com.brironia.mobile.android.ulsinventory.responses.UiProductDetails;

public abstract class ItemProductDetailsBinding extends ViewDataBinding {
  @NonNull
  public final TextView DescriptionLabel;

  @NonNull
  public final TextView UnitsAndPriceLabel;

  @NonNull
  public final Button btnAddCart;

  @NonNull
  public final Button btnPlaceOrder;

  /**
   * Quantity entry. As an EditText its text is whatever the user typed, not necessarily a valid
   * number.
   */
  @NonNull
  public final EditText etxtQty;

  /**
   * Guidelines are invisible positioning aids; they appear here only because they carry ids in the
   * layout.
   */
  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final ConstraintLayout layoutReceiveOrderDetails;

  @NonNull
  public final TextView mfrNumberLabel;

  @NonNull
  public final TextView partNumberLabel;

  @NonNull
  public final TextView qtyLabel;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtMfrNumber;

  @NonNull
  public final TextView txtPartNumber;

  @NonNull
  public final TextView txtUnits;

  /**
   * Returns the product details last stored by setItems, or null before the first call.
   */
  @Nullable
  public UiProductDetails getItems() {
    return mItems;
  }

  public abstract void setItems(@Nullable UiProductDetails items);

  /**
   * The argument order must match the order in which the subclass casts its mapped bindings.
   * Swapping two views of the same type, such as two TextViews, would still compile but bind the
   * wrong view.
   */
  protected ItemProductDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView DescriptionLabel, TextView UnitsAndPriceLabel, Button btnAddCart, Button btnPlaceOrder,
      EditText etxtQty, Guideline guidelineCenter, Guideline guidelineEnd, Guideline guidelineStart,
      Guideline guidelineTop, ConstraintLayout layoutReceiveOrderDetails, TextView mfrNumberLabel,
      TextView partNumberLabel, TextView qtyLabel, TextView txtDescription, TextView txtMfrNumber,
      TextView txtPartNumber, TextView txtUnits) {
    super(_bindingComponent, _root, _localFieldCount);
    this.DescriptionLabel = DescriptionLabel;
    this.UnitsAndPriceLabel = UnitsAndPriceLabel;
    this.btnAddCart = btnAddCart;
    this.btnPlaceOrder = btnPlaceOrder;
    this.etxtQty = etxtQty;
    this.guidelineCenter = guidelineCenter;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.guidelineTop = guidelineTop;
    this.layoutReceiveOrderDetails = layoutReceiveOrderDetails;
    this.mfrNumberLabel = mfrNumberLabel;
    this.partNumberLabel = partNumberLabel;
    this.qtyLabel = qtyLabel;
    this.txtDescription = txtDescription;
    this.txtMfrNumber = txtMfrNumber;
    this.txtPartNumber = txtPartNumber;
    this.txtUnits = txtUnits;
  }

  @Bindable
  protected UiProductDetails mItems;

  /**
   * Uses the default binding component and honours attachToRoot as LayoutInflater does.
   */
  @NonNull
  public static ItemProductDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProductDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemProductDetailsBinding>inflateInternal(inflater, R.layout.item_product_details, root, attachToRoot, component);
  }

  /**
   * Creates the view with no parent, so the caller must attach the returned root itself.
   */
  @NonNull
  public static ItemProductDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProductDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemProductDetailsBinding>inflateInternal(inflater, R.layout.item_product_details, null, false, component);
  }

  /**
   * Wraps a view already inflated from item_product_details rather than inflating a new one.
   */
  public static ItemProductDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemProductDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemProductDetailsBinding)bind(component, view, R.layout.item_product_details);
  }
}
