/*
 * Gives the static entry points for request_replenish_layout. Overloads without a component supply
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated ones, which call
 * inflateInternal or bind with R.layout.request_replenish_layout. The class holds no view fields,
 * so a binding only gives access to its root.
 */
package com.brironia.mobile.android.ulsinventory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brironia.mobile.android.ulsinventory.R;

/**
 * Binding for request_replenish_layout. It declares no variables and the layout has no views with
 * ids, so it only carries the root.
 */
public abstract class RequestReplenishLayoutBinding extends ViewDataBinding {
  /**
   * Subclasses pass the local field count; RequestReplenishLayoutBindingImpl passes 0 because
   * nothing is observed.
   */
  protected RequestReplenishLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * root supplies the layout params; the new view is added to it only when attachToRoot is true.
   */
  @NonNull
  public static RequestReplenishLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RequestReplenishLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RequestReplenishLayoutBinding>inflateInternal(inflater, R.layout.request_replenish_layout, root, attachToRoot, component);
  }

  /**
   * Leaves the view without a parent, so the layout_ attributes on the XML root are not applied.
   */
  @NonNull
  public static RequestReplenishLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RequestReplenishLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RequestReplenishLayoutBinding>inflateInternal(inflater, R.layout.request_replenish_layout, null, false, component);
  }

  /**
   * Wraps a view inflated by other means, using the default component.
   */
  public static RequestReplenishLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RequestReplenishLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds when view is the root of the request_replenish_layout layout.
    return (RequestReplenishLayoutBinding)bind(component, view, R.layout.request_replenish_layout);
  }
}
