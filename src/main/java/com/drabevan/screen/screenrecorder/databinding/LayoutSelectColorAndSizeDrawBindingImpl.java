/*
 * Concrete binding for the color-and-size drawing layout. It locates the layout's views once,
 * passes them to the parent constructor, and keeps a dirty-flag word that the rebind cycle sets
 * and clears. mapBindings walks the tree from root and places each view whose id appears in
 * sViewsWithIds into the slot that table gives; slot 0 holds the root. This binding has no
 * variables or observed fields, so a rebind only clears the flags and never updates a view.
 */
package com.drabevan.screen.screenrecorder.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabevan.screen.screenrecorder.R;

public class LayoutSelectColorAndSizeDrawBindingImpl extends LayoutSelectColorAndSizeDrawBinding {

    /**
     * With no included layouts, mapBindings resolves every slot from the id table alone.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the bindings array. Slots 1 to 22 are used and slot 0
        // is kept for the root, which is why mapBindings is asked for 23 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ctl_draw, 1);
        sViewsWithIds.put(R.id.preview_line, 2);
        sViewsWithIds.put(R.id.iv_close2, 3);
        sViewsWithIds.put(R.id.seekbar_brush_size, 4);
        sViewsWithIds.put(R.id.view_white_color, 5);
        sViewsWithIds.put(R.id.iv_check_white, 6);
        sViewsWithIds.put(R.id.iv_check_black, 7);
        sViewsWithIds.put(R.id.iv_check_red, 8);
        sViewsWithIds.put(R.id.iv_check_blue, 9);
        sViewsWithIds.put(R.id.iv_check_yellow, 10);
        sViewsWithIds.put(R.id.iv_check_purple, 11);
        sViewsWithIds.put(R.id.iv_check_green, 12);
        sViewsWithIds.put(R.id.iv_check_magenta, 13);
        sViewsWithIds.put(R.id.view_black_color, 14);
        sViewsWithIds.put(R.id.view_red_color, 15);
        sViewsWithIds.put(R.id.view_blue_color, 16);
        sViewsWithIds.put(R.id.view_yellow_color, 17);
        sViewsWithIds.put(R.id.view_purple_color, 18);
        sViewsWithIds.put(R.id.view_green_color, 19);
        sViewsWithIds.put(R.id.view_magenta_color, 20);
        sViewsWithIds.put(R.id.view_arrow_top, 21);
        sViewsWithIds.put(R.id.view_arrow_bottom, 22);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Guarded by this object's lock. It starts at -1, with every bit set, and the constructor's
     * invalidateAll narrows it to bit 0; any nonzero value means a rebind is pending.
     */
    private long dirtyFlags = -1L;
    public LayoutSelectColorAndSizeDrawBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 23 must be one more than the highest slot in sViewsWithIds so that the array
        // reaches slot 22.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private LayoutSelectColorAndSizeDrawBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type the parent expects. For example, R.id.iv_check_black maps
        // to slot 7, and bindings[7] is the second view argument, so it becomes ivCheckBlack. A
        // wrong index can fail the cast or swap two fields of the same type.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[3]
            , (com.drabevan.screen.screenrecorder.ui.custom.LinePathView) bindings[2]
            , (android.widget.SeekBar) bindings[4]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[17]
            );
        // Slot 0 is the root ConstraintLayout; it is kept privately because the parent exposes no
        // field for it.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Records this binding on the root view so that a later lookup of the root's binding
        // returns this object.
        setRootTag(root);
        // Marks the binding dirty and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flags are written under this object's lock. hasPendingBindings reads them, and
        // executeBindings clears them, under the same lock.
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        // Schedules executeBindings rather than running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no variable fields to store into, any value is discarded and true is returned for
        // every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, matching the local field count of 0, so no field change
        // ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no expressions to evaluate, running the bindings only resets the flags, after which
        // hasPendingBindings returns false.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
