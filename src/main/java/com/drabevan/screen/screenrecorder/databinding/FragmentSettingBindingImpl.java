/*
 * Fills FragmentSettingBinding from an inflated view tree. sViewsWithIds gives each of 23 view ids
 * a slot, and mapBindings walks the tree once to build a 24-slot array with the LinearLayout root
 * at slot 0. The private constructor casts each slot to the type of its superclass field. After
 * that the binding has nothing to evaluate: mDirtyFlags is set by invalidateAll, read by
 * hasPendingBindings and zeroed by executeBindings, each under synchronized(this).
 */
package com.drabevan.screen.screenrecorder.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabevan.screen.screenrecorder.R;

/**
 * No variables or expressions; rebinding only clears the dirty flag.
 */
public class FragmentSettingBindingImpl extends FragmentSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root, so the 23 ids below take slots 1 to 23 of the 24 passed to
        // mapBindings.
        sViewsWithIds.put(R.id.view_click_sound_settings, 1);
        sViewsWithIds.put(R.id.tv_internal_sound, 2);
        sViewsWithIds.put(R.id.tv_divider, 3);
        sViewsWithIds.put(R.id.tv_mic_sound, 4);
        sViewsWithIds.put(R.id.view_click_video_settings, 5);
        sViewsWithIds.put(R.id.tv_video_config, 6);
        sViewsWithIds.put(R.id.view_click_orientation, 7);
        sViewsWithIds.put(R.id.tv_orientation_config, 8);
        sViewsWithIds.put(R.id.view_click_video_segment_size, 9);
        sViewsWithIds.put(R.id.viewCountdown, 10);
        sViewsWithIds.put(R.id.view_click_count_down, 11);
        sViewsWithIds.put(R.id.tv_count_down_time, 12);
        sViewsWithIds.put(R.id.tv_timed_recording, 13);
        sViewsWithIds.put(R.id.tv_region_recording, 14);
        sViewsWithIds.put(R.id.cb_hide_floating, 15);
        sViewsWithIds.put(R.id.cb_keep_recording, 16);
        sViewsWithIds.put(R.id.grKeepRecord, 17);
        sViewsWithIds.put(R.id.cb_share_one_app, 18);
        sViewsWithIds.put(R.id.gr_share_one_app, 19);
        sViewsWithIds.put(R.id.tv_language, 20);
        sViewsWithIds.put(R.id.tv_rate_app, 21);
        sViewsWithIds.put(R.id.tv_help_center, 22);
        sViewsWithIds.put(R.id.tv_privacy_policy, 23);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is the root plus the 23 mapped ids, so this count must grow with any new entry in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private FragmentSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments go in the superclass's alphabetical parameter order, so slot numbers jump:
        // cbHideFloating is slot 15, cbKeepRecording 16 and cbShareOneApp 18, with grKeepRecord at
        // 17 between them. Each cast must match the view class in the layout, or construction
        // throws ClassCastException.
        super(bindingComponent, root, 0
            , (CheckBox) bindings[15]
            , (CheckBox) bindings[16]
            , (CheckBox) bindings[18]
            , (Group) bindings[17]
            , (Group) bindings[19]
            , (TextView) bindings[12]
            , (TextView) bindings[3]
            , (TextView) bindings[22]
            , (TextView) bindings[2]
            , (TextView) bindings[20]
            , (TextView) bindings[4]
            , (TextView) bindings[8]
            , (TextView) bindings[23]
            , (TextView) bindings[21]
            , (TextView) bindings[14]
            , (TextView) bindings[13]
            , (TextView) bindings[6]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[5]
            , (FrameLayout) bindings[10]
            );
        // Slot 0 is the root LinearLayout, the only view kept in a private field.
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag before setRootTag stores this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Drops mDirtyFlags from all bits set to 0x1 and schedules the first pass.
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
        // Any id is reported as set, and no variable exists for it to change.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 local fields nothing is observed, so returning false never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing else happens in a pass. Zeroing the flag ends it and makes
            // hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
