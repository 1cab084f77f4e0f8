/*
 * Completes the stockroom screen binding, which has no view expressions. The constructor finds the
 * root LinearLayout and four views with ids in a five-slot array, then marks the binding dirty so
 * that one rebind pass runs. That pass only clears mDirtyFlags. The view model setter keeps its
 * reference for the getter without marking anything dirty or requesting a rebind.
 */
package com.brironia.mobile.android.ulsinventory.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brironia.mobile.android.ulsinventory.downloadStockRoom.DownloadStockroomFragmentViewModel;
import com.brironia.mobile.android.ulsinventory.eu.R;

public class SelectStockroomsLayoutBindingImpl extends SelectStockroomsLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // The ids fill slots 1 to 4, which the private constructor casts back in parameter order: 3
    // and 4 are the add and refresh buttons, 2 is the recycler and 1 is the company name.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.txtCompanyName, 1);
    sViewsWithIds.put(R.id.stockroomRecyclerView, 2);
    sViewsWithIds.put(R.id.btnAddStockroom, 3);
    sViewsWithIds.put(R.id.btnRefresh, 4);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public SelectStockroomsLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 5 slots: the root at 0 plus the four mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private SelectStockroomsLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0, (android.widget.Button) bindings[3], 
          (android.widget.Button) bindings[4], (androidx.recyclerview.widget.RecyclerView) bindings[2], 
          (android.widget.TextView) bindings[1]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the only bit this class sets, and any nonzero value makes hasPendingBindings
        // true.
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
    // Only id 10 is recognised; other ids return false, so callers can detect a variable this
    // layout does not have.
    if (10 == variableId) {
      setStockroomitemsviewModelDownload((DownloadStockroomFragmentViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setStockroomitemsviewModelDownload(@Nullable DownloadStockroomFragmentViewModel StockroomitemsviewModelDownload) {
    this.mStockroomitemsviewModelDownload = StockroomitemsviewModelDownload;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  /**
   * The constructor's invalidateAll replaces this value, so executeBindings never sees the
   * all-ones start value.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
