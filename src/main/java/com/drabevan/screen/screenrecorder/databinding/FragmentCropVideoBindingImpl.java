/*
 * Creates the concrete binding for fragment_crop_video. mapBindings collects the root and six
 * tagged views into a 7-slot array. The private constructor casts these into the superclass fields
 * and wraps slot 1 with ViewHeaderEditBinding.bind, then tags the root and calls invalidateAll. A
 * single dirty bit, read and written under the instance lock by invalidateAll, hasPendingBindings
 * and executeBindings, is all the state kept.
 */
package com.drabevan.screen.screenrecorder.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drabevan.screen.screenrecorder.R;
import com.drabevan.screen.screenrecorder.ui.custom.CropVideoView2;

/**
 * No variables or expressions; rebinding only clears the dirty flag.
 */
public class FragmentCropVideoBindingImpl extends FragmentCropVideoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null, so slot 1 arrives as a plain View, and the constructor binds the header from it.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root, so the 6 ids below take slots 1 to 6 of the 7 passed to mapBindings.
        sViewsWithIds.put(R.id.viewHeader, 1);
        sViewsWithIds.put(R.id.vMaxSizeVideo, 2);
        sViewsWithIds.put(R.id.cropVideo, 3);
        sViewsWithIds.put(R.id.imStart, 4);
        sViewsWithIds.put(R.id.imPause, 5);
        sViewsWithIds.put(R.id.rvCropImage, 6);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentCropVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentCropVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's alphabetical parameters, not slots: cropVideo is slot
        // 3 but goes first. If mapBindings left slot 1 null, viewHeader receives null.
        super(bindingComponent, root, 0
            , (CropVideoView2) bindings[3]
            , (ImageView) bindings[5]
            , (ImageView) bindings[4]
            , (RecyclerView) bindings[6]
            , (View) bindings[2]
            , bindings[1] != null ? ViewHeaderEditBinding.bind((View) bindings[1]) : null
            );
        // Throws ClassCastException unless the root is a ConstraintLayout.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the layout tag before setRootTag stores this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Requested last, once every field, including viewHeader, is set.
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
            // Only this binding's flag is checked; viewHeader is not consulted.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every id and keeps nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The 0 passed to super means no observed fields, so there is never a change to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the pending state without touching any view.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
