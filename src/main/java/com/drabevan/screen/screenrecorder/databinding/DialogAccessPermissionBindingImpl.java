/*
 * Concrete binding for the access-permission dialog: it finds the layout's views, hands them to
 * the parent's fields, and keeps a dirty-flag word that drives the rebind cycle. The layout
 * declares no variables or observed fields, so a rebind only clears the flag and changes no view.
 */
package com.drabevan.screen.screenrecorder.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.drabevan.screen.screenrecorder.R;

public class DialogAccessPermissionBindingImpl extends DialogAccessPermissionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. The slot numbers decide which cast
        // in the private constructor receives which view, so adding a view means changing both
        // places together.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTitleDialog, 1);
        sViewsWithIds.put(R.id.tvContentDialog, 2);
        sViewsWithIds.put(R.id.view12, 3);
        sViewsWithIds.put(R.id.tv_allow, 4);
    }
    /**
     * Starts with all bits set, so the binding counts as pending even before invalidateAll runs;
     * any non-zero value means a rebind is due.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public DialogAccessPermissionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: index 0 holds the root FrameLayout and indexes 1 to 4 hold the four mapped
        // ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogAccessPermissionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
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
}
