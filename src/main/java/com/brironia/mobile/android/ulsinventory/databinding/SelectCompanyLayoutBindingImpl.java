/*
 * Completes the company screen binding, which has no expressions to evaluate. The constructor maps
 * the root and three views with ids into a four-slot array, and executeBindings only clears
 * mDirtyFlags. The view model setter keeps the reference for getUserprofilemodel without setting a
 * dirty bit, requesting a rebind or notifying listeners.
 */
package com.brironia.mobile.android.ulsinventory.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brironia.mobile.android.ulsinventory.eu.R;
import com.brironia.mobile.android.ulsinventory.viewmodels.UserProfileViewModel;

public class SelectCompanyLayoutBindingImpl extends SelectCompanyLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // These ids fill slots 1 to 3; slot 0 is the root ConstraintLayout.
    sViewsWithIds.put(R.id.companyRecyclerView, 1);
    sViewsWithIds.put(com.brironia.mobile.android.ulsinventory.R.id.view, 2);
    sViewsWithIds.put(R.id.btnLogout, 3);
  }

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public SelectCompanyLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private SelectCompanyLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0, (android.widget.Button) bindings[3], 
          (androidx.recyclerview.widget.RecyclerView) bindings[1], (android.view.View) bindings[2]);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets bit 0x2, so hasPendingBindings reports true until the first executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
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

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 12 is accepted. A value that is neither null nor a UserProfileViewModel throws
    // ClassCastException, and any other id returns false.
    if (12 == variableId) {
      setUserprofilemodel((UserProfileViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setUserprofilemodel(@Nullable UserProfileViewModel Userprofilemodel) {
    this.mUserprofilemodel = Userprofilemodel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // No view is written, so a pass only resets the flags, and hasPendingBindings then returns
    // false.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
