/*
 * Keeps the activity_base_drawer views in step with the company and stockroom names. Each setter
 * stores its value, sets one dirty bit and requests a rebind. When ViewDataBinding later runs
 * executeBindings, the bits are read and cleared under the lock and, if any is set, txtCompanyName
 * gets the companyName_selectedSite string formatted with both names. The dirty bits are shared
 * state guarded by synchronizing on the binding itself.
 */
package com.brironia.mobile.android.ulsinventory.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.brironia.mobile.android.ulsinventory.eu.R;

public class ActivityBaseDrawerBindingImpl extends ActivityBaseDrawerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of views that carry no binding tag to their slot in the bindings array;
        // slots 0 to 2 hold the tagged views (the drawer root, the company text and the nav view),
        // as the casts in the constructor show.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout1, 3);
        sViewsWithIds.put(R.id.toolbar_home, 4);
        sViewsWithIds.put(R.id.toolbar_title, 5);
        sViewsWithIds.put(com.brironia.mobile.android.ulsinventory.R.id.btnBack, 6);
        sViewsWithIds.put(R.id.divider, 7);
        sViewsWithIds.put(R.id.bottom_navigation, 8);
    }

    public ActivityBaseDrawerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the size of the bindings array, slots 0 to 8, matching the highest index used
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityBaseDrawerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (BottomNavigationView) bindings[8]
            , (ImageButton) bindings[6]
            , (View) bindings[7]
            , (DrawerLayout) bindings[0]
            , (View) bindings[3]
            , (NavigationView) bindings[2]
            , (Toolbar) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[1]
            );
        // mapBindings found these three views by their binding tags; clearing the tags returns
        // them to normal use, and setRootTag then stores this binding on the root so it can be
        // looked up from the view.
        this.drawerLayout.setTag(null);
        this.navView.setTag(null);
        this.txtCompanyName.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings writes the company text even if
        // neither setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the catch-all bit from the flag mapping below; it falls inside the 0x7
                // mask that executeBindings tests, so a full invalidation always refreshes
                // txtCompanyName.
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
        // Ids 9 and 6 are the same ids the setters pass to notifyPropertyChanged; any other id
        // returns false, so the caller can tell this layout has no such variable. A value that is
        // not a String for a known id fails the cast with ClassCastException.
        if (9 == variableId) {
            setStockroomName((String) variable);
        }
        else if (6 == variableId) {
            setCompanyName((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStockroomName(@Nullable String StockroomName) {
        this.mStockroomName = StockroomName;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setCompanyName(@Nullable String CompanyName) {
        this.mCompanyName = CompanyName;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String stockroomName = mStockroomName;
        java.lang.String companyName = mCompanyName;
        java.lang.String androidStringCompanyNameSelectedSiteCompanyNameStockroomName = null;

        // Example: calling only setCompanyName("A") leaves flags at 0x2; 0x2 & 0x7 is nonzero, so
        // the string is rebuilt from companyName "A" and whatever stockroomName holds at that
        // moment.
        if ((dirtyFlags & 0x7L) != 0) {



                    // read @string/companyName_selectedSite(companyName, StockroomName)
                    androidStringCompanyNameSelectedSiteCompanyNameStockroomName = txtCompanyName.getResources().getString(com.brironia.mobile.android.ulsinventory.R.string.companyName_selectedSite, companyName, stockroomName);
        }
        // Same mask as above, so the text is written only when it was just rebuilt; with flags at
        // 0 nothing is written and the old text stays.
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.txtCompanyName, androidStringCompanyNameSelectedSiteCompanyNameStockroomName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): StockroomName
        flag 1 (0x2L): CompanyName
        flag 2 (0x4L): null
    flag mapping end*/
}
