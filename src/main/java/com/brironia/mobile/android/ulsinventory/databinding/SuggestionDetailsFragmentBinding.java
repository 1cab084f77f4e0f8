/*
 * Holds final references to seventeen views of suggestion_details_fragment, among them a
 * RecyclerView, a SurfaceView, four buttons and an EditText. It also offers the static ways to
 * inflate or look up a binding for that layout. Each overload without a component supplies
 * DataBindingUtil.getDefaultComponent() and calls the overload that takes one, which reaches
 * inflateInternal or bind with R.layout.suggestion_details_fragment. The class declares no
 * variables, so a binding of this type only gives access to views.
 */
package com.brironia.mobile.android.ulsinventory.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brironia.mobile.android.ulsinventory.R;

/**
 * Binding for suggestion_details_fragment. It declares no variables, only view references set once
 * at construction.
 */
public abstract class SuggestionDetailsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView accountNumber;

  @NonNull
  public final TextView accountNumberLabel;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnPlaceOrder;

  @NonNull
  public final Button btnRequestApproval;

  @NonNull
  public final Button btnSaveOrder;

  @NonNull
  public final FrameLayout csdScanLayout;

  @NonNull
  public final EditText etxtAttnLine;

  @NonNull
  public final TextView fromStockRoomValue;

  @NonNull
  public final TextView fromStockroomLabel;

  @NonNull
  public final LinearLayout lltEstimated;

  @NonNull
  public final LinearLayout lltSuggested;

  @NonNull
  public final TextView scanMsgText;

  /**
   * This class attaches no adapter or layout manager to the list; whoever holds the binding must
   * do so.
   */
  @NonNull
  public final RecyclerView suggestionItemRecyclerView;

  @NonNull
  public final SurfaceView surfaceViewBarcode;

  @NonNull
  public final TextView txtEstimated;

  @NonNull
  public final TextView txtTotalItems;

  /**
   * Arguments follow the field declaration order. fromStockRoomValue comes before
   * fromStockroomLabel and both are TextViews, so swapping them would compile and silently
   * exchange the two views.
   */
  protected SuggestionDetailsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView accountNumber,
      TextView accountNumberLabel,
      Button btnClose,
      Button btnPlaceOrder,
      Button btnRequestApproval,
      Button btnSaveOrder,
      FrameLayout csdScanLayout,
      EditText etxtAttnLine,
      TextView fromStockRoomValue,
      TextView fromStockroomLabel,
      LinearLayout lltEstimated,
      LinearLayout lltSuggested,
      TextView scanMsgText,
      RecyclerView suggestionItemRecyclerView,
      SurfaceView surfaceViewBarcode,
      TextView txtEstimated,
      TextView txtTotalItems) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountNumber = accountNumber;
    this.accountNumberLabel = accountNumberLabel;
    this.btnClose = btnClose;
    this.btnPlaceOrder = btnPlaceOrder;
    this.btnRequestApproval = btnRequestApproval;
    this.btnSaveOrder = btnSaveOrder;
    this.csdScanLayout = csdScanLayout;
    this.etxtAttnLine = etxtAttnLine;
    this.fromStockRoomValue = fromStockRoomValue;
    this.fromStockroomLabel = fromStockroomLabel;
    this.lltEstimated = lltEstimated;
    this.lltSuggested = lltSuggested;
    this.scanMsgText = scanMsgText;
    this.suggestionItemRecyclerView = suggestionItemRecyclerView;
    this.surfaceViewBarcode = surfaceViewBarcode;
    this.txtEstimated = txtEstimated;
    this.txtTotalItems = txtTotalItems;
  }

  /**
   * root supplies the layout params; the view is added to it only when attachToRoot is true.
   */
  @NonNull
  public static SuggestionDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SuggestionDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is passed through to inflateInternal as given.
    return ViewDataBinding.<SuggestionDetailsFragmentBinding>inflateInternal(inflater, R.layout.suggestion_details_fragment, root, attachToRoot, component);
  }

  /**
   * With no parent, the new root is left detached and the layout_ attributes on the XML root are
   * not applied.
   */
  @NonNull
  public static SuggestionDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SuggestionDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SuggestionDetailsFragmentBinding>inflateInternal(inflater, R.layout.suggestion_details_fragment, null, false, component);
  }

  /**
   * Wraps a view that was inflated without data binding, using the default component; as with
   * inflate, the deprecated overload does the work.
   */
  public static SuggestionDetailsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SuggestionDetailsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds when view is the root of the suggestion_details_fragment layout.
    return (SuggestionDetailsFragmentBinding)bind(component, view, R.layout.suggestion_details_fragment);
  }
}
