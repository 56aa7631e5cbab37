/*
 * Binds the edit fragment's layout: a ConstraintLayout root holding four included layouts (ads,
 * video edit, image edit, other app), a title TextView and a guideline. The static tables tell
 * mapBindings which slot each include and each id-only view lands in. The constructor casts those
 * slots into the base class fields and registers every include as a contained binding. One
 * mDirtyFlags word tracks which include changed, and invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each pass on to the includes, so the includes rebind along
 * with this one.
 */
package com.drabevan.screen.screenrecorder.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabevan.screen.screenrecorder.BR;

public class FragmentEditBindingImpl extends FragmentEditBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots: 0 is the root, 1 to 4 are the included layouts and 5 to 6 are the id-only
        // views. The size must match the 7 passed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        // All four includes sit inside slot 0, the root. Each name is paired by position with its
        // slot and layout resource, so view_edit_image lands in slot 3.
        sIncludes.setIncludes(0, 
            new String[] {"view_ads", "view_edit_video", "view_edit_image", "view_other_app"},
            new int[] {1, 2, 3, 4},
            new int[] {com.drabevan.screen.screenrecorder.R.layout.view_ads, com.drabevan.screen.screenrecorder.R.layout.view_edit_video,
                com.drabevan.screen.screenrecorder.R.layout.view_edit_image, com.drabevan.screen.screenrecorder.R.layout.view_other_app});
        // Views found only by id: tvTitleApp goes to slot 5 and guideline to slot 6, which the
        // constructor casts to TextView and Guideline.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.drabevan.screen.screenrecorder.R.id.tvTitleApp, 5);
        sViewsWithIds.put(com.drabevan.screen.screenrecorder.R.id.guideline, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Starts with every bit set, so the binding counts as dirty until the constructor's
     * invalidateAll narrows it to 0x10.
     */
    private long mDirtyFlags = -1L;

    public FragmentEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns the 7-entry slot array that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed local fields, one per include, matching localFieldId 0
        // to 3 in onFieldChange.
        super(bindingComponent, root, 4
            , (com.drabevan.screen.screenrecorder.databinding.ViewEditImageBinding) bindings[3]
            , (com.drabevan.screen.screenrecorder.databinding.ViewEditVideoBinding) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (com.drabevan.screen.screenrecorder.databinding.ViewOtherAppBinding) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (com.drabevan.screen.screenrecorder.databinding.ViewAdsBinding) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the plain view tag that mapBindings read to locate this view.
        this.mboundView0.setTag(null);
        // Each include is registered so that its rebind requests are routed through this binding.
        setContainedBinding(this.editImage);
        setContainedBinding(this.editVideo);
        setContainedBinding(this.otherApp);
        setContainedBinding(this.viewAds);
        // Stores this binding on root so that a later bind or lookup on the same view can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites the word rather than ORing into it. 0x10 is flag 4, the bit that
                // belongs to no field and marks the whole binding dirty. The includes are then
                // invalidated themselves, because this bit does not reach them.
                mDirtyFlags = 0x10L;
        }
        viewAds.invalidateAll();
        editVideo.invalidateAll();
        editImage.invalidateAll();
        otherApp.invalidateAll();
        // Schedules executeBindings instead of running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are read under the lock, and the includes are asked after it is released.
            // The first include that answers true ends the check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (viewAds.hasPendingBindings()) {
            return true;
        }
        if (editVideo.hasPendingBindings()) {
            return true;
        }
        if (editImage.hasPendingBindings()) {
            return true;
        }
        if (otherApp.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so any id is accepted, nothing is stored and true is
        // returned.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Each include gets the same lifecycle owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        viewAds.setLifecycleOwner(lifecycleOwner);
        editVideo.setLifecycleOwner(lifecycleOwner);
        editImage.setLifecycleOwner(lifecycleOwner);
        otherApp.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId follows the flag mapping below, not the constructor's argument order: 2 is
        // otherApp and 3 is editImage. A true result tells the base class that the change was
        // recorded.
        switch (localFieldId) {
            case 0 :
                return onChangeViewAds((com.drabevan.screen.screenrecorder.databinding.ViewAdsBinding) object, fieldId);
            case 1 :
                return onChangeEditVideo((com.drabevan.screen.screenrecorder.databinding.ViewEditVideoBinding) object, fieldId);
            case 2 :
                return onChangeOtherApp((com.drabevan.screen.screenrecorder.databinding.ViewOtherAppBinding) object, fieldId);
            case 3 :
                return onChangeEditImage((com.drabevan.screen.screenrecorder.databinding.ViewEditImageBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEditImage(com.drabevan.screen.screenrecorder.databinding.ViewEditImageBinding EditImage, int fieldId) {
        // Only an all-fields change of the include marks it dirty. A change to a single field id
        // returns false and leaves the flags alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Sets flag 3. For example, an editImage change after a finished pass leaves
                    // mDirtyFlags at 0x8.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEditVideo(com.drabevan.screen.screenrecorder.databinding.ViewEditVideoBinding EditVideo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOtherApp(com.drabevan.screen.screenrecorder.databinding.ViewOtherAppBinding OtherApp, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewAds(com.drabevan.screen.screenrecorder.databinding.ViewAdsBinding ViewAds, int fieldId) {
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
            // The flags are cleared before the includes run, so a change reported while they bind
            // sets a fresh bit rather than being lost.
            mDirtyFlags = 0;
        }
        // All four includes are executed on every pass, whichever bits were set.
        executeBindingsOn(viewAds);
        executeBindingsOn(editVideo);
        executeBindingsOn(editImage);
        executeBindingsOn(otherApp);
    }
    /* flag mapping
        flag 0 (0x1L): viewAds
        flag 1 (0x2L): editVideo
        flag 2 (0x4L): otherApp
        flag 3 (0x8L): editImage
        flag 4 (0x10L): null
    flag mapping end*/
}
