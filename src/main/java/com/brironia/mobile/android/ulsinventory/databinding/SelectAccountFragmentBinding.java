/*
 * Declares the typed view holder for the select_account_fragment layout: five final view
 * references plus two bindable strings, the company name and the selected site room, whose setters
 * are abstract and left to a subclass that pushes them into the views. Instances come from the
 * static inflate and bind methods, which all pass this layout id to ViewDataBinding. The getters
 * return whatever the setters last stored, or null before any set.
 */
package com.brironia.mobile.android.ulsinventory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brironia.mobile.android.ulsinventory.R;

public abstract class SelectAccountFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView accountsRecyclerView;

  @NonNull
  public final Button btnLogout;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView selectedCompanyNameAndSite;

  @NonNull
  public final View view;

  /**
   * Backing value for getCompanyName; it is assigned by the subclass's setCompanyName and stays
   * null until the first set.
   */
  @Bindable
  protected String mCompanyName;

  @Bindable
  protected String mSelectedSiteRoom;

  /**
   * Receives views already found in the inflated layout and stores each once in a final field. Two
   * parameters are plain View, so swapping divider and view compiles but misroutes them.
   */
  protected SelectAccountFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView accountsRecyclerView, Button btnLogout, View divider,
      TextView selectedCompanyNameAndSite, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountsRecyclerView = accountsRecyclerView;
    this.btnLogout = btnLogout;
    this.divider = divider;
    this.selectedCompanyNameAndSite = selectedCompanyNameAndSite;
    this.view = view;
  }

  public abstract void setCompanyName(@Nullable String companyName);

  @Nullable
  public String getCompanyName() {
    return mCompanyName;
  }

  public abstract void setSelectedSiteRoom(@Nullable String selectedSiteRoom);

  @Nullable
  public String getSelectedSiteRoom() {
    return mSelectedSiteRoom;
  }

  /**
   * Uses the default binding component; with attachToRoot true the inflated layout is also added
   * to root.
   */
  @NonNull
  public static SelectAccountFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SelectAccountFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SelectAccountFragmentBinding>inflateInternal(inflater, R.layout.select_account_fragment, root, attachToRoot, component);
  }

  /**
   * Passes a null root and attachToRoot false, for callers that attach the returned view
   * themselves.
   */
  @NonNull
  public static SelectAccountFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SelectAccountFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SelectAccountFragmentBinding>inflateInternal(inflater, R.layout.select_account_fragment, null, false, component);
  }

  /**
   * Wraps a view already inflated from select_account_fragment instead of inflating a new one.
   */
  @NonNull
  public static SelectAccountFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SelectAccountFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (SelectAccountFragmentBinding)bind(component, view, R.layout.select_account_fragment);
  }
}
