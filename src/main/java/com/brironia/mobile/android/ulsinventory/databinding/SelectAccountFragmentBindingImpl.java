/*
 * Completes the account screen binding: it finds the views once at construction and turns the two
 * string variables into the text of selectedCompanyNameAndSite. Each setter stores its value, sets
 * one bit in mDirtyFlags, notifies listeners and requests a rebind. executeBindings then takes and
 * clears those bits under the lock and formats the text once from both current values. Only the
 * flags are read and written under the lock.
 */
package com.brironia.mobile.android.ulsinventory.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brironia.mobile.android.ulsinventory.eu.R;

public class SelectAccountFragmentBindingImpl extends SelectAccountFragmentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.divider, 2);
    sViewsWithIds.put(R.id.accountsRecyclerView, 3);
    sViewsWithIds.put(com.brironia.mobile.android.ulsinventory.R.id.view, 4);
    sViewsWithIds.put(R.id.btnLogout, 5);
  }

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public SelectAccountFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 is the length of the bindings array, covering slots 0 to 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private SelectAccountFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0, (androidx.recyclerview.widget.RecyclerView) bindings[3], 
          (android.widget.Button) bindings[5], (android.view.View) bindings[2], 
          (android.widget.TextView) bindings[1], (android.view.View) bindings[4]);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the tags on the root and the bound text view once both are held in fields.
    this.mboundView0.setTag(null);
    this.selectedCompanyNameAndSite.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Neither setter uses 0x4, so a full invalidate still passes the 0x7 test in
        // executeBindings when no variable was set.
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

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Ids 2 and 4 are the same ids the two setters pass to notifyPropertyChanged. Any other id
    // returns false and changes nothing, and a non-String value for either id throws
    // ClassCastException.
    if (2 == variableId) {
      setCompanyName((String) variable);
    }
    else if (4 == variableId) {
      setSelectedSiteRoom((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setCompanyName(@Nullable String CompanyName) {
    this.mCompanyName = CompanyName;
    synchronized(this) {
      // Bit 0x1 marks the company name as changed; setSelectedSiteRoom uses 0x2.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }
  @Override
  public void setSelectedSiteRoom(@Nullable String SelectedSiteRoom) {
    this.mSelectedSiteRoom = SelectedSiteRoom;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String companyName = mCompanyName;
    java.lang.String selectedSiteRoom = mSelectedSiteRoom;
    java.lang.String androidStringsCompanyNameSelectedSiteCompanyNameSelectedSite = null;

    // Example: after only setCompanyName, dirtyFlags is 0x1, and 0x1 & 0x7 is nonzero, so the text
    // is rebuilt. The format call still receives the current site room, so a change to either
    // value rewrites the whole text.
    if ((dirtyFlags & 0x7L) != 0) {
            androidStringsCompanyNameSelectedSiteCompanyNameSelectedSite = selectedCompanyNameAndSite.getResources().getString(com.brironia.mobile.android.ulsinventory.R.string.companyName_selectedSite, companyName, selectedSiteRoom);
    }
    if ((dirtyFlags & 0x7L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.selectedCompanyNameAndSite, androidStringsCompanyNameSelectedSiteCompanyNameSelectedSite);
    }
  }
  /**
   * Starts with every bit set, but the constructor's invalidateAll replaces that with 0x4 before
   * any pass runs.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
