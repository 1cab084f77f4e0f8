/*
 * Connects the views of home_fragment to the binding. The public constructor walks the inflated
 * tree once with mapBindings, and the private one casts each slot to its view type and hands the
 * views to the base class before marking the binding dirty. After that, invalidateAll,
 * hasPendingBindings and executeBindings only set, test and clear the one dirty flag, each under
 * the binding's own lock.
 */
package com.brironia.mobile.android.ulsinventory.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brironia.mobile.android.ulsinventory.R;

/**
 * Binding for home_fragment. It has no variables and no observed fields, so a rebind only
 * clears the dirty flag.
 */
public class HomeFragmentBindingImpl extends HomeFragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so the
        // seven ids take slots 1 to 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.countStockButton, 1);
        sViewsWithIds.put(R.id.receiveStockButton, 2);
        sViewsWithIds.put(R.id.scanAndGoButton, 3);
        sViewsWithIds.put(R.id.searchStockroomsButton, 4);
        sViewsWithIds.put(R.id.takeStockButton, 5);
        sViewsWithIds.put(R.id.ulsLogo, 6);
        sViewsWithIds.put(R.id.usernameLabel, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public HomeFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the array size: the root in slot 0 plus the seven id slots, so bindings[7] is the
        // last usable index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private HomeFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the plain tag that mapBindings read to find this root; setRootTag then stores the
        // binding itself on the view, so a later bind call can find it.
        this.mboundView0.setTag(null);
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
