/*
 * Concrete binding for the custom sound settings layout. A static table gives each of 47 view ids
 * a slot from 1 to 47, mapBindings fills a 48-slot array from the inflated tree, and the private
 * constructor casts each slot and passes it to the parent in field order. The NestedScrollView
 * root sits in slot 0 and is kept in a field of its own. The layout has no variables or observed
 * fields, so the rest of the class only tracks one dirty bit.
 */
package com.drabevan.screen.screenrecorder.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.drabevan.screen.screenrecorder.R;

public class LayoutCustomSoundSettingBindingImpl extends LayoutCustomSoundSettingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers follow the order of this table, not the field order. The constructor below
        // is what pairs each slot with a field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ctl_root, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_mute, 3);
        sViewsWithIds.put(R.id.tv_mic, 4);
        sViewsWithIds.put(R.id.tv_internal_sound, 5);
        sViewsWithIds.put(R.id.tv_internal_sound_and_mic, 6);
        // For example, cb_mute gets slot 7, and the constructor passes bindings[7] as the fourth
        // argument, which the parent stores in cbMute.
        sViewsWithIds.put(R.id.cb_mute, 7);
        sViewsWithIds.put(R.id.vInterruptCbMute, 8);
        sViewsWithIds.put(R.id.cb_mic, 9);
        sViewsWithIds.put(R.id.vInterruptCbMic, 10);
        sViewsWithIds.put(R.id.cb_internal_audio, 11);
        sViewsWithIds.put(R.id.vInterruptCbInternalAudio, 12);
        sViewsWithIds.put(R.id.cb_internal_and_mic, 13);
        sViewsWithIds.put(R.id.vInterruptCbInternalMic, 14);
        sViewsWithIds.put(R.id.tv_mic_2, 15);
        sViewsWithIds.put(R.id.view_mic, 16);
        sViewsWithIds.put(R.id.tv_volume1, 17);
        sViewsWithIds.put(R.id.tv_reset1, 18);
        sViewsWithIds.put(R.id.tv_mic_volume, 19);
        sViewsWithIds.put(R.id.view_set_volume_mic, 20);
        sViewsWithIds.put(R.id.seekbar_mic, 21);
        sViewsWithIds.put(R.id.tv_seekbar_value1, 22);
        sViewsWithIds.put(R.id.group1, 23);
        sViewsWithIds.put(R.id.tv_internal_sound_2, 24);
        sViewsWithIds.put(R.id.view_internal_sound, 25);
        sViewsWithIds.put(R.id.tv_volume2, 26);
        sViewsWithIds.put(R.id.tv_reset2, 27);
        sViewsWithIds.put(R.id.tv_internal_sound_volume, 28);
        sViewsWithIds.put(R.id.view_set_volume_internal_sound, 29);
        sViewsWithIds.put(R.id.seekbar_internal_sound, 30);
        sViewsWithIds.put(R.id.tv_seekbar_value2, 31);
        sViewsWithIds.put(R.id.group2, 32);
        sViewsWithIds.put(R.id.tv_internal_sound_and_mic2, 33);
        sViewsWithIds.put(R.id.view_internal_sound_and_mic, 34);
        sViewsWithIds.put(R.id.tv_volume3, 35);
        sViewsWithIds.put(R.id.tv_reset3, 36);
        sViewsWithIds.put(R.id.tv_internal_audio, 37);
        sViewsWithIds.put(R.id.view_set_volume_internal_sound2, 38);
        sViewsWithIds.put(R.id.seekbar_internal_sound2, 39);
        sViewsWithIds.put(R.id.tv_seekbar_value3, 40);
        sViewsWithIds.put(R.id.tv_mic3, 41);
        sViewsWithIds.put(R.id.view_set_volume_mic2, 42);
        sViewsWithIds.put(R.id.seekbar_mic2, 43);
        sViewsWithIds.put(R.id.tv_seekbar_value4, 44);
        sViewsWithIds.put(R.id.group3, 45);
        sViewsWithIds.put(R.id.group_internal, 46);
        sViewsWithIds.put(R.id.group_internal_and_mic, 47);
    }
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public LayoutCustomSoundSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size of 48 is one slot for the root plus the 47 mapped ids. A new id in the table
        // needs both a larger size and a matching argument in the super call.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 48, sIncludes, sViewsWithIds));
    }
    private LayoutCustomSoundSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical field order while the indexes jump around;
        // for example, ctlRoot is bindings[1] and group1 is bindings[23]. Each cast must match the
        // type of the view found in that slot, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[13]
            , (android.widget.CheckBox) bindings[11]
            , (android.widget.CheckBox) bindings[9]
            , (android.widget.CheckBox) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.Group) bindings[23]
            , (androidx.constraintlayout.widget.Group) bindings[32]
            , (androidx.constraintlayout.widget.Group) bindings[45]
            , (androidx.constraintlayout.widget.Group) bindings[46]
            , (androidx.constraintlayout.widget.Group) bindings[47]
            , (android.widget.SeekBar) bindings[30]
            , (android.widget.SeekBar) bindings[39]
            , (android.widget.SeekBar) bindings[21]
            , (android.widget.SeekBar) bindings[43]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[35]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[34]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[29]
            , (android.view.View) bindings[38]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[42]
            );
        // The scroll view root is not among the parent's fields, so it is cast here from slot 0.
        // Its tag is cleared after mapping, and then setRootTag attaches this binding to it.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Construction ends with bit 0 dirty and a rebind requested, so hasPendingBindings is true
        // until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment replaces the flags rather than ORing into them, so any earlier
                // state collapses to the single bit this layout uses.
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
        // No observed fields are registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is evaluated or written to views here. Clearing the flags under the same
            // lock that invalidateAll uses is the whole rebind.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with all bits set, so the binding reads as pending from the moment this field is
     * initialised until invalidateAll narrows the flags to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
