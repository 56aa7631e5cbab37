/*
 * Concrete binding for layout_edit_main_video. A static table gives each of twenty child ids a
 * slot, mapBindings walks the inflated tree to fill a 21-slot array, and the private constructor
 * casts the slots into the base class's typed fields while keeping slot 0, the root
 * ConstraintLayout, for itself. A dirty flag, guarded by the binding's lock, tracks whether a
 * rebind is pending; executeBindings only clears it, so no view is written during a rebind.
 */
package com.drabevan.screen.screenrecorder.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.drabevan.screen.screenrecorder.R;

public class LayoutEditMainVideoBindingImpl extends LayoutEditMainVideoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 20 follow the order of the puts; 0 is reserved for the root, so the table
        // plus the root fill all 21 array entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imStart, 1);
        sViewsWithIds.put(R.id.guideline, 2);
        sViewsWithIds.put(R.id.imPause, 3);
        sViewsWithIds.put(R.id.tvStartVideo, 4);
        sViewsWithIds.put(R.id.seekbarVideo, 5);
        sViewsWithIds.put(R.id.tvEndVideo, 6);
        sViewsWithIds.put(R.id.imPreviewVideo, 7);
        sViewsWithIds.put(R.id.vBorderPreviewVideo, 8);
        sViewsWithIds.put(R.id.llAction, 9);
        sViewsWithIds.put(R.id.tvTrim, 10);
        sViewsWithIds.put(R.id.tvMusic, 11);
        sViewsWithIds.put(R.id.tvText, 12);
        sViewsWithIds.put(R.id.tvSticker, 13);
        sViewsWithIds.put(R.id.tvCrop, 14);
        sViewsWithIds.put(R.id.tvRotate, 15);
        sViewsWithIds.put(R.id.llEditText, 16);
        sViewsWithIds.put(R.id.tvEditText, 17);
        sViewsWithIds.put(R.id.tvAddText, 18);
        sViewsWithIds.put(R.id.tvDeleteText, 19);
        sViewsWithIds.put(R.id.tvDuplicate, 20);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * -1 marks all bits dirty until the constructor's invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public LayoutEditMainVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 covers slots 0 through 20; a new view needs a new unique slot and this count raised
        // by one, or its slot falls outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private LayoutEditMainVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument reads the slot the table gave that id, e.g. tvAddText was put at 18 so
        // bindings[18] fills it, and the Guideline at slot 2 goes first only because the base
        // constructor lists fields alphabetically.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.SeekBar) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (android.widget.TextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (android.view.View) bindings[8]
            );
        // The root is held here because the base class exposes no field for it; clearing its tag
        // removes the inflation marker that mapBindings used to place it in slot 0.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so later lookups on that view can find it.
        setRootTag(root);
        // Called after every field is set, so the first scheduled rebind sees a fully built
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value, here the single bit 0x1, makes hasPendingBindings return
                // true until executeBindings runs.
                mDirtyFlags = 0x1L;
        }
        // Posts the rebind instead of running it now, so several invalidations before the next
        // frame cost one pass.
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
        // Accepts any id and never reads the value, so no view changes when a variable is set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing under the same lock as invalidateAll keeps the flag read and written by one
            // thread at a time.
            mDirtyFlags = 0;
        }
    }
}
