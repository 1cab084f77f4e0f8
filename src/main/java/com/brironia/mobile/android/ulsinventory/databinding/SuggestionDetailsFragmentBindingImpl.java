/*
 * Gives the suggestion details screen typed view fields. The public constructor collects the
 * inflated views once with mapBindings into an 18-slot array, and the private one hands slots 1 to
 * 17 to the parent while keeping slot 0, the root FrameLayout. invalidateAll sets the dirty flag,
 * hasPendingBindings reads it and executeBindings clears it, each under the instance lock.
 */
package com.brironia.mobile.android.ulsinventory.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brironia.mobile.android.ulsinventory.R;

/**
 * Binding for suggestion_details_fragment. It has no variables and no observed fields, so a rebind only
 * clears the dirty flag.
 */
public class SuggestionDetailsFragmentBindingImpl extends SuggestionDetailsFragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot. R.id.btnClose, for example, goes to slot 3, which the
        // private constructor casts to Button and passes as the third view argument. Slot 0 stays
        // for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.accountNumber, 1);
        sViewsWithIds.put(R.id.accountNumberLabel, 2);
        sViewsWithIds.put(R.id.btnClose, 3);
        sViewsWithIds.put(R.id.btnPlaceOrder, 4);
        sViewsWithIds.put(R.id.btnRequestApproval, 5);
        sViewsWithIds.put(R.id.btnSaveOrder, 6);
        sViewsWithIds.put(R.id.csdScanLayout, 7);
        sViewsWithIds.put(R.id.etxtAttnLine, 8);
        sViewsWithIds.put(R.id.fromStockRoomValue, 9);
        sViewsWithIds.put(R.id.fromStockroomLabel, 10);
        sViewsWithIds.put(R.id.llt_estimated, 11);
        sViewsWithIds.put(R.id.llt_suggested, 12);
        sViewsWithIds.put(R.id.scanMsgText, 13);
        sViewsWithIds.put(R.id.suggestionItemRecyclerView, 14);
        sViewsWithIds.put(R.id.surfaceViewBarcode, 15);
        sViewsWithIds.put(R.id.txtEstimated, 16);
        sViewsWithIds.put(R.id.txtTotalItems, 17);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public SuggestionDetailsFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 18 must be one more than the highest slot used above: 17 mapped ids plus the root at
        // 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private SuggestionDetailsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 says this binding watches no observable fields. Each cast assumes the view under
        // that id in the layout has exactly that type.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[6]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.EditText) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.view.SurfaceView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Ties this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Comes last, after every view field is assigned, so the pending rebind starts from a
        // complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Runs outside the lock and only schedules executeBindings; it does not bind at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts, including the all-ones value the field holds before
            // invalidateAll runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field, so no change ever requests a rebind from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Afterwards hasPendingBindings reports false until invalidateAll sets bit 0 again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
