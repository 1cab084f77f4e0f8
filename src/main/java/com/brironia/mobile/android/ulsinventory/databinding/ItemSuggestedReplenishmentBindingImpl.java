/*
 * Concrete binding for the suggested-replenishment item. It maps thirteen view ids to slots 1 to
 * 13, keeps the root in slot 0, and passes the views in the superclass's parameter order. Its
 * dirty-flag word only marks a rebind as pending. With no variables, setVariable stores nothing
 * and executeBindings only clears the flags.
 */
package com.brironia.mobile.android.ulsinventory.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brironia.mobile.android.ulsinventory.R;

public class ItemSuggestedReplenishmentBindingImpl extends ItemSuggestedReplenishmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each id to its slot; one id, txtPoNumber, comes from a second resource class, and every
     * slot number here must match a cast index in the private constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.guideline_start, 1);
        sViewsWithIds.put(R.id.guideline_end, 2);
        sViewsWithIds.put(R.id.verticalGuideLine, 3);
        sViewsWithIds.put(R.id.supplierTxt, 4);
        sViewsWithIds.put(R.id.txtSupplier, 5);
        sViewsWithIds.put(R.id.disContImageView, 6);
        sViewsWithIds.put(R.id.txtError, 7);
        sViewsWithIds.put(R.id.lastModifiedTxt, 8);
        sViewsWithIds.put(R.id.txtModifiedBy, 9);
        sViewsWithIds.put(R.id.PoNumberTxt, 10);
        sViewsWithIds.put(com.brironia.mobile.android.ulsinventory.eu.R.id.txtPoNumber, 11);
        sViewsWithIds.put(R.id.createdByTxt, 12);
        sViewsWithIds.put(R.id.txtCreatedBy, 13);
    }

    private long mDirtyFlags = -1L;

    public ItemSuggestedReplenishmentBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots: the root plus the thirteen mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ItemSuggestedReplenishmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast picks the slot assigned above, in the superclass's order; for example,
        // bindings[10] is PoNumberTxt, which is the first view parameter.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            );
        this.parentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the lone bit 0x1; nothing reads it, so it only makes hasPendingBindings
                // true until the next binding pass.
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
        // Returns true for every id and ignores the value passed in.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is all this pass does, since no view takes a bound value.
            mDirtyFlags = 0;
        }
    }
}
