/*
 * Holds typed references to the views of order_info_layout and offers the static entry points that
 * create or find a binding for that layout. Each inflate overload without a component fills in
 * DataBindingUtil.getDefaultComponent() and forwards to the overload that takes one, which calls
 * inflateInternal with R.layout.order_info_layout. The bind overloads follow the same pattern for
 * a view that is already inflated. The view fields are final and set once in the constructor,
 * which subclasses call with views already cast.
 */
package com.brironia.mobile.android.ulsinventory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brironia.mobile.android.ulsinventory.R;

/**
 * Binding for order_info_layout. It declares no variables; both order-information screens inflate
 * the layout directly and look the views up by id.
 */
public abstract class OrderInfoLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView attnIcnScan;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnPlaceOrder;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final TextView etxtAccNumber;

  @NonNull
  public final EditText etxtAttnLine;

  @NonNull
  public final AutoCompleteTextView etxtPONumber;

  @NonNull
  public final EditText etxtRelease;

  @NonNull
  public final ConstraintLayout innerRootLayout;

  @NonNull
  public final LinearLayout lltHeaderCsd;

  @NonNull
  public final LinearLayout orderInfoButtons;

  @NonNull
  public final ImageView poIcnScan;

  @NonNull
  public final ImageView relIcnScan;

  @NonNull
  public final ConstraintLayout rootViewLayout;

  @NonNull
  public final TextView txtAccNumber;

  @NonNull
  public final TextView txtOptional;

  @NonNull
  public final TextView txtPoNumber;

  @NonNull
  public final TextView txtRelease;

  /**
   * _localFieldCount is the number of observable fields the subclass watches, and
   * OrderInfoLayoutBindingImpl passes 0. The views arrive in the order the fields are declared
   * here, so a reordered argument list would put the wrong view in a field.
   */
  protected OrderInfoLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView attnIcnScan,
      Button btnCancel,
      Button btnPlaceOrder,
      Button btnSave,
      TextView etxtAccNumber,
      EditText etxtAttnLine,
      AutoCompleteTextView etxtPONumber,
      EditText etxtRelease,
      ConstraintLayout innerRootLayout,
      LinearLayout lltHeaderCsd,
      LinearLayout orderInfoButtons,
      ImageView poIcnScan,
      ImageView relIcnScan,
      ConstraintLayout rootViewLayout,
      TextView txtAccNumber,
      TextView txtOptional,
      TextView txtPoNumber,
      TextView txtRelease) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attnIcnScan = attnIcnScan;
    this.btnCancel = btnCancel;
    this.btnPlaceOrder = btnPlaceOrder;
    this.btnSave = btnSave;
    this.etxtAccNumber = etxtAccNumber;
    this.etxtAttnLine = etxtAttnLine;
    this.etxtPONumber = etxtPONumber;
    this.etxtRelease = etxtRelease;
    this.innerRootLayout = innerRootLayout;
    this.lltHeaderCsd = lltHeaderCsd;
    this.orderInfoButtons = orderInfoButtons;
    this.poIcnScan = poIcnScan;
    this.relIcnScan = relIcnScan;
    this.rootViewLayout = rootViewLayout;
    this.txtAccNumber = txtAccNumber;
    this.txtOptional = txtOptional;
    this.txtPoNumber = txtPoNumber;
    this.txtRelease = txtRelease;
  }

  /**
   * Pass the intended parent as root even when attachToRoot is false, so the layout's params are
   * resolved against it; with attachToRoot true the new view is also added to root.
   */
  @NonNull
  public static OrderInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OrderInfoLayoutBinding>inflateInternal(inflater, R.layout.order_info_layout, root, attachToRoot, component);
  }

  /**
   * With no parent, the root is left detached and the layout_ attributes on its XML root are not
   * turned into layout params.
   */
  @NonNull
  public static OrderInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<OrderInfoLayoutBinding>inflateInternal(inflater, R.layout.order_info_layout, null, false, component);
  }

  /**
   * For a view that was inflated by other means; the default component is supplied here, as it is
   * in inflate.
   */
  public static OrderInfoLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OrderInfoLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds when view is the root of the order_info_layout layout.
    return (OrderInfoLayoutBinding)bind(component, view, R.layout.order_info_layout);
  }
}
