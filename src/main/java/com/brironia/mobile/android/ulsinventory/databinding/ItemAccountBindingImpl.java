/*
 * Renders an Account into an item_account row. setAccount and setRegion store a value, set a dirty
 * bit and request a rebind; executeBindings later turns the dirty bits into view updates. The
 * account's backorder flag decides whether the backorders label shows, and the region decides
 * whether the account number is displayed as is or hyphenated. Dirty bits 0x1 (account), 0x2
 * (region) and 0x8 (full invalidation) are read and cleared under a lock on the binding, and
 * higher bits then record which branch each decision took.
 */
package com.brironia.mobile.android.ulsinventory.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.brironia.mobile.android.ulsinventory.eu.R;
import com.brironia.mobile.android.ulsinventory.responses.Account;

public class ItemAccountBindingImpl extends ItemAccountBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the chevron is found by id. The account number and the backorders label fill slots
        // 1 and 2 from their binding tags, which the constructor clears afterwards.
        sViewsWithIds.put(R.id.chevronImgView, 3);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ItemAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.accountNumber.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textViewBackorders.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 forces every expression to run on the next bind, since both masks 0x9
                // and 0xb include it.
                mDirtyFlags = 0x8L;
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
        // Ids 1 and 8 match the ids passed to notifyPropertyChanged in setAccount and setRegion;
        // unknown ids return false.
        if (1 == variableId) {
            setAccount((Account) variable);
        }
        else if (8 == variableId) {
            setRegion((String) variable);
        }
        else if (13 == variableId) {
            setView((View) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setAccount(@Nullable Account account) {
        this.mAccount = account;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setRegion(@Nullable String region) {
        this.mRegion = region;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    /**
     * Sets no dirty bit and requests no rebind, so a new view alone never triggers
     * executeBindings.
     */
    public void setView(@Nullable android.view.View View) {
        this.mView = View;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then zeroing under the lock means a setter running meanwhile sets its
            // bit afresh and schedules another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Account account = mAccount;
        String region = mRegion;
        int backordersVisibility = 0;
        boolean regionIsUS = false;
        String accountNumberValue = null;
        String formattedAccountNumber = null;
        String accountNumberText = null;

        // Mask 0x9 recomputes visibility only when the account changed or everything is invalid. A
        // null account counts as no backorder, so the label becomes GONE.
        if ((dirtyFlags & 0x9L) != 0) {
            boolean backorderFlag = false;
            if (account != null) {
                backorderFlag = account.getBackorderFlag();
            }
            // Bits 0x20 and 0x10 record which branch was taken; nothing below reads them.
            dirtyFlags |= backorderFlag ? 0x20L : 0x10L;
            backordersVisibility = backorderFlag ? View.VISIBLE : View.GONE;
        }
        // Mask 0xb is used because the text depends on both the account and the region. A null
        // region, or any string not equal to the targetRegionUS resource, is treated as outside
        // the US.
        if ((dirtyFlags & 0xbL) != 0) {
            if (region != null) {
                regionIsUS = region.equals(this.accountNumber.getResources()
                        .getString(com.brironia.mobile.android.ulsinventory.R.string.targetRegionUS));
            }
            dirtyFlags |= regionIsUS ? 0x80L : 0x40L;
        }
        // Runs whenever the region block set 0x80 or 0x40, that is, whenever the text must be
        // rebuilt.
        if ((dirtyFlags & 0xc0L) != 0) {
            if (account != null) {
                accountNumberValue = account.getAccountNumber();
            }
            // In the US region the account number gets a hyphen after its sixth character
            if ((dirtyFlags & 0x80L) != 0 && accountNumberValue != null) {
                // Example: "12345678" becomes "123456", then the hyphen_symbol string, then "78".
                // A number of six characters or fewer is followed by the hyphen alone.
                String tail = accountNumberValue.substring(Math.min(6, accountNumberValue.length()));
                String head = accountNumberValue.substring(0, Math.min(6, accountNumberValue.length()));
                formattedAccountNumber = head.concat(this.accountNumber.getResources()
                        .getString(com.brironia.mobile.android.ulsinventory.R.string.hyphen_symbol)).concat(tail);
            }
        }
        // Outside the US the raw number is shown. With a null account the view is given null text.
        if ((dirtyFlags & 0xbL) != 0) {
            accountNumberText = regionIsUS ? formattedAccountNumber : accountNumberValue;
            TextViewBindingAdapter.setText(this.accountNumber, accountNumberText);
        }
        // Applied only under mask 0x9, so a change to the region alone leaves the label as it was
        // rather than applying the default of 0.
        if ((dirtyFlags & 0x9L) != 0) {
            this.textViewBackorders.setVisibility(backordersVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
