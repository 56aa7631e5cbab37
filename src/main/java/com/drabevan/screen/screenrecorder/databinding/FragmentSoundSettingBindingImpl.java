/*
 * Fills FragmentSoundSettingBinding from an inflated view tree whose root is a LinearLayout.
 * mapBindings builds a three-slot array from the root and the two ids in sViewsWithIds. The
 * private constructor hands slots 2 and 1 to the superclass, then takes ownership of the root and
 * invalidates. After that the dirty flag is the only state: invalidateAll sets it,
 * hasPendingBindings reads it and executeBindings clears it under the instance lock.
 */
package com.drabevan.screen.screenrecorder.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabevan.screen.screenrecorder.R;
import com.drabevan.screen.screenrecorder.ui.custom.CustomSoundSettingView;

/**
 * No variables or expressions; rebinding only clears the dirty flag.
 */
public class FragmentSoundSettingBindingImpl extends FragmentSoundSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root, so the 2 ids below take slots 1 to 2 of the 3 passed to mapBindings.
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.cv_sound, 2);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentSoundSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentSoundSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes cvSound before ivBack, so slot 2 is passed first, reversing the
        // order in sViewsWithIds.
        super(bindingComponent, root, 0
            , (CustomSoundSettingView) bindings[2]
            , (ImageView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag before setRootTag stores this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets mDirtyFlags to 0x1, replacing the all-bits initializer, and requests a rebind, so
        // hasPendingBindings stays true until the first pass.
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
        // With 0 local fields no field is observed, so no change ever triggers a rebind from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
