/*
 * Concrete binding for the video-edit layout, which has one included layout and no variables.
 * mapBindings fills 16 slots from the include table and the id table. The constructor casts them
 * into the base fields, builds the header binding by id and registers the main video include as a
 * contained binding. Bit 0 of mDirtyFlags records a change reported by that include, and bit 1
 * marks the whole binding dirty. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings pass on to the include, so it rebinds along with this one.
 */
package com.drabevan.screen.screenrecorder.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabevan.screen.screenrecorder.BR;

public class FragmentEditVideoBindingImpl extends FragmentEditVideoBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 16 slots: 0 is the root, 1 is the clEditVideo container, 2 is the header, 3 is the
        // include, and 4 to 15 are id-only views.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(16);
        // The include sits inside slot 1, not the root, and its binding lands in slot 3, which the
        // constructor casts to LayoutEditMainVideoBinding.
        sIncludes.setIncludes(1, 
            new String[] {"layout_edit_main_video"},
            new int[] {3},
            new int[] {com.drabevan.screen.screenrecorder.R.layout.layout_edit_main_video});
        // Slot 2, viewHeader, is found by id only, so the constructor wraps it with bind and it is
        // not a contained include.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.drabevan.screen.screenrecorder.R.id.viewHeader, 2);
        sViewsWithIds.put(com.drabevan.screen.screenrecorder.R.id.vMaxSizeVideo, 4);
        sViewsWithIds.put(com.drabevan.screen.screenrecorder.R.id.viewVideo, 5);
        sViewsWithIds.put(com.drabevan.screen.screenrecorder.R.id.sticker_view, 6);
        sViewsWithIds.put(com.drabevan.screen.screenrecorder.R.id.clEdit, 7);
        sViewsWithIds.put(com.drabevan.screen.screenrecorder.R.id.flProgress, 8);
        sViewsWithIds.put(com.drabevan.screen.screenrecorder.R.id.clProgressSave, 9);
        sViewsWithIds.put(com.drabevan.screen.screenrecorder.R.id.tvTitle, 10);
        sViewsWithIds.put(com.drabevan.screen.screenrecorder.R.id.imCancelRender, 11);
        sViewsWithIds.put(com.drabevan.screen.screenrecorder.R.id.progressSave, 12);
        sViewsWithIds.put(com.drabevan.screen.screenrecorder.R.id.tvProgress, 13);
        sViewsWithIds.put(com.drabevan.screen.screenrecorder.R.id.tvSaving, 14);
        sViewsWithIds.put(com.drabevan.screen.screenrecorder.R.id.overlayView, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * All bits stay set until the constructor's invalidateAll replaces them with 0x2.
     */
    private long mDirtyFlags = -1L;

    public FragmentEditVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentEditVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed local field: the include, at localFieldId 0.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.ImageView) bindings[11]
            , (com.drabevan.screen.screenrecorder.databinding.LayoutEditMainVideoBinding) bindings[3]
            , (android.view.View) bindings[15]
            , (com.airbnb.lottie.LottieAnimationView) bindings[12]
            , (com.xiaopo.flying.sticker.StickerView) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[4]
            , bindings[2] != null ? com.drabevan.screen.screenrecorder.databinding.ViewHeaderEditBinding.bind((android.view.View) bindings[2]) : null
            , (com.drabevan.screen.screenrecorder.ui.custom.VideoEditView) bindings[5]
            );
        // clEditVideo is not in the id table; it is located by its tag because it hosts the
        // include. Its tag is cleared after mapping, like the root's.
        this.clEditVideo.setTag(null);
        // Routes the include's rebind requests through this binding.
        setContainedBinding(this.layoutEditVideo);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 has no field and marks the whole binding dirty. Assigning it discards bit
                // 0 until the include reports again.
                mDirtyFlags = 0x2L;
        }
        // The include is invalidated on its own, because resetting this word does not reach it.
        layoutEditVideo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Own flags are checked first, under the lock; the include is asked after the lock is
        // released.
        if (layoutEditVideo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables: every id returns true without anything being stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutEditVideo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only localFieldId 0 exists, and any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutEditVideo((com.drabevan.screen.screenrecorder.databinding.LayoutEditMainVideoBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutEditVideo(com.drabevan.screen.screenrecorder.databinding.LayoutEditMainVideoBinding LayoutEditVideo, int fieldId) {
        // Only an all-fields change of the include counts. For example, mDirtyFlags 0 becomes 0x1,
        // and a single-field change returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared before the include runs, so a change reported during its pass
            // sets a new bit instead of being wiped.
            mDirtyFlags = 0;
        }
        // The include is executed on every pass, whichever bit was set.
        executeBindingsOn(layoutEditVideo);
    }
    /* flag mapping
        flag 0 (0x1L): layoutEditVideo
        flag 1 (0x2L): null
    flag mapping end*/
}
