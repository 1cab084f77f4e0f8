/*
 * Binds the login_layout_eu screen to a LoginViewModel in both directions. The username and
 * password EditText fields mirror the TFSUser inside the model's user LiveData, and typing writes
 * back into that object. The static table places its 23 id-mapped views at slots 3 to 25 of a
 * 26-slot array, and the constructor unpacks them into LoginLayoutEuBinding's fields.
 * setLoginmodel, the LiveData callback and invalidateAll set bits in mDirtyFlags, which
 * executeBindings consumes to refresh the text and, on the first pass, attach text watchers. The
 * country, employee-check and other extra views are located but receive no bound values here.
 */
package com.brironia.mobile.android.ulsinventory.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.brironia.mobile.android.ulsinventory.R;
import com.brironia.mobile.android.ulsinventory.authorization.TFSUser;
import com.brironia.mobile.android.ulsinventory.viewmodels.LoginViewModel;

public class LoginLayoutEuBindingImpl extends LoginLayoutEuBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Maps each resource id to its slot in the bindings array. Slots 0 to 2 are absent because the
    // constructor's casts assign them to the scroll view and the two text fields.
    sViewsWithIds.put(R.id.guideline_top, 3);
    sViewsWithIds.put(R.id.guideline_start, 4);
    sViewsWithIds.put(R.id.guideline_end, 5);
    sViewsWithIds.put(R.id.svBarcodeLogin, 6);
    sViewsWithIds.put(R.id.scanReticuleTopLeft, 7);
    sViewsWithIds.put(R.id.scanReticuleBottomLeft, 8);
    sViewsWithIds.put(R.id.scanReticuleTopRight, 9);
    sViewsWithIds.put(R.id.scanReticuleBottomRight, 10);
    sViewsWithIds.put(R.id.scanMsgLogin, 11);
    sViewsWithIds.put(R.id.usernameLabel, 12);
    sViewsWithIds.put(R.id.passwordLabel, 13);
    sViewsWithIds.put(R.id.countryLabel, 14);
    sViewsWithIds.put(R.id.countryValueLabel, 15);
    sViewsWithIds.put(R.id.tfsEmpCheck, 16);
    sViewsWithIds.put(R.id.tfsEmpLabel, 17);
    sViewsWithIds.put(R.id.btnSignIn, 18);
    sViewsWithIds.put(R.id.loginProgressBar, 19);
    sViewsWithIds.put(R.id.forgotPasswordBtn, 20);
    sViewsWithIds.put(R.id.forgotUsernameBtn, 21);
    sViewsWithIds.put(R.id.getStartedLabel, 22);
    sViewsWithIds.put(R.id.techSupportLabel, 23);
    sViewsWithIds.put(R.id.serviceDeskBtn, 24);
    // This id is taken from the eu package's R class; slot 25 becomes appVersionLabel.
    sViewsWithIds.put(com.brironia.mobile.android.ulsinventory.eu.R.id.appVersionLabel, 25);
  }

  // Inverse Binding Event Handlers
  private InverseBindingListener userNameTxtandroidTextAttrChanged = new InverseBindingListener() {
    // Copies the username field's current text into the TFSUser held by loginmodel.user. The text
    // is silently discarded if the model, the LiveData or its value is null.
    @Override
    public void onChange() {
      // Inverse of loginmodel.user.username
      //         is loginmodel.user.setUsername((java.lang.String) callbackArg_0)
      String callbackArg_0 = TextViewBindingAdapter.getTextString(userNameTxt);
      // localize variables for thread safety
      // loginmodel
      LoginViewModel loginmodel = mLoginmodel;
      // loginmodel != null
      boolean loginmodelJavaLangObjectNull = false;
      // loginmodel.user
      MutableLiveData<TFSUser> loginmodelUser = null;
      // loginmodel.user != null
      boolean loginmodelUserJavaLangObjectNull = false;
      // loginmodel.user.value
      TFSUser loginmodelUserValue = null;
      // Each link is checked before the next one is read, so a model without a user, or a user
      // LiveData with no value yet, ends the handler quietly.
      loginmodelJavaLangObjectNull = (loginmodel) != (null);
      if (loginmodelJavaLangObjectNull) {
        loginmodelUser = loginmodel.getUser();

        loginmodelUserJavaLangObjectNull = (loginmodelUser) != (null);
        if (loginmodelUserJavaLangObjectNull) {

          loginmodelUserValue = loginmodelUser.getValue();

          if ((loginmodelUserValue) != null) {
            // The object inside the LiveData is changed in place; no setValue is issued.
            loginmodelUserValue.setUsername(((String) (callbackArg_0)));
          }
        }
      }
    }
  };

  /**
   * The password counterpart of the listener above: it copies userPassTxt's text into the current
   * TFSUser's password under the same null checks.
   */
  private InverseBindingListener userPassTxtandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of loginmodel.user.password
      //         is loginmodel.user.setPassword((java.lang.String) callbackArg_0)
      String callbackArg_0 = TextViewBindingAdapter.getTextString(userPassTxt);
      // localize variables for thread safety
      // loginmodel.user != null
      boolean loginmodelUserJavaLangObjectNull = false;
      // loginmodel.user
      MutableLiveData<TFSUser> loginmodelUser = null;
      // loginmodel != null
      boolean loginmodelJavaLangObjectNull = false;
      // loginmodel.user.value
      TFSUser loginmodelUserValue = null;
      // loginmodel
      LoginViewModel loginmodel = mLoginmodel;
      loginmodelJavaLangObjectNull = (loginmodel) != (null);
      if (loginmodelJavaLangObjectNull) {
        loginmodelUser = loginmodel.getUser();

        loginmodelUserJavaLangObjectNull = (loginmodelUser) != (null);
        if (loginmodelUserJavaLangObjectNull) {

          loginmodelUserValue = loginmodelUser.getValue();

          if ((loginmodelUserValue) != null) {
            loginmodelUserValue.setPassword(((String) (callbackArg_0)));
          }
        }
      }
    }
  };

  /**
   * Bits 0x1, 0x2 and 0x4 stand for the user LiveData, the model and the text watchers, as the
   * mapping at the end lists. -1L starts with all bits set so that work is pending from the start.
   */
  private long mDirtyFlags = -1L;

  public LoginLayoutEuBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 26 is one more than the highest slot in the table, so indices 0 to 25 all exist in the array
    // mapBindings returns.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
  }

  private LoginLayoutEuBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One observable slot is declared, and it is used for loginmodel.user. The casts follow the
    // table; for example, bindings[16] becomes tfsEmpCheck and bindings[21] becomes
    // forgotUsernameBtn.
    super(bindingComponent, root, 1
        , (android.widget.TextView) bindings[25]
        , (android.widget.Button) bindings[18]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[15]
        , (android.widget.Button) bindings[20]
        , (android.widget.Button) bindings[21]
        , (android.widget.TextView) bindings[22]
        , (androidx.constraintlayout.widget.Guideline) bindings[5]
        , (androidx.constraintlayout.widget.Guideline) bindings[4]
        , (androidx.constraintlayout.widget.Guideline) bindings[3]
        , (android.widget.ProgressBar) bindings[19]
        , (android.widget.ScrollView) bindings[0]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[11]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.Button) bindings[24]
        , (android.view.SurfaceView) bindings[6]
        , (android.widget.TextView) bindings[23]
        , (android.widget.CheckedTextView) bindings[16]
        , (android.widget.TextView) bindings[17]
        , (android.widget.EditText) bindings[1]
        , (android.widget.EditText) bindings[2]
        , (android.widget.TextView) bindings[12]
        );
    // Resets the tags on the three views that are not in the id table: the scroll view's tag is
    // cleared and the text fields get the tags "0" and "1".
    this.loginScrollView.setTag(null);
    this.userNameTxt.setTag("0");
    this.userPassTxt.setTag("1");
    setRootTag(root);
    // This must come after the fields are assigned, because the rebind it requests reads
    // userNameTxt and userPassTxt.
    invalidateAll();
  }

  /**
   * Setting exactly 0x4 passes both the 0x7 and 0x4 tests in executeBindings, so a full rebind
   * writes the texts and installs the watchers.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Accepts only variable id 7 and forwards it to setLoginmodel; every other id leaves the binding
   * unchanged and returns false.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (7 == variableId) {
      setLoginmodel((LoginViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Stores the model, marks bit 0x2 and requests a rebind. The next executeBindings rereads the
   * user LiveData from this model and re-registers slot 0.
   */
  @Override
  public void setLoginmodel(@Nullable LoginViewModel Loginmodel) {
    this.mLoginmodel = Loginmodel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  /**
   * Only local field 0, the user LiveData, is handled; other ids return false so that no rebind
   * follows.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
      return onChangeLoginmodelUser((MutableLiveData<TFSUser>) object, fieldId);
    }
    return false;
  }
  /**
   * A fieldId of 0 sets bit 0x1 and returns true; other field ids are ignored.
   */
  private boolean onChangeLoginmodelUser(MutableLiveData<TFSUser> LoginmodelUser, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  /**
   * Copying and zeroing the flags under the lock means bits set during this pass are kept for the
   * next one.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String androidTextUserNa = null;
    String androidTextUserPa = null;
    LoginViewModel loginmodel = mLoginmodel;
    MutableLiveData<TFSUser> loginmodelUser = null;
    TFSUser loginmodelUserValue = null;
    String loginmodelUserPassword = null;
    String loginmodelUserUsername = null;

    // Runs for any of the three bits. For example, with the flags 0x2 from a new model, the user
    // LiveData is reread and registered, and both texts are refreshed.
    if ((dirtyFlags & 0x7L) != 0) {

      if (loginmodel != null) {
        // read loginmodel.user
        loginmodelUser = loginmodel.getUser();
      }
      // Slot 0 now observes the current model's user LiveData; when that is null, the slot
      // observes nothing.
      updateLiveDataRegistration(0, loginmodelUser);

      if (loginmodelUser != null) {
        // read loginmodel.user.getValue()
        loginmodelUserValue = loginmodelUser.getValue();
      }

      if ((loginmodelUserValue) != null) {
        // read loginmodel.user.username
        loginmodelUserUsername = loginmodelUserValue.getUsername();
        // read loginmodel.user.password
        loginmodelUserPassword = loginmodelUserValue.getPassword();
      }
      androidTextUserNa = loginmodelUserUsername;
      androidTextUserPa = loginmodelUserPassword;
    }
    // Both fields are written together, even if only one of the values changed.
    if ((dirtyFlags & 0x7L) != 0) {

      TextViewBindingAdapter.setText(this.userNameTxt, androidTextUserNa);
      TextViewBindingAdapter.setText(this.userPassTxt, androidTextUserPa);
    }
    // Only invalidateAll sets 0x4, so the watchers are installed once and then reused across later
    // model changes.
    if ((dirtyFlags & 0x4L) != 0) {

      TextViewBindingAdapter.setTextWatcher(this.userNameTxt, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, userNameTxtandroidTextAttrChanged);
      TextViewBindingAdapter.setTextWatcher(this.userPassTxt, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, userPassTxtandroidTextAttrChanged);
    }
  }
  /* flag mapping
      flag 0 (0x1L): loginmodel.user
      flag 1 (0x2L): loginmodel
      flag 2 (0x4L): text watchers
  flag mapping end*/
}
