/*
 * Binds search_stockrooms_fragment_layout. mapBindings collects the LinearLayout root and the five
 * views with ids into six slots. The private constructor casts slots 1 to 5 for the base class and
 * keeps slot 0 itself, then tags the root and marks the binding dirty. With no variables or
 * observed fields, the dirty flag is all the state there is.
 */
package com.brironia.mobile.android.ulsinventory.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brironia.mobile.android.ulsinventory.R;

/**
 * Binding for search_stockrooms_fragment_layout. It has no variables and no observed fields, so a rebind only
 * clears the dirty flag.
 */
public class SearchStockroomsFragmentLayoutBindingImpl extends SearchStockroomsFragmentLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The slot numbers here must match the indexes the constructor casts; buttonSearch is 1
        // and svBarcode is 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.buttonSearch, 1);
        sViewsWithIds.put(R.id.partNumberSpinner, 2);
        sViewsWithIds.put(R.id.partNumberTxt, 3);
        sViewsWithIds.put(R.id.scanMsg, 4);
        sViewsWithIds.put(R.id.svBarcode, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SearchStockroomsFragmentLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the root plus five ids; an id added to the table needs this size raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SearchStockroomsFragmentLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.Spinner) bindings[2]
            , (android.widget.AutoCompleteTextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.view.SurfaceView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag mapBindings read, before setRootTag stores the binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every call resets the flag to the single bit 0x1, whatever was set before, and
                // asks for a rebind.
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
