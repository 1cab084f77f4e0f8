/*
 * Shows a SiteStockroom in the stockroom item. setSiteStockRoom stores the stockroom, sets dirty
 * bit 0x2, notifies property 5 and requests a rebind. executeBindings then copies the stockroom
 * name into the text view, its selected flag into the checked view, and its backorders flag into
 * the backorders view's visibility. Every write to the dirty-flag word happens under
 * synchronized(this). With no id map, all four views are located through binding tags, with the
 * root in slot 0.
 */
package com.brironia.mobile.android.ulsinventory.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemStockroomBindingImpl extends ItemStockroomBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Begins with every bit set; the constructor's invalidateAll then narrows this to 0x4.
     */
    private long mDirtyFlags = -1L;

    public ItemStockroomBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots, as read from the casts: root 0, stockroomNameText 1, backorders 2,
        // stockroomName 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemStockroomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.CheckedTextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.backorders.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.stockroomName.setTag(null);
        this.stockroomNameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidate bit. The 0x6 mask in executeBindings covers both it
                // and the stockroom bit 0x2, so a full invalidate rebinds all three views even
                // while the stockroom is null.
                mDirtyFlags = 0x4L;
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
        // Id 13 selects the View variable and id 5 the stockroom; any other id returns false.
        if (13 == variableId) {
            setView((android.view.View) variable);
        }
        else if (5 == variableId) {
            setSiteStockRoom((com.brironia.mobile.android.ulsinventory.persistence.entity.SiteStockroom) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setView(@Nullable android.view.View View) {
        // Only stores the view: no dirty bit, notification or rebind follows, and executeBindings
        // never reads mView.
        this.mView = View;
    }
    @Override
    public void setSiteStockRoom(@Nullable com.brironia.mobile.android.ulsinventory.persistence.entity.SiteStockroom SiteStockRoom) {
        this.mSiteStockRoom = SiteStockRoom;
            // The bit is set before the rebind request so the pending executeBindings sees the
            // change.
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            // Property 5 is the same id that setVariable maps to the stockroom, so listeners
            // observing that property are told of the new value.
            notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock. A setter call during binding
            // therefore sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean siteStockRoomIsBackOrders = false;
        int siteStockRootIsBackOrders = 0;
        String siteStockRoommStockroomName = null;
        boolean siteStockRoomIsSelected = false;
        com.brironia.mobile.android.ulsinventory.persistence.entity.SiteStockroom siteStockRoom = mSiteStockRoom;

        // For example, after setSiteStockRoom the flags are 0x2, and 0x2 & 0x6 = 0x2, which is
        // nonzero; after construction they are 0x4, and 0x4 & 0x6 = 0x4, so both cases bind.
        if ((dirtyFlags & 0x6L) != 0) {


                // With a null stockroom the defaults stay in place: name null, not selected and no
                // backorders, so the backorders view is set to GONE.
                if (siteStockRoom != null) {
                    // read siteStockRoom.backOrders
                    siteStockRoomIsBackOrders = siteStockRoom.isBackOrders();
                    // read siteStockRoom.stockroomName
                    siteStockRoommStockroomName = siteStockRoom.getStockroomName();
                    // read siteStockRoom.selected
                    siteStockRoomIsSelected = siteStockRoom.isSelected();
                }
            // Marks in the local flag copy which branch the visibility choice took: 0x10 for
            // backorders, 0x8 otherwise.
            if((dirtyFlags & 0x6L) != 0) {
                if(siteStockRoomIsBackOrders) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read siteStockRoom.backOrders ? View.VISIBLE : View.GONE
                siteStockRootIsBackOrders = ((siteStockRoomIsBackOrders) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // For example, a stockroom with backorders true and selected false makes the backorders
        // view VISIBLE, unchecks the name view and sets its name text.
        if ((dirtyFlags & 0x6L) != 0) {

            this.backorders.setVisibility(siteStockRootIsBackOrders);
            this.stockroomName.setChecked(siteStockRoomIsSelected);
            // The text goes through TextViewBindingAdapter rather than a direct setText call, and
            // a null name is passed through as is.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stockroomNameText, siteStockRoommStockroomName);
        }
    }
}
