/*
 * Exposes the views and two text variables of the activity_base_drawer layout to the code that
 * inflates or binds it. The static inflate and bind methods load or attach that layout through
 * ViewDataBinding and return a concrete subclass, which receives the located views in its
 * constructor and implements both setters. The getters only read the fields those setters write.
 * Callers keep the returned binding and set the company and stockroom names on it to refresh the
 * bound text.
 */
package com.brironia.mobile.android.ulsinventory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.brironia.mobile.android.ulsinventory.R;

public abstract class ActivityBaseDrawerBinding extends ViewDataBinding {
  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final View divider;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final View layout1;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final Toolbar toolbarHome;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView txtCompanyName;

  /**
   * Holds the last value passed to setCompanyName; it is null until a value is set, and null is
   * accepted.
   */
  @Bindable
  protected String mCompanyName;

  @Bindable
  protected String mStockroomName;

  /**
   * Receives views already found in the inflated tree; _localFieldCount tells ViewDataBinding how
   * many observable fields to watch, and the subclass passes 0.
   */
  protected ActivityBaseDrawerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavigationView bottomNavigation, ImageButton btnBack, View divider,
      DrawerLayout drawerLayout, View layout1, NavigationView navView, Toolbar toolbarHome,
      TextView toolbarTitle, TextView txtCompanyName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomNavigation = bottomNavigation;
    this.btnBack = btnBack;
    this.divider = divider;
    this.drawerLayout = drawerLayout;
    this.layout1 = layout1;
    this.navView = navView;
    this.toolbarHome = toolbarHome;
    this.toolbarTitle = toolbarTitle;
    this.txtCompanyName = txtCompanyName;
  }

  /**
   * Abstract so the implementing class can store the value, mark it dirty and schedule a rebind.
   */
  public abstract void setCompanyName(@Nullable String CompanyName);

  @Nullable
  public String getCompanyName() {
    return mCompanyName;
  }

  public abstract void setStockroomName(@Nullable String StockroomName);

  @Nullable
  public String getStockroomName() {
    return mStockroomName;
  }

  /**
   * Uses the default binding component; with attachToRoot true the layout is added to root, and a
   * non-null root also supplies layout params.
   */
  @NonNull
  public static ActivityBaseDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBaseDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which binding class inflateInternal builds, and its result is typed as
    // this class.
    return ViewDataBinding.<ActivityBaseDrawerBinding>inflateInternal(inflater, R.layout.activity_base_drawer, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBaseDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBaseDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the inflated root is neither attached nor given layout params from a
    // container.
    return ViewDataBinding.<ActivityBaseDrawerBinding>inflateInternal(inflater, R.layout.activity_base_drawer, null, false, component);
  }

  /**
   * The view must be the root of a layout inflated from activity_base_drawer; the default
   * component is passed through.
   */
  public static ActivityBaseDrawerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBaseDrawerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityBaseDrawerBinding)bind(component, view, R.layout.activity_base_drawer);
  }
}
