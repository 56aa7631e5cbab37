/*
 * Concrete binding for the ads layout. mapBindings fills two slots, the CardView root at 0 and the
 * frAds view at 1, and the constructor passes them to the parent. A rebind only toggles a
 * dirty-flag word, because this binding has no variables or expressions.
 */
package com.drabevan.screen.screenrecorder.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabevan.screen.screenrecorder.R;

public class ViewAdsBindingImpl extends ViewAdsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only frAds needs an id entry; slot 0 is always the root.
        sViewsWithIds.put(R.id.frAds, 1);
    }

    /**
     * Nonzero means a rebind is pending. It starts at -1 and becomes 0x1 once the constructor
     * invalidates.
     */
    private long mDirtyFlags = -1L;
    public ViewAdsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots are needed: the root plus frAds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ViewAdsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (com.google.android.ads.nativetemplates.TemplateViewMultiAds) bindings[1]
            );
        // clAds is the root, so its tag is cleared directly.
        this.clAds.setTag(null);
        // Records this binding on the root view for later lookup.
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
        // Returns true for every variable id while storing nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this reports no change for every call.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags completes the rebind; no view is touched.
            mDirtyFlags = 0;
        }
    }
}
