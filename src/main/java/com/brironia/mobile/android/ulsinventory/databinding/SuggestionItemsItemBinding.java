/*
 * Declares the typed view references for one suggestion row and the static ways to obtain them.
 * The inflate overloads build a new row from suggestion_items_item, while the bind overloads wrap
 * a view that already exists. Each overload without a component argument fetches the default
 * component and forwards to the deprecated overload that does the work. The constructor only
 * stores the views it is handed, so the subclass that maps the layout fixes which view ends up in
 * which field.
 */
package com.brironia.mobile.android.ulsinventory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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
 * Binding for one suggestion_items_item row. It declares no variables; the adapter fills the views
 * and adds one CSD row per account CSD to itemCsd.
 */
public abstract class SuggestionItemsItemBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox chkReplenishLot;

  @NonNull
  public final ConstraintLayout clQuantity;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView disContinueImageView;

  @NonNull
  public final LinearLayout itemCsd;

  @NonNull
  public final ImageView itemError;

  @NonNull
  public final TextView maxLabel;

  @NonNull
  public final TextView maxValue;

  @NonNull
  public final TextView note;

  @NonNull
  public final TextView partNumber;

  @NonNull
  public final TextView partNumberLabel;

  @NonNull
  public final TextView quantityOnHand;

  @NonNull
  public final TextView quantityOnHandLabel;

  @NonNull
  public final TextView ropLabel;

  @NonNull
  public final TextView ropValue;

  @NonNull
  public final TextView subTotal;

  @NonNull
  public final TextView subTotalLabel;

  @NonNull
  public final TextView suggestedQty;

  @NonNull
  public final TextView suggestedQtyLabel;

  @NonNull
  public final TextView txtPrefLot;

  @NonNull
  public final TextView txtPrefLotLabel;

  @NonNull
  public final TextView uom;

  @NonNull
  public final TextView uom1;

  /**
   * _localFieldCount is the number of observable fields the parent tracks. Most parameters share
   * the TextView type, so swapped arguments still compile and silently put a view in the wrong
   * field.
   */
  protected SuggestionItemsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox chkReplenishLot,
      ConstraintLayout clQuantity,
      TextView description,
      ImageView disContinueImageView,
      LinearLayout itemCsd,
      ImageView itemError,
      TextView maxLabel,
      TextView maxValue,
      TextView note,
      TextView partNumber,
      TextView partNumberLabel,
      TextView quantityOnHand,
      TextView quantityOnHandLabel,
      TextView ropLabel,
      TextView ropValue,
      TextView subTotal,
      TextView subTotalLabel,
      TextView suggestedQty,
      TextView suggestedQtyLabel,
      TextView txtPrefLot,
      TextView txtPrefLotLabel,
      TextView uom,
      TextView uom1) {
    // The parent keeps the root view and component; every field below is set exactly once here.
    super(_bindingComponent, _root, _localFieldCount);
    this.chkReplenishLot = chkReplenishLot;
    this.clQuantity = clQuantity;
    this.description = description;
    this.disContinueImageView = disContinueImageView;
    this.itemCsd = itemCsd;
    this.itemError = itemError;
    this.maxLabel = maxLabel;
    this.maxValue = maxValue;
    this.note = note;
    this.partNumber = partNumber;
    this.partNumberLabel = partNumberLabel;
    this.quantityOnHand = quantityOnHand;
    this.quantityOnHandLabel = quantityOnHandLabel;
    this.ropLabel = ropLabel;
    this.ropValue = ropValue;
    this.subTotal = subTotal;
    this.subTotalLabel = subTotalLabel;
    this.suggestedQty = suggestedQty;
    this.suggestedQtyLabel = suggestedQtyLabel;
    this.txtPrefLot = txtPrefLot;
    this.txtPrefLotLabel = txtPrefLotLabel;
    this.uom = uom;
    this.uom1 = uom1;
  }

  @NonNull
  public static SuggestionItemsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component from DataBindingUtil, which is null unless one has been
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SuggestionItemsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates suggestion_items_item and returns its binding. When root is given
    // but attachToRoot is false, root only supplies layout parameters and the returned row is not
    // yet in the hierarchy.
    return ViewDataBinding.<SuggestionItemsItemBinding>inflateInternal(inflater, R.layout.suggestion_items_item, root, attachToRoot, component);
  }

  @NonNull
  public static SuggestionItemsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the row is inflated detached and without parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SuggestionItemsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SuggestionItemsItemBinding>inflateInternal(inflater, R.layout.suggestion_items_item, null, false, component);
  }

  public static SuggestionItemsItemBinding bind(@NonNull View view) {
    // Wraps an existing view rather than inflating one, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SuggestionItemsItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds when view is the root of the suggestion_items_item layout.
    return (SuggestionItemsItemBinding)bind(component, view, R.layout.suggestion_items_item);
  }
}
