/*
 * Binds a layout that holds four copies of one control strip, one per side: top, right, bottom and
 * left. Each copy has a ConstraintLayout root, close, start, home, setting and tool-setting
 * ImageViews, a time TextView and a plain View. The static table gives each of the 32 ids a slot
 * from 1 to 32. mapBindings fills a 33-slot array with the root in slot 0, and the private
 * constructor casts every slot for the superclass. After that, the only binding state is one dirty
 * bit, set by invalidateAll and cleared by executeBindings.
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
public class LayoutRecordExpandedFloatingBindingImpl extends LayoutRecordExpandedFloatingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each side takes eight consecutive slots in the order root, close, time view, time text,
        // start, home, setting, tool setting. Top uses 1 to 8, right 9 to 16, bottom 17 to 24 and
        // left 25 to 32.
        sViewsWithIds.put(R.id.ctl_root_top, 1);
        sViewsWithIds.put(R.id.iv_close_top, 2);
        sViewsWithIds.put(R.id.view_time_top, 3);
        sViewsWithIds.put(R.id.tv_time_top, 4);
        sViewsWithIds.put(R.id.iv_start_top, 5);
        sViewsWithIds.put(R.id.iv_home_top, 6);
        sViewsWithIds.put(R.id.iv_setting_top, 7);
        sViewsWithIds.put(R.id.iv_tool_setting_top, 8);
        sViewsWithIds.put(R.id.ctl_root_right, 9);
        sViewsWithIds.put(R.id.iv_close_right, 10);
        sViewsWithIds.put(R.id.view_time_right, 11);
        sViewsWithIds.put(R.id.tv_time_right, 12);
        sViewsWithIds.put(R.id.iv_start_right, 13);
        sViewsWithIds.put(R.id.iv_home_right, 14);
        sViewsWithIds.put(R.id.iv_setting_right, 15);
        sViewsWithIds.put(R.id.iv_tool_setting_right, 16);
        sViewsWithIds.put(R.id.ctl_root_bottom, 17);
        sViewsWithIds.put(R.id.iv_close_bottom, 18);
        sViewsWithIds.put(R.id.view_time_bottom, 19);
        sViewsWithIds.put(R.id.tv_time_bottom, 20);
        sViewsWithIds.put(R.id.iv_start_bottom, 21);
        sViewsWithIds.put(R.id.iv_home_bottom, 22);
        sViewsWithIds.put(R.id.iv_setting_bottom, 23);
        sViewsWithIds.put(R.id.iv_tool_setting_bottom, 24);
        sViewsWithIds.put(R.id.ctl_root_left, 25);
        sViewsWithIds.put(R.id.iv_close_left, 26);
        sViewsWithIds.put(R.id.view_time_left, 27);
        sViewsWithIds.put(R.id.tv_time_left, 28);
        sViewsWithIds.put(R.id.iv_start_left, 29);
        sViewsWithIds.put(R.id.iv_home_left, 30);
        sViewsWithIds.put(R.id.iv_setting_left, 31);
        sViewsWithIds.put(R.id.iv_tool_setting_left, 32);
    }
    /**
     * Field initializers run after super() returns, so this all-ones value is set and then
     * replaced by 0x1 in the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public LayoutRecordExpandedFloatingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 33 is slot 0 for the root plus the 32 ids above, and the highest slot used, 32, must
        // stay below it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private LayoutRecordExpandedFloatingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments are grouped by type, and within each group they run bottom, left, right,
        // top, so the indexes jump around. For example, the close icons are 18, 26, 10 and 2. An
        // index paired with the wrong type throws ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[27]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[3]
            );
        // Clears the tag on the inherited rllRoot before setRootTag(root) stores this binding on
        // the root.
        this.rllRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executePendingBindings, which ends in executeBindings clearing the bit.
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
        // Accepts any id without storing a value and always reports it as set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable fields exist. This returns false and no
        // rebind follows.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Writes nothing to the 32 views. It only clears the flag so that hasPendingBindings
            // turns false.
            mDirtyFlags = 0;
        }
    }
}
