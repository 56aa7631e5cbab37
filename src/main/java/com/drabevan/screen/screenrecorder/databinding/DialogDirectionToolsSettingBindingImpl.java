/*
 * Builds a typed binding over an inflated dialog_direction_tools_setting tree. mapBindings
 * collects the root FrameLayout and seven id-matched views into an eight-slot array, the private
 * constructor casts them into the parent's fields, and the binding is tagged onto the root and
 * marked dirty. The remaining methods only set, test and clear one flag under the instance lock;
 * nothing is written to the views.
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
public class DialogDirectionToolsSettingBindingImpl extends DialogDirectionToolsSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 7 are assigned in the order listed here; slot 0 holds the root view.
        sViewsWithIds.put(R.id.rbAuto, 1);
        sViewsWithIds.put(R.id.vAuto, 2);
        sViewsWithIds.put(R.id.rbHorizontal, 3);
        sViewsWithIds.put(R.id.vHorizontal, 4);
        sViewsWithIds.put(R.id.rbVertical, 5);
        sViewsWithIds.put(R.id.vVertical, 6);
        sViewsWithIds.put(R.id.tv_cancel, 7);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public DialogDirectionToolsSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root plus seven mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DialogDirectionToolsSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed as 1, 3, 5, 7, 2, 4, 6 so that radio buttons, the cancel text and the
        // plain views line up with the parent's parameters; a mismatched type throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.RadioButton) bindings[1]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[6]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Removes the layout marker tag used during mapping before setRootTag attaches this
        // binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Written under the same monitor that hasPendingBindings reads and executeBindings
                // clears, so the three see one consistent value.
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
        // Returns true for any id and ignores the value; no variable is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing is ever registered, so no change can be reported or
        // trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
