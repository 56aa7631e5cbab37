/*
 * Concrete binding for the floating action layout. mapBindings fills seven slots from the view
 * tree: slot 0 is the root and slots 1 to 6 are the views whose ids sViewsWithIds lists. The
 * constructor casts each slot and passes it to the parent in field order. A long of dirty flags,
 * guarded by this object's lock, records that a rebind is due. executeBindings only clears it,
 * because no data is bound.
 */
package com.drabevan.screen.screenrecorder.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabevan.screen.screenrecorder.R;

public class ViewActionFloatingBindingImpl extends ViewActionFloatingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers follow this table's order, not the parent's field order; the root takes
        // slot 0 without an entry.
        sViewsWithIds.put(R.id.progress_circular, 1);
        sViewsWithIds.put(R.id.tvNumberStorage, 2);
        sViewsWithIds.put(R.id.imRecord, 3);
        sViewsWithIds.put(R.id.imBrush, 4);
        sViewsWithIds.put(R.id.imCamera, 5);
        sViewsWithIds.put(R.id.imVideo, 6);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Starts with every bit set and becomes 0x1 when the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1L;
    public ViewActionFloatingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the highest slot, 6, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ViewActionFloatingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: R.id.imBrush maps to slot 4, and bindings[4] is the first view argument. It
        // therefore becomes imBrush, even though it is the fourth id in the table.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (com.drabevan.screen.screenrecorder.ui.custom.CircularProgressView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // The root ConstraintLayout is kept privately, as the parent exposes no field for it.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Records this binding on the root view so it can be retrieved from there.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        // Requests a rebind rather than running executeBindings inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that invalidateAll and executeBindings write them
        // under.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so any id is reported as set and its value is dropped.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never schedule a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flags is the entire rebind, since there are no expressions to
            // evaluate.
            this.dirtyFlags = 0;
        }
    }
}
