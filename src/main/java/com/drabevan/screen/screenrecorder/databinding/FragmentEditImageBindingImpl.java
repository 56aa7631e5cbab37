/*
 * Concrete binding for the image-edit layout, which has no variables, no expressions and no
 * observed fields. The static id table tells mapBindings which of 11 slots each view lands in. The
 * constructor casts those slots into the base fields and wraps slots 1 and 2 in their own bindings
 * with bind. The dirty-flag word only records that a rebind was asked for, and executeBindings
 * just clears it.
 */
package com.drabevan.screen.screenrecorder.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentEditImageBindingImpl extends FragmentEditImageBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No contained includes are mapped; viewHeader and layoutFuncEditImage are found by id
        // like plain views.
        sIncludes = null;
        // Slot 0 is the root and the ids fill slots 1 to 10, so the array built by mapBindings
        // needs 11 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.drabevan.screen.screenrecorder.R.id.viewHeader, 1);
        sViewsWithIds.put(com.drabevan.screen.screenrecorder.R.id.layoutFuncEditImage, 2);
        sViewsWithIds.put(com.drabevan.screen.screenrecorder.R.id.clImage, 3);
        sViewsWithIds.put(com.drabevan.screen.screenrecorder.R.id.clContent, 4);
        sViewsWithIds.put(com.drabevan.screen.screenrecorder.R.id.iv_image, 5);
        sViewsWithIds.put(com.drabevan.screen.screenrecorder.R.id.sticker_view, 6);
        sViewsWithIds.put(com.drabevan.screen.screenrecorder.R.id.drawingView, 7);
        sViewsWithIds.put(com.drabevan.screen.screenrecorder.R.id.flCrop, 8);
        sViewsWithIds.put(com.drabevan.screen.screenrecorder.R.id.cropImageView, 9);
        sViewsWithIds.put(com.drabevan.screen.screenrecorder.R.id.clEdit, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    private long mDirtyFlags = -1L;

    public FragmentEditImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentEditImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields means nothing here is observed. The two included bindings are built by
        // calling bind on the view found in slots 2 and 1, and they are not registered as
        // contained bindings, so invalidateAll and executeBindings here never reach them.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[3]
            , (com.theartofdev.edmodo.cropper.CropImageView) bindings[9]
            , (com.drabevan.screen.screenrecorder.ui.custom.draw.DrawingView) bindings[7]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , bindings[2] != null ? com.drabevan.screen.screenrecorder.databinding.LayoutEditImageBinding.bind((android.view.View) bindings[2]) : null
            , (com.xiaopo.flying.sticker.StickerView) bindings[6]
            , bindings[1] != null ? com.drabevan.screen.screenrecorder.databinding.ViewHeaderEditBinding.bind((android.view.View) bindings[1]) : null
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0 is the only bit; no field owns it, and it stands for the whole binding.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // No includes are asked, so pending work inside viewHeader or layoutFuncEditImage is
            // not reported here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id is accepted and ignored, and true is returned.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields there is nothing to map, so every change report returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to bind, so clearing the flags is the whole pass.
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
