/*
 * Declares the view holder for select_company_layout: a logout button, a company RecyclerView, a
 * plain View, and one bindable UserProfileViewModel with an abstract setter. The static inflate
 * and bind methods pass this layout id to ViewDataBinding, and the constructor only keeps the
 * views it is handed.
 */
package com.brironia.mobile.android.ulsinventory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brironia.mobile.android.ulsinventory.R;
import com.brironia.mobile.android.ulsinventory.viewmodels.UserProfileViewModel;

public abstract class SelectCompanyLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Button btnLogout;

  @NonNull
  public final RecyclerView companyRecyclerView;

  @NonNull
  public final View view;

  /**
   * Null until setUserprofilemodel runs; getUserprofilemodel returns it as last stored.
   */
  @Bindable
  protected UserProfileViewModel mUserprofilemodel;

  /**
   * Arguments arrive as button, recycler, then view, and each goes into its final field once.
   */
  protected SelectCompanyLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnLogout, RecyclerView companyRecyclerView, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogout = btnLogout;
    this.companyRecyclerView = companyRecyclerView;
    this.view = view;
  }

  public abstract void setUserprofilemodel(@Nullable UserProfileViewModel userprofilemodel);

  @Nullable
  public UserProfileViewModel getUserprofilemodel() {
    return mUserprofilemodel;
  }

  /**
   * Delegates with the default binding component; attachToRoot decides whether root also becomes
   * the parent.
   */
  @NonNull
  public static SelectCompanyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SelectCompanyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SelectCompanyLayoutBinding>inflateInternal(inflater, R.layout.select_company_layout, root, attachToRoot, component);
  }

  /**
   * Passes a null root and attachToRoot false, so the returned view is not attached anywhere.
   */
  @NonNull
  public static SelectCompanyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SelectCompanyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SelectCompanyLayoutBinding>inflateInternal(inflater, R.layout.select_company_layout, null, false, component);
  }

  /**
   * Wraps an already-inflated select_company_layout view; the result of the base bind is cast to
   * this class.
   */
  @NonNull
  public static SelectCompanyLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SelectCompanyLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (SelectCompanyLayoutBinding)bind(component, view, R.layout.select_company_layout);
  }
}
