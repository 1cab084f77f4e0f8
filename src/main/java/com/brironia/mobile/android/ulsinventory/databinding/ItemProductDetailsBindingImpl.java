/*
 * Binds the product-details item layout by finding its views through a slot array of 17 entries
 * and handing the typed views to the superclass constructor. A dirty-flag word, guarded by
 * synchronized(this), records whether a rebind is pending. Construction ends with invalidateAll,
 * which sets a flag and requests a rebind, and executeBindings then clears the flags. The single
 * accepted variable, the product details item, is only stored, so no view content is written from
 * it here.
 */
package com.brironia.mobile.android.ulsinventory.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brironia.mobile.android.ulsinventory.R;

public class ItemProductDetailsBindingImpl extends ItemProductDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is left for the root layout. The
     * ids come from two resource classes, and each slot number must match the cast index used in
     * the private constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.guideline_start, 1);
        sViewsWithIds.put(R.id.guideline_end, 2);
        sViewsWithIds.put(R.id.guideline_top, 3);
        sViewsWithIds.put(R.id.guideline_center, 4);
        sViewsWithIds.put(com.brironia.mobile.android.ulsinventory.eu.R.id.partNumberLabel, 5);
        sViewsWithIds.put(com.brironia.mobile.android.ulsinventory.eu.R.id.txtPartNumber, 6);
        sViewsWithIds.put(com.brironia.mobile.android.ulsinventory.eu.R.id.mfrNumberLabel, 7);
        sViewsWithIds.put(com.brironia.mobile.android.ulsinventory.eu.R.id.txtMfrNumber, 8);
        sViewsWithIds.put(R.id.DescriptionLabel, 9);
        sViewsWithIds.put(com.brironia.mobile.android.ulsinventory.eu.R.id.txtDescription, 10);
        sViewsWithIds.put(R.id.UnitsAndPriceLabel, 11);
        sViewsWithIds.put(com.brironia.mobile.android.ulsinventory.eu.R.id.txtUnits, 12);
        sViewsWithIds.put(R.id.qtyLabel, 13);
        sViewsWithIds.put(com.brironia.mobile.android.ulsinventory.eu.R.id.etxtQty, 14);
        sViewsWithIds.put(com.brironia.mobile.android.ulsinventory.eu.R.id.btnAddCart, 15);
        sViewsWithIds.put(com.brironia.mobile.android.ulsinventory.eu.R.id.btnPlaceOrder, 16);
    }

    /**
     * Starts at -1 so every bit is set, and hasPendingBindings reports true even before the
     * constructor reaches invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ItemProductDetailsBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the array size: the root in slot 0 plus the sixteen ids mapped in slots 1 to 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ItemProductDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are positional, so each cast must pick the slot that sViewsWithIds gave that
        // view; for example, bindings[9] is DescriptionLabel and bindings[0] is the root layout.
        // The local field count of 0 means no observable fields are watched.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.Button) bindings[15]
            , (android.widget.Button) bindings[16]
            , (android.widget.EditText) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[12]
            );
        // Clears the tag on the root layout; setRootTag then records this binding on the root
        // view.
        this.layoutReceiveOrderDetails.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any earlier flags with the single bit 0x2; nothing reads that bit, so
                // it only makes the binding count as pending until executeBindings runs.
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
        // 3 is the only variable id this binding recognizes; any other id leaves the variable
        // unset and returns false.
        if (3 == variableId) {
            setItems((com.brironia.mobile.android.ulsinventory.responses.UiProductDetails) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItems(@Nullable com.brironia.mobile.android.ulsinventory.responses.UiProductDetails Items) {
        // Stores the item without setting a dirty bit or requesting a rebind, so calling this
        // alone changes no view.
        this.mItems = Items;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to 0 is the whole binding pass here; afterwards hasPendingBindings returns
            // false.
            mDirtyFlags = 0;
        }
    }
}
