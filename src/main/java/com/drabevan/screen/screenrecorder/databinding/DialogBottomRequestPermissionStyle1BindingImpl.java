/*
 * Concrete binding for the first bottom permission-request dialog. The static id table gives each
 * of eleven view ids a slot from 1 to 11, mapBindings fills a twelve-slot array from the root, and
 * the private constructor casts each slot into the matching parent field. The dirty-flag word then
 * drives rebinding, though with no variables a rebind only resets it.
 */
package com.drabevan.screen.screenrecorder.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.drabevan.screen.screenrecorder.R;

public class DialogBottomRequestPermissionStyle1BindingImpl extends DialogBottomRequestPermissionStyle1Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The slot numbers here must match the casts below. For example, R.id.frAds goes to slot
        // 11, which the constructor casts to TemplateViewMultiAds; changing only one side either
        // throws a ClassCastException or wires the wrong view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imPhone, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.guideline, 3);
        sViewsWithIds.put(R.id.btnRequestStorage, 4);
        sViewsWithIds.put(R.id.tvStep1, 5);
        sViewsWithIds.put(R.id.btnRequestCameraVideo, 6);
        sViewsWithIds.put(R.id.tvStep2, 7);
        sViewsWithIds.put(R.id.imAccessibility, 8);
        sViewsWithIds.put(R.id.im_permission, 9);
        sViewsWithIds.put(R.id.frame_layout_ads, 10);
        sViewsWithIds.put(R.id.frAds, 11);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DialogBottomRequestPermissionStyle1BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: slot 0 for the root ConstraintLayout plus the eleven mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private DialogBottomRequestPermissionStyle1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[4]
            , (com.google.android.ads.nativetemplates.TemplateViewMultiAds) bindings[11]
            , (android.widget.FrameLayout) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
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
        // Stays true from construction until the first executeBindings, because the flag starts at
        // -1 and invalidateAll sets it to 1.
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
        // No observable fields are registered (the local field count is 0), so this never handles
        // a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only the flag is reset and no view is written, so the views keep whatever the layout
            // or callers set on them.
            mDirtyFlags = 0;
        }
    }
}
