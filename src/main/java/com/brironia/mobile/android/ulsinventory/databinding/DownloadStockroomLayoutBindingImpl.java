/*
 * Concrete binding for download_stockroom_layout. The constructor looks up the seven named views
 * and the root LinearLayout, hands them to the base class and schedules an initial rebind. Its
 * single variable, the download view model, is only stored: executeBindings writes nothing to any
 * view and just clears the dirty flags. Reads and writes of the flag word synchronize on the
 * binding instance.
 */
package com.brironia.mobile.android.ulsinventory.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brironia.mobile.android.ulsinventory.downloadStockRoom.DownloadStockroomFragmentViewModel;
import com.brironia.mobile.android.ulsinventory.eu.R;

public class DownloadStockroomLayoutBindingImpl extends DownloadStockroomLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array mapBindings returns. Slot 0 is the root, so
        // the named views fill slots 1 to 7 and the array size passed below is 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.txtCompanyName, 1);
        sViewsWithIds.put(R.id.txtSelectedCount, 2);
        sViewsWithIds.put(com.brironia.mobile.android.ulsinventory.R.id.txtClearAll, 3);
        sViewsWithIds.put(R.id.stockroomRecyclerView, 4);
        sViewsWithIds.put(com.brironia.mobile.android.ulsinventory.R.id.btnDownloadAll, 5);
        sViewsWithIds.put(R.id.btnDownloadSelected, 6);
        sViewsWithIds.put(R.id.btnDownloadLogout, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DownloadStockroomLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DownloadStockroomLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero means there are no observable fields to watch, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            , (Button) bindings[5]
            , (Button) bindings[7]
            , (Button) bindings[6]
            , (RecyclerView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full invalidation. The constructor calls this, so the field's
                // all-ones start value is replaced before the first bind.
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
        // 10 is the only variable id this binding accepts; any other id returns false, so the
        // caller knows nothing was set.
        if (10 == variableId) {
            setStockroomitemsviewModelDownload((DownloadStockroomFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the reference without setting a dirty bit or calling notifyPropertyChanged, so
     * observers of the getter are not told of the change.
     */
    public void setStockroomitemsviewModelDownload(@Nullable DownloadStockroomFragmentViewModel StockroomitemsviewModelDownload) {
        this.mStockroomitemsviewModelDownload = StockroomitemsviewModelDownload;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so executing only resets the flags, and hasPendingBindings then
            // reports false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
