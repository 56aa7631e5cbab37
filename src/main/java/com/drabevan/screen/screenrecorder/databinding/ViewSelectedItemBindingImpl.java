/*
 * Builds the selected-item binding from an inflated tree and then tracks a single dirty bit.
 * mapBindings fills an eight-slot array, slot 0 with the tagged root and slots 1 to 7 with the
 * child views mapped below. The private constructor casts those slots into the base class fields,
 * claims the root and requests a first rebind.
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
public class ViewSelectedItemBindingImpl extends ViewSelectedItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Seven ids plus the root give the array size of 8 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imCancel, 1);
        sViewsWithIds.put(R.id.tvSelect, 2);
        sViewsWithIds.put(R.id.tvCount, 3);
        sViewsWithIds.put(R.id.tvCountInvisible, 4);
        sViewsWithIds.put(R.id.imSelectAll, 5);
        sViewsWithIds.put(R.id.imShare, 6);
        sViewsWithIds.put(R.id.imDelete, 7);
    }
    private long mDirtyFlags = -1L;

    public ViewSelectedItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ViewSelectedItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, so slots are taken out of sequence:
        // imDelete is slot 7, imSelectAll 5, imShare 6 and tvSelect 2.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // clRoot is slot 0, the root itself; its marker tag is cleared before setRootTag records
        // this binding there.
        this.clRoot.setTag(null);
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so clearing the flag is the whole pass.
            mDirtyFlags = 0;
        }
    }
}
