/*
 * Binds the login screen's views to a LoginViewModel in both directions. The two EditText fields
 * show the username and password of the TFSUser held in the model's user LiveData, and text typed
 * into them is written back into that same TFSUser. The static table maps layout view ids to slots
 * in the array that mapBindings returns, and the private constructor passes those slots to
 * LoginLayoutBinding as typed views. setLoginmodel, the LiveData callback and invalidateAll record
 * changes as bits in mDirtyFlags; executeBindings clears the bits and pushes values to the views.
 * The constructor calls invalidateAll last so that the first pass also attaches the text watchers.
 */
package com.brironia.mobile.android.ulsinventory.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brironia.mobile.android.ulsinventory.R;

public class LoginLayoutBindingImpl extends LoginLayoutBinding  {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry maps a view's resource id to its slot in the bindings array. Slots 0 to 2 are
        // not listed here: the constructor's casts show they hold the root scroll view and the two
        // EditText fields.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guideline_top, 3);
        sViewsWithIds.put(R.id.guideline_middle, 4);
        sViewsWithIds.put(R.id.guideline_start, 5);
        sViewsWithIds.put(R.id.guideline_end, 6);
        sViewsWithIds.put(R.id.svBarcodeLogin, 7);
        sViewsWithIds.put(R.id.scanReticuleTopLeft, 8);
        sViewsWithIds.put(R.id.scanReticuleBottomLeft, 9);
        sViewsWithIds.put(R.id.scanReticuleTopRight, 10);
        sViewsWithIds.put(R.id.scanReticuleBottomRight, 11);
        sViewsWithIds.put(R.id.scanMsgLogin, 12);
        sViewsWithIds.put(R.id.usernameLabel, 13);
        sViewsWithIds.put(R.id.passwordLabel, 14);
        sViewsWithIds.put(R.id.btnSignIn, 15);
        sViewsWithIds.put(R.id.loginProgressBar, 16);
        sViewsWithIds.put(R.id.forgotPasswordBtn, 17);
        sViewsWithIds.put(R.id.getStartedLabel, 18);
        sViewsWithIds.put(R.id.techSupportLabel, 19);
        sViewsWithIds.put(R.id.serviceDeskBtn, 20);
        // This id comes from the eu package's R class rather than the imported R; slot 21 becomes
        // appVersionLabel.
        sViewsWithIds.put(com.brironia.mobile.android.ulsinventory.eu.R.id.appVersionLabel, 21);
    }
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener userNameTxtandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the username field's text changes. It reads the field's current text and
        // stores it as the username of the TFSUser now held in loginmodel.user. If the model, its
        // LiveData or the LiveData's value is null, the text is dropped without error.
        @Override
        public void onChange() {
            // Inverse of loginmodel.user.username
            //         is loginmodel.user.setUsername((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(userNameTxt);
            // localize variables for thread safety
            // loginmodel
            com.brironia.mobile.android.ulsinventory.viewmodels.LoginViewModel loginmodel = mLoginmodel;
            // loginmodel != null
            boolean loginmodelJavaLangObjectNull = false;
            // loginmodel.user
            androidx.lifecycle.MutableLiveData<com.brironia.mobile.android.ulsinventory.authorization.TFSUser> loginmodelUser = null;
            // loginmodel.user != null
            boolean loginmodelUserJavaLangObjectNull = false;
            // loginmodel.user.value
            com.brironia.mobile.android.ulsinventory.authorization.TFSUser loginmodelUserValue = null;



            loginmodelJavaLangObjectNull = (loginmodel) != (null);
            if (loginmodelJavaLangObjectNull) {


                loginmodelUser = loginmodel.getUser();

                loginmodelUserJavaLangObjectNull = (loginmodelUser) != (null);
                if (loginmodelUserJavaLangObjectNull) {


                    loginmodelUserValue = loginmodelUser.getValue();

                    if ((loginmodelUserValue) != null) {
                        // The TFSUser is changed in place; setValue is not called on the LiveData
                        // here.
                        loginmodelUserValue.setUsername(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    /**
     * This is the password counterpart of the listener above. It copies userPassTxt's text into
     * the current TFSUser's password, and does nothing if any link in loginmodel.user.value is
     * null.
     */
    private androidx.databinding.InverseBindingListener userPassTxtandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of loginmodel.user.password
            //         is loginmodel.user.setPassword((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(userPassTxt);
            // localize variables for thread safety
            // loginmodel.user != null
            boolean loginmodelUserJavaLangObjectNull = false;
            // loginmodel.user
            androidx.lifecycle.MutableLiveData<com.brironia.mobile.android.ulsinventory.authorization.TFSUser> loginmodelUser = null;
            // loginmodel != null
            boolean loginmodelJavaLangObjectNull = false;
            // loginmodel.user.value
            com.brironia.mobile.android.ulsinventory.authorization.TFSUser loginmodelUserValue = null;
            // loginmodel
            com.brironia.mobile.android.ulsinventory.viewmodels.LoginViewModel loginmodel = mLoginmodel;



            loginmodelJavaLangObjectNull = (loginmodel) != (null);
            if (loginmodelJavaLangObjectNull) {


                loginmodelUser = loginmodel.getUser();

                loginmodelUserJavaLangObjectNull = (loginmodelUser) != (null);
                if (loginmodelUserJavaLangObjectNull) {


                    loginmodelUserValue = loginmodelUser.getValue();

                    if ((loginmodelUserValue) != null) {
                        // As with the username, the value object is changed in place and the
                        // LiveData is not set again.
                        loginmodelUserValue.setPassword(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };

    /**
     * Bit 0x1 means the user LiveData changed, 0x2 means the model was replaced and 0x4 means the
     * text watchers need attaching. Starting at -1L sets every bit, so hasPendingBindings reports
     * true even before the constructor's invalidateAll runs.
     */
    private long mDirtyFlags = -1L;
    /**
     * mapBindings walks the root's view tree into a 22-slot array, indices 0 to 21, which matches
     * the highest index in the table. The private constructor then unpacks that array.
     */
    public LoginLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private LoginLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots: slot 0 is used for loginmodel.user by
        // updateLiveDataRegistration and onFieldChange. Each cast reads the slot the table gave
        // that view; for example, bindings[15] is btnSignIn.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[21]
            , (android.widget.Button) bindings[15]
            , (android.widget.Button) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (android.widget.ProgressBar) bindings[16]
            , (android.widget.ScrollView) bindings[0]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.Button) bindings[20]
            , (android.view.SurfaceView) bindings[7]
            , (android.widget.TextView) bindings[19]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[13]
            );
        // This replaces the tags on the three views that have no entry in the id table: the scroll
        // view's tag is cleared and the two text fields get short string tags.
        this.loginScrollView.setTag(null);
        this.userNameTxt.setTag("0");
        this.userPassTxt.setTag("1");
        setRootTag(root);
        // This overwrites the -1 flags with 0x4 alone. That is still enough for the first
        // executeBindings to set both texts and attach the watchers.
        invalidateAll();
    }

    /**
     * This replaces the flags with 0x4 rather than OR-ing it in. Since executeBindings tests 0x7
     * for the text values and 0x4 for the watchers, one rebind both refreshes the texts and
     * attaches the watchers.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Returns true from the moment any bit is set until executeBindings clears mDirtyFlags.
     */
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
     * Only variable id 7 is accepted; it is routed to setLoginmodel. Any other id returns false
     * and changes nothing, and a non-null object that is not a LoginViewModel fails the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (7 == variableId) {
            setLoginmodel((com.brironia.mobile.android.ulsinventory.viewmodels.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The model is stored before bit 0x2 is set, so the rebind that follows reads the new model
     * and moves the LiveData registration onto it.
     */
    public void setLoginmodel(@Nullable com.brironia.mobile.android.ulsinventory.viewmodels.LoginViewModel Loginmodel) {
        this.mLoginmodel = Loginmodel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    /**
     * Called when an observed field reports a change. Local id 0 is the user LiveData registered
     * in executeBindings, and the method returns true only when that change marks the binding
     * dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLoginmodelUser((androidx.lifecycle.MutableLiveData<com.brironia.mobile.android.ulsinventory.authorization.TFSUser>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets bit 0x1 and returns true; any other field id is ignored.
     */
    private boolean onChangeLoginmodelUser(androidx.lifecycle.MutableLiveData<com.brironia.mobile.android.ulsinventory.authorization.TFSUser> LoginmodelUser, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }


    /**
     * The flags are copied and cleared under the lock. A change that arrives during this pass
     * therefore sets fresh bits and leads to another pass rather than being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidTextUserNa = null;
        java.lang.String androidTextUserPa = null;
        com.brironia.mobile.android.ulsinventory.viewmodels.LoginViewModel loginmodel = mLoginmodel;
        androidx.lifecycle.MutableLiveData<com.brironia.mobile.android.ulsinventory.authorization.TFSUser> loginmodelUser = null;
        com.brironia.mobile.android.ulsinventory.authorization.TFSUser loginmodelUserValue = null;
        java.lang.String loginmodelUserPassword = null;
        java.lang.String loginmodelUserUsername = null;

        // Any of the three bits triggers a reread. For example, a LiveData change alone (0x1)
        // rereads the user value and sets both texts but skips the watcher step.
        if ((dirtyFlags & 0x7L) != 0) {


            if (loginmodel != null) {
                // read loginmodel.user
                loginmodelUser = loginmodel.getUser();
            }
            // Points observable slot 0 at the current LiveData, so replacing the model moves
            // observation to the new model's user. When there is no model or no LiveData, null is
            // passed and the slot observes nothing.
            updateLiveDataRegistration(0, loginmodelUser);


            if (loginmodelUser != null) {
                // read loginmodel.user.getValue()
                loginmodelUserValue = loginmodelUser.getValue();
            }


            // If any link is null, both strings stay null and the fields are given null text.
            if ((loginmodelUserValue) != null) {
                // read loginmodel.user.username
                loginmodelUserUsername = loginmodelUserValue.getUsername();
                // read loginmodel.user.password
                loginmodelUserPassword = loginmodelUserValue.getPassword();
            }
            androidTextUserNa = loginmodelUserUsername;
            androidTextUserPa = loginmodelUserPassword;
        }
        // This uses the same mask as the read step, so the texts are written whenever their values
        // were recomputed.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userNameTxt, androidTextUserNa);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userPassTxt, androidTextUserPa);
        }
        // The watchers are attached only on a pass that carries 0x4, which comes from
        // invalidateAll. Later model or user changes keep the same watchers, and those read
        // mLoginmodel at the moment of each edit.
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.userNameTxt, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, userNameTxtandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.userPassTxt, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, userPassTxtandroidTextAttrChanged);
        }
    }
    /* flag mapping
        flag 0 (0x1L): loginmodel.user
        flag 1 (0x2L): loginmodel
        flag 2 (0x4L): text watchers
    flag mapping end*/
}
