/*
 * Wires one suggestion row's 23 child views, plus its root LinearLayout, to typed fields.
 * mapBindings scans the inflated row once into a 24-slot array, the private constructor passes
 * slots 1 to 23 to the parent in field order, and invalidateAll then schedules the first rebind.
 * The dirty flag is the only state, and every method that touches it after construction takes the
 * instance lock.
 */
package com.brironia.mobile.android.ulsinventory.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brironia.mobile.android.ulsinventory.R;

/**
 * Binding for suggestion_items_item. It has no variables and no observed fields, so a rebind only
 * clears the dirty flag.
 */
public class SuggestionItemsItemBindingImpl extends SuggestionItemsItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // R.id.itemCsd, for instance, is slot 5, which becomes the fifth view argument cast to
        // LinearLayout; the slot numbers here and the casts below must change together.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.chkReplenishLot, 1);
        sViewsWithIds.put(R.id.clQuantity, 2);
        sViewsWithIds.put(R.id.description, 3);
        sViewsWithIds.put(R.id.disContinueImageView, 4);
        sViewsWithIds.put(R.id.itemCsd, 5);
        sViewsWithIds.put(R.id.itemError, 6);
        sViewsWithIds.put(R.id.maxLabel, 7);
        sViewsWithIds.put(R.id.maxValue, 8);
        sViewsWithIds.put(R.id.note, 9);
        sViewsWithIds.put(R.id.partNumber, 10);
        sViewsWithIds.put(R.id.partNumberLabel, 11);
        sViewsWithIds.put(R.id.quantityOnHand, 12);
        sViewsWithIds.put(R.id.quantityOnHandLabel, 13);
        sViewsWithIds.put(R.id.ropLabel, 14);
        sViewsWithIds.put(R.id.ropValue, 15);
        sViewsWithIds.put(R.id.subTotal, 16);
        sViewsWithIds.put(R.id.subTotalLabel, 17);
        sViewsWithIds.put(R.id.suggestedQty, 18);
        sViewsWithIds.put(R.id.suggestedQtyLabel, 19);
        sViewsWithIds.put(R.id.txtPrefLot, 20);
        sViewsWithIds.put(R.id.txtPrefLotLabel, 21);
        sViewsWithIds.put(R.id.uom, 22);
        sViewsWithIds.put(R.id.uom1, 23);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SuggestionItemsItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is the highest slot, 23, plus one for the root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private SuggestionItemsItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields are registered. A view whose type differs from its cast makes
        // construction throw ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Lets code holding only the root view reach this binding later.
        setRootTag(root);
        // The field initializer has already set every dirty bit; this narrows it to bit 0 and asks
        // for a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Only schedules the rebind and is called after the lock is released.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // False only once executeBindings has zeroed the flag.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is declared, so nothing is stored and every call reports true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields this never asks for a rebind.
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
}
