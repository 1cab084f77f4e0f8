/*
 * Connects an inflated layout to typed view fields. The public constructor has mapBindings fill a
 * 25-slot array: slots 0 and 1 are located by tag, and slots 2 to 24 are located through the
 * static id table. The private constructor casts each slot and passes it to the superclass
 * constructor. mDirtyFlags, read and written under synchronized(this), tracks pending work:
 * invalidateAll sets it and requests a rebind, executeBindings clears it, and hasPendingBindings
 * tests it.
 */
package com.brironia.mobile.android.ulsinventory.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brironia.mobile.android.ulsinventory.eu.R;

public class StockEditItemCsFragmentBindingImpl extends StockEditItemCsFragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view resource id to its slot in the bindings array, starting at 2 because
        // slots 0 and 1 hold the root scroll view and its inner constraint layout. The ids come
        // from two R classes, and a repeated id would make put overwrite the earlier slot.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.csdScanLayout, 2);
        sViewsWithIds.put(com.brironia.mobile.android.ulsinventory.R.id.guideline_middle, 3);
        sViewsWithIds.put(R.id.saveButton, 4);
        sViewsWithIds.put(R.id.cancelButton, 5);
        sViewsWithIds.put(com.brironia.mobile.android.ulsinventory.R.id.guideline_center, 6);
        sViewsWithIds.put(R.id.maxValue, 7);
        sViewsWithIds.put(R.id.qohValue, 8);
        sViewsWithIds.put(R.id.ropValue, 9);
        sViewsWithIds.put(R.id.binValue, 10);
        sViewsWithIds.put(R.id.uomValue, 11);
        sViewsWithIds.put(R.id.maxLabel, 12);
        sViewsWithIds.put(R.id.qohLabel, 13);
        sViewsWithIds.put(R.id.ropLabel, 14);
        sViewsWithIds.put(R.id.binLabel, 15);
        sViewsWithIds.put(R.id.itemDescValue, 16);
        sViewsWithIds.put(R.id.editViewNotesBtn, 17);
        sViewsWithIds.put(R.id.partNumberLabel, 18);
        sViewsWithIds.put(R.id.mfrNumberLabel, 19);
        sViewsWithIds.put(R.id.csdRecyclerView, 20);
        sViewsWithIds.put(R.id.partNumberValue, 21);
        sViewsWithIds.put(R.id.mfrNumberValue, 22);
        sViewsWithIds.put(R.id.uomLabel, 23);
        sViewsWithIds.put(R.id.lotRecyclerView, 24);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public StockEditItemCsFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 25 must be one more than the highest slot in sViewsWithIds, which is 24.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private StockEditItemCsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast takes the slot that sViewsWithIds gave to that view's id; for example,
        // R.id.binLabel maps to 15, so bindings[15] is the first view passed, as a TextView. The 0
        // means there are no observable local fields, which matches the empty onFieldChange.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[10]
            , (android.widget.Button) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[17]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (android.widget.TextView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            , (android.widget.TextView) bindings[12]
            , (android.widget.EditText) bindings[7]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[13]
            , (android.widget.EditText) bindings[8]
            , (android.widget.TextView) bindings[14]
            , (android.widget.EditText) bindings[9]
            , (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Setting the tag to null removes the value that was used to find this view during
        // mapping.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Tags the root with this binding, then sets flag 0 and requests the first rebind once
        // every field is assigned.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones start value if
            // invalidateAll had not yet run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports success for every variableId and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flags and writes to no view, so hasPendingBindings returns false
            // until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
