/*
 * Abstract binding for login_layout. It holds twenty-two final view references: labels, the user
 * name and password inputs, buttons, a progress bar, a scroll view, a surface view, four image
 * views and four guidelines. It also holds one bindable variable, the login view model. The
 * subclass supplies the views through the constructor and implements setLoginmodel, while
 * getLoginmodel returns the stored field. Static inflate and bind methods resolve login_layout
 * through the data binding library, using the default component when none is given.
 */
package com.brironia.mobile.android.ulsinventory.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public abstract class LoginLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView appVersionLabel;

  @NonNull
  public final Button btnSignIn;

  @NonNull
  public final Button forgotPasswordBtn;

  @NonNull
  public final TextView getStartedLabel;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineMiddle;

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

  @NonNull
  public final EditText userNameTxt;

  @NonNull
  public final EditText userPassTxt;

  @NonNull
  public final TextView usernameLabel;

  /**
   * Null until a subclass's setLoginmodel writes it, and getLoginmodel returns this field
   * directly.
   */
  @Bindable
  protected LoginViewModel mLoginmodel;

  /**
   * The views arrive positionally, in the case-sensitive alphabetical order of the field names;
   * userNameTxt comes before usernameLabel because uppercase N sorts before lowercase n. Changing
   * this order requires the same change in the subclass's arguments.
   */
  protected LoginLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView appVersionLabel, Button btnSignIn, Button forgotPasswordBtn, TextView getStartedLabel,
      Guideline guidelineEnd, Guideline guidelineMiddle, Guideline guidelineStart,
      Guideline guidelineTop, ProgressBar loginProgressBar, ScrollView loginScrollView,
      TextView passwordLabel, TextView scanMsgLogin, ImageView scanReticuleBottomLeft,
      ImageView scanReticuleBottomRight, ImageView scanReticuleTopLeft,
      ImageView scanReticuleTopRight, Button serviceDeskBtn, SurfaceView svBarcodeLogin,
      TextView techSupportLabel, EditText userNameTxt, EditText userPassTxt,
      TextView usernameLabel) {
    // _localFieldCount is the number of observable fields the subclass asks the base binding to
    // track.
    super(_bindingComponent, _root, _localFieldCount);
    this.appVersionLabel = appVersionLabel;
    this.btnSignIn = btnSignIn;
    this.forgotPasswordBtn = forgotPasswordBtn;
    this.getStartedLabel = getStartedLabel;
    this.guidelineEnd = guidelineEnd;
    this.guidelineMiddle = guidelineMiddle;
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
    this.userNameTxt = userNameTxt;
    this.userPassTxt = userPassTxt;
    this.usernameLabel = usernameLabel;
  }

  /**
   * getLoginmodel reads mLoginmodel, so an implementation that never assigns the field leaves the
   * getter returning null.
   */
  public abstract void setLoginmodel(@Nullable LoginViewModel loginmodel);

  @Nullable
  public LoginViewModel getLoginmodel() {
    return mLoginmodel;
  }

  @NonNull
  public static LoginLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates login_layout and creates its binding; root and attachToRoot behave as in
    // LayoutInflater.inflate.
    return ViewDataBinding.<LoginLayoutBinding>inflateInternal(inflater, R.layout.login_layout, root, attachToRoot, component);
  }

  @NonNull
  public static LoginLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller places the returned root.
    return ViewDataBinding.<LoginLayoutBinding>inflateInternal(inflater, R.layout.login_layout, null, false, component);
  }

  public static LoginLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated login_layout for the cast to this type to succeed.
    return (LoginLayoutBinding)bind(component, view, R.layout.login_layout);
  }
}
