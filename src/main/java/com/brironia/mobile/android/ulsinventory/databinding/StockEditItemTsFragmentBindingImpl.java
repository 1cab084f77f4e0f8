/*
 * Connects an inflated layout to the view fields declared by StockEditItemTsFragmentBinding. The
 * public constructor has mapBindings fill an 18-slot array: slots 0 and 1 are found by tag, and
 * slots 2 to 17 through the static id table. The private constructor casts each slot into the
 * superclass's alphabetical parameter order. mDirtyFlags, guarded by synchronized(this), is set by
 * invalidateAll, tested by hasPendingBindings and cleared by executeBindings.
 */
package com.brironia.mobile.android.ulsinventory.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brironia.mobile.android.ulsinventory.eu.R;

public class StockEditItemTsFragmentBindingImpl extends StockEditItemTsFragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers begin at 2, after the root scroll view and the inner constraint layout.
        // guideline_center comes from a different R class than the other ids. The numbers here
        // must agree with the casts in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.csdScanLayout, 2);
        sViewsWithIds.put(com.brironia.mobile.android.ulsinventory.R.id.guideline_center, 3);
        sViewsWithIds.put(R.id.itemDescValueTS, 4);
        sViewsWithIds.put(R.id.editTakeViewNotesBtn, 5);
        sViewsWithIds.put(R.id.partNumberLabelTS, 6);
        sViewsWithIds.put(R.id.partNumberValueTS, 7);
        sViewsWithIds.put(R.id.mfrNumberLabelTS, 8);
        sViewsWithIds.put(R.id.mfrNumberValueTS, 9);
        sViewsWithIds.put(R.id.uomLabelTS, 10);
        sViewsWithIds.put(R.id.uomValueTS, 11);
        sViewsWithIds.put(R.id.qohLabelTS, 12);
        sViewsWithIds.put(R.id.qohValueTS, 13);
        sViewsWithIds.put(R.id.saveButtonTS, 14);
        sViewsWithIds.put(R.id.cancelButtonTS, 15);
        sViewsWithIds.put(R.id.csdRecyclerView, 16);
        sViewsWithIds.put(R.id.lotRecyclerView, 17);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public StockEditItemTsFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is one more than the highest slot, 17, so every mapped view has a place.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private StockEditItemTsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, cancelButtonTS is the first superclass parameter and R.id.cancelButtonTS
        // maps to 15, so bindings[15] is passed first as a Button. A wrong index would hand over
        // the wrong view or fail the cast with ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.EditText) bindings[13]
            , (android.widget.Button) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.EditText) bindings[11]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the tag that let mapBindings find the two container views that have no entry in
        // the id table.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Runs after all fields are assigned, so the first rebind it requests sees a complete
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones value from the field initializer with the single flag 0.
                mDirtyFlags = 0x1L;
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
            // Accepts any variableId and value without storing either.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no cases, a change to a field never causes a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
