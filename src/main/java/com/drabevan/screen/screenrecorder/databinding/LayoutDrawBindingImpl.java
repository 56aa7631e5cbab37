/*
 * Concrete binding for layout_draw. A static table gives each child id a slot, mapBindings walks
 * the inflated tree to fill a 16-slot array, and the private constructor casts each slot into the
 * base class's typed fields, keeping slot 0, the root ConstraintLayout, for itself. A dirty flag
 * tracks pending rebinds; executeBindings only clears it, so a rebind writes no view state.
 */
package com.drabevan.screen.screenrecorder.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.drabevan.screen.screenrecorder.R;

public class LayoutDrawBindingImpl extends LayoutDrawBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots must be unique and run 1 to 15; 0 is left out because mapBindings fills it with
        // the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.drawing_view, 1);
        sViewsWithIds.put(R.id.ctl_function, 2);
        sViewsWithIds.put(R.id.ctl_draw, 3);
        sViewsWithIds.put(R.id.ctl_draw2, 4);
        sViewsWithIds.put(R.id.iv_close, 5);
        sViewsWithIds.put(R.id.view_container, 6);
        sViewsWithIds.put(R.id.iv_brush, 7);
        sViewsWithIds.put(R.id.iv_rectangle, 8);
        sViewsWithIds.put(R.id.iv_circle, 9);
        sViewsWithIds.put(R.id.iv_eraser, 10);
        sViewsWithIds.put(R.id.iv_rollback, 11);
        sViewsWithIds.put(R.id.iv_arrow, 12);
        sViewsWithIds.put(R.id.iv_draw, 13);
        sViewsWithIds.put(R.id.iv_camera, 14);
        sViewsWithIds.put(R.id.iv_blur, 15);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    private long mDirtyFlags = -1L;

    public LayoutDrawBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is one more than the highest slot in the table; a new view with slot 16 needs this
        // count raised or its slot falls outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private LayoutDrawBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads the slot the table assigned, e.g. iv_arrow was put at 12 so bindings[12]
        // fills ivArrow; the order follows the base constructor's parameters, not slot numbers.
        super(bindingComponent, root, 0
            , (com.drabevan.screen.screenrecorder.ui.custom.CustomEditColorAndSizeView) bindings[3]
            , (com.drabevan.screen.screenrecorder.ui.custom.CustomEditColorAndSizeView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.drabevan.screen.screenrecorder.ui.custom.draw.DrawingView) bindings[1]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (android.view.View) bindings[6]
            );
        // The root is held privately because the base class has no field for it; clearing its tag
        // removes the inflation marker mapBindings used to find it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last so every field is set before the first scheduled rebind touches the binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this binding uses; any non-zero value makes
                // hasPendingBindings report true.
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
        // Returns true for every id and never reads the value, so no view changes when a variable
        // is set here.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The lock pairs with invalidateAll and hasPendingBindings so the flag is read and
            // written by one thread at a time.
            mDirtyFlags = 0;
        }
    }
}
