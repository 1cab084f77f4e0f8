/*
 * Implements the count_take_stock_fragment_layout binding for a layout that holds only plain
 * views, with no variables or expressions. The constructor collects fourteen views into a slot
 * array via mapBindings, hands thirteen of them to the parent constructor and keeps the root
 * ConstraintLayout itself. Dirty-flag handling follows the ViewDataBinding contract, but
 * executeBindings has nothing to write and only clears the flag.
 */
package com.brironia.mobile.android.ulsinventory.databinding;

import android.util.SparseIntArray;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brironia.mobile.android.ulsinventory.eu.R;

public class CountTakeStockFragmentLayoutBindingImpl extends CountTakeStockFragmentLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each non-root view is found by id and placed in slots 1 to 13, while slot 0 holds the
        // root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scanLayout, 1);
        sViewsWithIds.put(com.brironia.mobile.android.ulsinventory.R.id.guideline_top, 2);
        sViewsWithIds.put(com.brironia.mobile.android.ulsinventory.R.id.guideline_start, 3);
        sViewsWithIds.put(com.brironia.mobile.android.ulsinventory.R.id.guideline_center_horizontal, 4);
        sViewsWithIds.put(com.brironia.mobile.android.ulsinventory.R.id.guideline_center, 5);
        sViewsWithIds.put(com.brironia.mobile.android.ulsinventory.R.id.guideline_end, 6);
        sViewsWithIds.put(R.id.svBarcode, 7);
        sViewsWithIds.put(R.id.reticuleTopLeft, 8);
        sViewsWithIds.put(R.id.reticuleBottomLeft, 9);
        sViewsWithIds.put(R.id.reticuleTopRight, 10);
        sViewsWithIds.put(R.id.reticuleBottomRight, 11);
        sViewsWithIds.put(R.id.scanMsg, 12);
        sViewsWithIds.put(R.id.stockRecyclerView, 13);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public CountTakeStockFragmentLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots: the root at 0 plus the thirteen id-mapped views; for example guideline_center
        // lands in slot 5, which the next constructor passes on as guidelineCenter.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private CountTakeStockFragmentLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Guideline) bindings[5]
            , (Guideline) bindings[4]
            , (Guideline) bindings[6]
            , (Guideline) bindings[3]
            , (Guideline) bindings[2]
            , (ImageView) bindings[9]
            , (ImageView) bindings[11]
            , (ImageView) bindings[8]
            , (ImageView) bindings[10]
            , (View) bindings[1]
            , (TextView) bindings[12]
            , (RecyclerView) bindings[13]
            , (SurfaceView) bindings[7]
            );
        // The root is not a field of the parent class, so it is kept here; its binding tag is
        // cleared and setRootTag stores this binding on the root view.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the single flag, so hasPendingBindings reports true until the first executeBindings
        // clears it.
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
        // Accepts any id and stores nothing, because this layout declares no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched (the local field count is 0), so no field change
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag under the lock is the only work, since a rebind has no expression to
        // apply to any view.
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
