/*
 * Binds suggested_replenishment_layout. mapBindings gathers the LinearLayout root and the seven
 * views with ids into eight slots, and the constructor casts slots 1 to 7 for the base class, tags
 * the root and marks the binding dirty. The one variable, a ReplenishViewModel, arrives through
 * setVariable under id 11 or through its setter. It is only stored in the field inherited from the
 * base class. No view reads it, so executeBindings only clears the dirty flags.
 */
package com.brironia.mobile.android.ulsinventory.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brironia.mobile.android.ulsinventory.home.replenish.ReplenishViewModel;
import com.brironia.mobile.android.ulsinventory.R;

/**
 * Binding for suggested_replenishment_layout. Its one variable is stored but bound to no view, so a rebind only
 * clears the dirty flags.
 */
public class SuggestedReplenishmentLayoutBindingImpl extends SuggestedReplenishmentLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btnSuggestions, 1);
        sViewsWithIds.put(R.id.imgCart, 2);
        sViewsWithIds.put(R.id.llt_no_data, 3);
        sViewsWithIds.put(R.id.llt_spinner, 4);
        sViewsWithIds.put(R.id.replenishRecyclerView, 5);
        sViewsWithIds.put(R.id.spSuppliers, 6);
        sViewsWithIds.put(R.id.spSuppliersText, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SuggestedReplenishmentLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root at 0 and the seven ids at 1 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SuggestedReplenishmentLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.Spinner) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This binding sets 0x2 rather than 0x1; hasPendingBindings only checks for
                // nonzero, so either bit counts as pending.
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
        // Only id 11 is taken. The value is cast to ReplenishViewModel, so another type under that
        // id throws ClassCastException. Any other id returns false without storing anything.
        if (11 == variableId) {
            setSuggestedReplenishmentViewModel((ReplenishViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * A null model is accepted and stored as null.
     */
    public void setSuggestedReplenishmentViewModel(@Nullable ReplenishViewModel SuggestedReplenishmentViewModel) {
        // Only stores the model. No view reads it, so no rebind is requested.
        this.mSuggestedReplenishmentViewModel = SuggestedReplenishmentViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears every bit, including 0x2, since there is nothing to update on the views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
