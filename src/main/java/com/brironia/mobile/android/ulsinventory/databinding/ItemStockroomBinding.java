/*
 * Abstract binding for the stockroom list item: it holds the three views the layout exposes and
 * two bindable variables, a View and a SiteStockroom, whose setters the subclass implements. The
 * static inflate and bind methods resolve the item_stockroom layout through the data binding
 * library, which hands back the concrete subclass. Each overload without a component argument
 * passes DataBindingUtil's default component.
 */
package com.brironia.mobile.android.ulsinventory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brironia.mobile.android.ulsinventory.R;
import com.brironia.mobile.android.ulsinventory.persistence.entity.SiteStockroom;

public abstract class ItemStockroomBinding extends ViewDataBinding {
  @NonNull
  public final TextView backorders;

  @NonNull
  public final CheckedTextView stockroomName;

  @NonNull
  public final TextView stockroomNameText;

  /**
   * getView returns this variable, not the layout's root view; it stays null until setView stores
   * a value.
   */
  @Bindable
  protected View mView;

  /**
   * Set through setSiteStockRoom; the implementation reads its backorders, stockroom name and
   * selected flags when binding.
   */
  @Bindable
  protected SiteStockroom mSiteStockRoom;

  /**
   * Constructor parameters follow the field names in case-sensitive alphabetical order, and the
   * subclass passes the views positionally in that order.
   */
  protected ItemStockroomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView backorders, CheckedTextView stockroomName, TextView stockroomNameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backorders = backorders;
    this.stockroomName = stockroomName;
    this.stockroomNameText = stockroomNameText;
  }

  public abstract void setView(@Nullable View view);

  @Nullable
  public View getView() {
    return mView;
  }

  public abstract void setSiteStockRoom(@Nullable SiteStockroom siteStockRoom);

  @Nullable
  public SiteStockroom getSiteStockRoom() {
    return mSiteStockRoom;
  }

  @NonNull
  public static ItemStockroomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStockroomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_stockroom and builds the binding for it; root and attachToRoot behave as with
    // LayoutInflater.inflate.
    return ViewDataBinding.<ItemStockroomBinding>inflateInternal(inflater, R.layout.item_stockroom, root, attachToRoot, component);
  }

  @NonNull
  public static ItemStockroomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStockroomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller attaches the returned root
    // itself.
    return ViewDataBinding.<ItemStockroomBinding>inflateInternal(inflater, R.layout.item_stockroom, null, false, component);
  }

  public static ItemStockroomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemStockroomBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated item_stockroom layout for bind to produce this
    // binding type.
    return (ItemStockroomBinding)bind(component, view, R.layout.item_stockroom);
  }
}
