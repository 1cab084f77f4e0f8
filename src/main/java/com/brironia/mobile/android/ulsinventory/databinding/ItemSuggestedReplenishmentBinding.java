/*
 * Abstract binding for the suggested-replenishment list item. It holds fourteen final view
 * references supplied by the subclass constructor and declares no bindable variables, so callers
 * fill the views directly through these public fields. Static inflate and bind methods resolve
 * item_suggested_replenishment through the data binding library; overloads without a component use
 * DataBindingUtil's default component.
 */
package com.brironia.mobile.android.ulsinventory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brironia.mobile.android.ulsinventory.R;

public abstract class ItemSuggestedReplenishmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView PoNumberTxt;

  @NonNull
  public final TextView createdByTxt;

  @NonNull
  public final ImageView disContImageView;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final TextView lastModifiedTxt;

  /**
   * The layout's root view; the implementation takes it from slot 0 of the bindings array.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final TextView supplierTxt;

  @NonNull
  public final TextView txtCreatedBy;

  @NonNull
  public final TextView txtError;

  @NonNull
  public final TextView txtModifiedBy;

  @NonNull
  public final TextView txtPoNumber;

  @NonNull
  public final TextView txtSupplier;

  @NonNull
  public final Guideline verticalGuideLine;

  /**
   * Parameters follow the field names in case-sensitive alphabetical order, which is why
   * PoNumberTxt, with its capital P, comes before createdByTxt. The subclass passes views
   * positionally, so reordering these parameters means reordering its casts too. A mismatch
   * between two TextViews still compiles but assigns the wrong views.
   */
  protected ItemSuggestedReplenishmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView PoNumberTxt, TextView createdByTxt, ImageView disContImageView,
      Guideline guidelineEnd, Guideline guidelineStart, TextView lastModifiedTxt,
      ConstraintLayout parentLayout, TextView supplierTxt, TextView txtCreatedBy, TextView txtError,
      TextView txtModifiedBy, TextView txtPoNumber, TextView txtSupplier,
      Guideline verticalGuideLine) {
    // The implementation passes 0 for _localFieldCount, so no observable fields are tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.PoNumberTxt = PoNumberTxt;
    this.createdByTxt = createdByTxt;
    this.disContImageView = disContImageView;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.lastModifiedTxt = lastModifiedTxt;
    this.parentLayout = parentLayout;
    this.supplierTxt = supplierTxt;
    this.txtCreatedBy = txtCreatedBy;
    this.txtError = txtError;
    this.txtModifiedBy = txtModifiedBy;
    this.txtPoNumber = txtPoNumber;
    this.txtSupplier = txtSupplier;
    this.verticalGuideLine = verticalGuideLine;
  }

  @NonNull
  public static ItemSuggestedReplenishmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so it follows whatever component was set as the
    // default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSuggestedReplenishmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_suggested_replenishment and creates its binding; root and attachToRoot behave
    // as in LayoutInflater.inflate.
    return ViewDataBinding.<ItemSuggestedReplenishmentBinding>inflateInternal(inflater, R.layout.item_suggested_replenishment, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSuggestedReplenishmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSuggestedReplenishmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the caller adds the returned root to a container itself.
    return ViewDataBinding.<ItemSuggestedReplenishmentBinding>inflateInternal(inflater, R.layout.item_suggested_replenishment, null, false, component);
  }

  public static ItemSuggestedReplenishmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSuggestedReplenishmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an inflated item_suggested_replenishment layout for the cast to
    // succeed.
    return (ItemSuggestedReplenishmentBinding)bind(component, view, R.layout.item_suggested_replenishment);
  }
}
