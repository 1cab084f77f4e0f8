/*
 * Holds direct references to the buttons, logo image and username label of the home_fragment
 * layout, with no bindable variables, so it serves only to reach views without looking them up by
 * id. Instances come from the inflate and bind factories, which hand the layout to
 * ViewDataBinding. ViewDataBinding builds the concrete subclass and passes the views into the
 * protected constructor, after which the fields never change.
 */
package com.brironia.mobile.android.ulsinventory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brironia.mobile.android.ulsinventory.R;

public abstract class HomeFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button countStockButton;

  @NonNull
  public final Button receiveStockButton;

  @NonNull
  public final Button scanAndGoButton;

  @NonNull
  public final Button searchStockroomsButton;

  @NonNull
  public final Button takeStockButton;

  @NonNull
  public final ImageView ulsLogo;

  @NonNull
  public final TextView usernameLabel;

  /**
   * _localFieldCount is forwarded unchanged; it is the number of observable fields the subclass
   * tracks.
   */
  protected HomeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button countStockButton, Button receiveStockButton, Button scanAndGoButton,
      Button searchStockroomsButton, Button takeStockButton, ImageView ulsLogo,
      TextView usernameLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countStockButton = countStockButton;
    this.receiveStockButton = receiveStockButton;
    this.scanAndGoButton = scanAndGoButton;
    this.searchStockroomsButton = searchStockroomsButton;
    this.takeStockButton = takeStockButton;
    this.ulsLogo = ulsLogo;
    this.usernameLabel = usernameLabel;
  }

  /**
   * Inflates under root using the default binding component. Pass false for attachToRoot when the
   * caller or the framework adds the view itself.
   */
  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeFragmentBinding>inflateInternal(inflater, R.layout.home_fragment, root, attachToRoot, component);
  }

  /**
   * Has no parent, so the root gets no layout params from a container.
   */
  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HomeFragmentBinding>inflateInternal(inflater, R.layout.home_fragment, null, false, component);
  }

  /**
   * Binds a view already inflated from home_fragment instead of creating one.
   */
  public static HomeFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (HomeFragmentBinding)bind(component, view, R.layout.home_fragment);
  }
}
