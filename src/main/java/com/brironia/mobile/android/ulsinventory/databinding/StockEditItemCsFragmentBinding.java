/*
 * Holds direct references to the 23 views of the stock_edit_item_cs_fragment layout. They are:
 * label and value pairs for bin, part number, mfr number, uom, max, qoh and rop; an item
 * description; three EditText fields; two RecyclerViews; two Guidelines; a notes TextView; a scan
 * layout; and save and cancel buttons. The class declares no bindable variables and so has no
 * setters, and callers read and write the views directly. Instances come from the static inflate
 * and bind methods, which pass this layout id to ViewDataBinding.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brironia.mobile.android.ulsinventory.R;

public abstract class StockEditItemCsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView binLabel;

  @NonNull
  public final TextView binValue;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final RecyclerView csdRecyclerView;

  /**
   * Typed only as View, so code that needs a specific container type must cast it.
   */
  @NonNull
  public final View csdScanLayout;

  @NonNull
  public final TextView editViewNotesBtn;

  /**
   * The Guidelines only anchor constraints for other views and carry no data.
   */
  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final Guideline guidelineMiddle;

  @NonNull
  public final TextView itemDescValue;

  @NonNull
  public final RecyclerView lotRecyclerView;

  @NonNull
  public final TextView maxLabel;

  /**
   * One of three EditText fields, with qohValue and ropValue. No bindable variable is declared for
   * them, so their input is read through these references.
   */
  @NonNull
  public final EditText maxValue;

  @NonNull
  public final TextView mfrNumberLabel;

  @NonNull
  public final TextView mfrNumberValue;

  @NonNull
  public final TextView partNumberLabel;

  @NonNull
  public final TextView partNumberValue;

  @NonNull
  public final TextView qohLabel;

  @NonNull
  public final EditText qohValue;

  @NonNull
  public final TextView ropLabel;

  @NonNull
  public final EditText ropValue;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final TextView uomLabel;

  @NonNull
  public final TextView uomValue;

  /**
   * Many parameters share the type TextView, so argument order is the only thing tying each view
   * to its field. A swapped pair compiles, and the swapped fields then refer to each other's
   * views.
   */
  protected StockEditItemCsFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView binLabel, TextView binValue, Button cancelButton,
      RecyclerView csdRecyclerView, View csdScanLayout, TextView editViewNotesBtn,
      Guideline guidelineCenter, Guideline guidelineMiddle, TextView itemDescValue,
      RecyclerView lotRecyclerView, TextView maxLabel, EditText maxValue, TextView mfrNumberLabel,
      TextView mfrNumberValue, TextView partNumberLabel, TextView partNumberValue,
      TextView qohLabel, EditText qohValue, TextView ropLabel, EditText ropValue, Button saveButton,
      TextView uomLabel, TextView uomValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.binLabel = binLabel;
    this.binValue = binValue;
    this.cancelButton = cancelButton;
    this.csdRecyclerView = csdRecyclerView;
    this.csdScanLayout = csdScanLayout;
    this.editViewNotesBtn = editViewNotesBtn;
    this.guidelineCenter = guidelineCenter;
    this.guidelineMiddle = guidelineMiddle;
    this.itemDescValue = itemDescValue;
    this.lotRecyclerView = lotRecyclerView;
    this.maxLabel = maxLabel;
    this.maxValue = maxValue;
    this.mfrNumberLabel = mfrNumberLabel;
    this.mfrNumberValue = mfrNumberValue;
    this.partNumberLabel = partNumberLabel;
    this.partNumberValue = partNumberValue;
    this.qohLabel = qohLabel;
    this.qohValue = qohValue;
    this.ropLabel = ropLabel;
    this.ropValue = ropValue;
    this.saveButton = saveButton;
    this.uomLabel = uomLabel;
    this.uomValue = uomValue;
  }

  /**
   * Delegates to the component overload with the default binding component.
   */
  @NonNull
  public static StockEditItemCsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StockEditItemCsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StockEditItemCsFragmentBinding>inflateInternal(inflater, R.layout.stock_edit_item_cs_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static StockEditItemCsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that passes a null root and attachToRoot false, so the returned root has
   * no parent.
   */
  @Deprecated
  @NonNull
  public static StockEditItemCsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<StockEditItemCsFragmentBinding>inflateInternal(inflater, R.layout.stock_edit_item_cs_fragment, null, false, component);
  }

  @NonNull
  public static StockEditItemCsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts what ViewDataBinding.bind returns for this layout id, so the view must come from
   * stock_edit_item_cs_fragment.
   */
  @Deprecated
  @NonNull
  public static StockEditItemCsFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (StockEditItemCsFragmentBinding)bind(component, view, R.layout.stock_edit_item_cs_fragment);
  }
}
