/*
 * Maps one dialog layout's views into typed references and tracks a single dirty bit for them. The
 * public constructor has mapBindings collect the root and 16 tagged views into a 17-slot array.
 * The private constructor casts those slots into the superclass, tags the root and calls
 * invalidateAll, which schedules a rebind through requestRebind. invalidateAll, hasPendingBindings
 * and executeBindings share mDirtyFlags under the instance lock.
 */
package com.drabevan.screen.screenrecorder.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.drabevan.screen.screenrecorder.R;

/**
 * The layout declares no variables and no observed fields, so binding state is a single
 * dirty bit and executeBindings never writes to the views.
 */
public class DialogToolsSettingBindingV23Impl extends DialogToolsSettingBinding {

    /**
     * Null because no layout is mapped in through IncludedLayouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives each view id its slot in the array mapBindings fills; slot 0 holds the root, so these
     * ids use slots 1 to 16.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ctl_root, 1);
        sViewsWithIds.put(R.id.iv_camera, 2);
        sViewsWithIds.put(R.id.iv_brush, 3);
        sViewsWithIds.put(R.id.iv_take_photo, 4);
        sViewsWithIds.put(R.id.tv_region_recording, 5);
        sViewsWithIds.put(R.id.view_click_direction, 6);
        sViewsWithIds.put(R.id.tv_direction_value, 7);
        sViewsWithIds.put(R.id.view_click_sound_settings, 8);
        sViewsWithIds.put(R.id.tv_mic_sound, 9);
        sViewsWithIds.put(R.id.tv_divider, 10);
        sViewsWithIds.put(R.id.tv_internal_sound, 11);
        sViewsWithIds.put(R.id.tv_timed_recording, 12);
        sViewsWithIds.put(R.id.view_click_timed_recording, 13);
        sViewsWithIds.put(R.id.progress_circular, 14);
        sViewsWithIds.put(R.id.tvTime, 15);
        sViewsWithIds.put(R.id.group_timed_recording, 16);
    }
    /**
     * All bits set at first; this initializer runs after super(...) returns, and the constructor's
     * invalidateAll then replaces it with the single bit 0x1.
     */
    private long mDirtyFlags = -1L;

    public DialogToolsSettingBindingV23Impl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the root slot plus the 16 ids mapped above; mapBindings returns the views as
        // untyped objects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private DialogToolsSettingBindingV23Impl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: slot 3 (iv_brush) is
        // passed before slot 2 (iv_camera), and slot 0 goes sixth. A view of another class makes
        // its cast throw ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.Group) bindings[16]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.drabevan.screen.screenrecorder.ui.custom.CircularProgressView) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[13]
            );
        // Clears layoutRoot's tag before setRootTag stores this binding on root.
        this.layoutRoot.setTag(null);
        setRootTag(root);
        // Runs last, so the first rebind is requested only after every view reference is assigned.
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
            // Any non-zero value counts as pending until executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports every id as handled and keeps no value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // False tells the base class that no field change needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only the flag is cleared; no view is written, so whatever callers set on the views
            // stays.
            mDirtyFlags = 0;
        }
    }
}
