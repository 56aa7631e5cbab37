/*
 * Builds a FragmentPhotoVideoBinding from an inflated view tree. mapBindings fills a four-slot
 * array with the ConstraintLayout root and the three views listed in sViewsWithIds. The private
 * constructor casts those slots into the superclass fields and then takes ownership of the root. A
 * single dirty flag drives the otherwise empty rebind cycle: invalidateAll sets it,
 * hasPendingBindings reads it and executeBindings clears it under the instance lock.
 */
package com.drabevan.screen.screenrecorder.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drabevan.screen.screenrecorder.R;

/**
 * No variables or expressions; rebinding only clears the dirty flag.
 */
public class FragmentPhotoVideoBindingImpl extends FragmentPhotoVideoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root, so the 3 ids below take slots 1 to 3 of the 4 passed to mapBindings.
        sViewsWithIds.put(R.id.imChosePhoto, 1);
        sViewsWithIds.put(R.id.rvPhoto, 2);
        sViewsWithIds.put(R.id.llNoData, 3);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentPhotoVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentPhotoVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast in the superclass parameter order: imChosePhoto from 1, llNoData from 3
        // and rvPhoto from 2. A mismatched slot throws ClassCastException, for example slot 3 cast
        // to ImageView.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[3]
            , (RecyclerView) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the layout tag before setRootTag stores this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer ran before this body and set every bit, so this call leaves just
        // 0x1 and schedules the pass that zeroes it.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
