/*
 * Declares the typed view references and the loginmodel variable for the login_layout_eu layout,
 * along with static helpers that inflate or bind that layout. The overloads that take no component
 * pass DataBindingUtil's default component to the deprecated overloads. Those call
 * ViewDataBinding's inflateInternal or bind with R.layout.login_layout_eu. A concrete subclass
 * supplies the views through the constructor and implements setLoginmodel. Every view field is
 * final and set once, so it refers to the same view for the whole life of the binding.
 */
package com.brironia.mobile.android.ulsinventory.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brironia.mobile.android.ulsinventory.R;
import com.brironia.mobile.android.ulsinventory.viewmodels.LoginViewModel;

public abstract class LoginLayoutEuBinding extends ViewDataBinding {
  @NonNull
  public final TextView appVersionLabel;

  @NonNull
  public final Button btnSignIn;

  @NonNull
  public final TextView countryLabel;

  @NonNull
  public final TextView countryValueLabel;

  @NonNull
  public final Button forgotPasswordBtn;

  @NonNull
  public final Button forgotUsernameBtn;

  @NonNull
  public final TextView getStartedLabel;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final ProgressBar loginProgressBar;

  @NonNull
  public final ScrollView loginScrollView;

  @NonNull
  public final TextView passwordLabel;

  @NonNull
  public final TextView scanMsgLogin;

  @NonNull
  public final ImageView scanReticuleBottomLeft;

  @NonNull
  public final ImageView scanReticuleBottomRight;

  @NonNull
  public final ImageView scanReticuleTopLeft;

  @NonNull
  public final ImageView scanReticuleTopRight;

  @NonNull
  public final Button serviceDeskBtn;

  @NonNull
  public final SurfaceView svBarcodeLogin;

  @NonNull
  public final TextView techSupportLabel;

  /**
   * This is the only field of type CheckedTextView.
   */
  @NonNull
  public final CheckedTextView tfsEmpCheck;

  @NonNull
  public final TextView tfsEmpLabel;

  @NonNull
  public final EditText userNameTxt;

  @NonNull
  public final EditText userPassTxt;

  @NonNull
  public final TextView usernameLabel;

  /**
   * Protected so that a subclass can store the model in setLoginmodel. getLoginmodel returns it as
   * is, which is null until a model is set.
   */
  @Bindable
  protected LoginViewModel mLoginmodel;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks and is handed to
   * ViewDataBinding. The remaining arguments are stored unchanged in their fields.
   */
  protected LoginLayoutEuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView appVersionLabel, Button btnSignIn, TextView countryLabel, TextView countryValueLabel,
      Button forgotPasswordBtn, Button forgotUsernameBtn, TextView getStartedLabel,
      Guideline guidelineEnd, Guideline guidelineStart, Guideline guidelineTop,
      ProgressBar loginProgressBar, ScrollView loginScrollView, TextView passwordLabel,
      TextView scanMsgLogin, ImageView scanReticuleBottomLeft, ImageView scanReticuleBottomRight,
      ImageView scanReticuleTopLeft, ImageView scanReticuleTopRight, Button serviceDeskBtn,
      SurfaceView svBarcodeLogin, TextView techSupportLabel, CheckedTextView tfsEmpCheck,
      TextView tfsEmpLabel, EditText userNameTxt, EditText userPassTxt, TextView usernameLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appVersionLabel = appVersionLabel;
    this.btnSignIn = btnSignIn;
    this.countryLabel = countryLabel;
    this.countryValueLabel = countryValueLabel;
    this.forgotPasswordBtn = forgotPasswordBtn;
    this.forgotUsernameBtn = forgotUsernameBtn;
    this.getStartedLabel = getStartedLabel;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.guidelineTop = guidelineTop;
    this.loginProgressBar = loginProgressBar;
    this.loginScrollView = loginScrollView;
    this.passwordLabel = passwordLabel;
    this.scanMsgLogin = scanMsgLogin;
    this.scanReticuleBottomLeft = scanReticuleBottomLeft;
    this.scanReticuleBottomRight = scanReticuleBottomRight;
    this.scanReticuleTopLeft = scanReticuleTopLeft;
    this.scanReticuleTopRight = scanReticuleTopRight;
    this.serviceDeskBtn = serviceDeskBtn;
    this.svBarcodeLogin = svBarcodeLogin;
    this.techSupportLabel = techSupportLabel;
    this.tfsEmpCheck = tfsEmpCheck;
    this.tfsEmpLabel = tfsEmpLabel;
    this.userNameTxt = userNameTxt;
    this.userPassTxt = userPassTxt;
    this.usernameLabel = usernameLabel;
  }

  /**
   * An implementation stores the model so that getLoginmodel can return it.
   */
  public abstract void setLoginmodel(@Nullable LoginViewModel Loginmodel);

  @Nullable
  public LoginViewModel getLoginmodel() {
    return mLoginmodel;
  }

  /**
   * root may be null; attachToRoot decides whether the inflated tree is added to root.
   */
  @NonNull
  public static LoginLayoutEuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginLayoutEuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LoginLayoutEuBinding>inflateInternal(inflater, R.layout.login_layout_eu, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, passing null as root and false for attaching.
   */
  @NonNull
  public static LoginLayoutEuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginLayoutEuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LoginLayoutEuBinding>inflateInternal(inflater, R.layout.login_layout_eu, null, false, component);
  }

  /**
   * Wraps a view that is already inflated, using the default component. The cast in the overload
   * below assumes the view came from login_layout_eu.
   */
  public static LoginLayoutEuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginLayoutEuBinding bind(@NonNull View view, @Nullable Object component) {
    return (LoginLayoutEuBinding)bind(component, view, R.layout.login_layout_eu);
  }
}
