/*
 * Declares the binding for one item_account row. It holds references to the account number text,
 * the chevron image and the backorders label, plus three bindable variables: an Account, a region
 * string and a View. Subclasses implement the setters and decide which variables affect the views,
 * and the getters return null until a setter runs. Factories either inflate the layout or wrap an
 * existing view through ViewDataBinding.
 */
package com.brironia.mobile.android.ulsinventory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brironia.mobile.android.ulsinventory.R;
import com.brironia.mobile.android.ulsinventory.responses.Account;

public abstract class ItemAccountBinding extends ViewDataBinding {
  @NonNull
  public final TextView accountNumber;

  @NonNull
  public final ImageView chevronImgView;

  @NonNull
  public final TextView textViewBackorders;

  /**
   * Returns the View last passed to setView, or null.
   */
  @Nullable
  public View getView() {
    return mView;
  }

  @Nullable
  public Account getAccount() {
    return mAccount;
  }

  @Nullable
  public String getRegion() {
    return mRegion;
  }

  /**
   * The setters are abstract so the subclass can mark which bindings become dirty; the getters
   * only read the protected fields below.
   */
  public abstract void setView(@Nullable View view);

  public abstract void setAccount(@Nullable Account account);

  public abstract void setRegion(@Nullable String region);

  protected ItemAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView accountNumber, ImageView chevronImgView, TextView textViewBackorders) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountNumber = accountNumber;
    this.chevronImgView = chevronImgView;
    this.textViewBackorders = textViewBackorders;
  }

  @Bindable
  protected View mView;

  @Bindable
  protected Account mAccount;

  @Bindable
  protected String mRegion;

  /**
   * Inflates with the default component; the four-argument form is deprecated, so callers should
   * use this one.
   */
  @NonNull
  public static ItemAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAccountBinding>inflateInternal(inflater, R.layout.item_account, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemAccountBinding>inflateInternal(inflater, R.layout.item_account, null, false, component);
  }

  /**
   * Attaches to a view already inflated from item_account rather than inflating a new one.
   */
  public static ItemAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAccountBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemAccountBinding)bind(component, view, R.layout.item_account);
  }
}
