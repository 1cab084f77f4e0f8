/*
 * Builds the order_info_layout binding from an inflated view tree. mapBindings collects the root
 * and the seventeen views with ids into an array of 18, and the private constructor casts each
 * slot and passes it to the base class before marking the binding dirty. The layout declares no
 * variables or observed fields, so the dirty flag is the only state: invalidateAll sets it,
 * hasPendingBindings reads it and executeBindings clears it, each under the binding's lock.
 */
package com.brironia.mobile.android.ulsinventory.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brironia.mobile.android.ulsinventory.R;

/**
 * Binding for order_info_layout. It has no variables and no observed fields, so a rebind only
 * clears the dirty flag.
 */
public class OrderInfoLayoutBindingImpl extends OrderInfoLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers are fixed by this table; slot 0 is kept for the root, so these ids run from
        // 1 to 17.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.attn_icn_scan, 1);
        sViewsWithIds.put(R.id.btnCancel, 2);
        sViewsWithIds.put(R.id.btnPlaceOrder, 3);
        sViewsWithIds.put(R.id.btnSave, 4);
        sViewsWithIds.put(R.id.etxtAccNumber, 5);
        sViewsWithIds.put(R.id.etxtAttnLine, 6);
        sViewsWithIds.put(R.id.etxtPONumber, 7);
        sViewsWithIds.put(R.id.etxtRelease, 8);
        sViewsWithIds.put(R.id.innerRootLayout, 9);
        sViewsWithIds.put(R.id.llt_header_csd, 10);
        sViewsWithIds.put(R.id.orderInfoButtons, 11);
        sViewsWithIds.put(R.id.po_icn_scan, 12);
        sViewsWithIds.put(R.id.rel_icn_scan, 13);
        sViewsWithIds.put(R.id.txtAccNumber, 14);
        sViewsWithIds.put(R.id.txtOptional, 15);
        sViewsWithIds.put(R.id.txtPoNumber, 16);
        sViewsWithIds.put(R.id.txtRelease, 17);
    }

    public OrderInfoLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private OrderInfoLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root in slot 0 is passed as rootViewLayout, in its place among the base-class
        // arguments, rather than kept in a separate field. If the root type in the XML changed,
        // this cast would throw ClassCastException at construction.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (android.widget.AutoCompleteTextView) bindings[7]
            , (android.widget.EditText) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            );
        // Clears the plain tag mapBindings used to locate the root; setRootTag then records the
        // binding on the root for later lookups.
        this.rootViewLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means pending work; this method always resets the flag to just
                // 0x1 before asking for a rebind.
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
        // No variable exists here, so the value is dropped whatever the id.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
