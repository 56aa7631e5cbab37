/*
 * Builds a FragmentTrimVideoBinding from an inflated tree. mapBindings fills a 12-slot array from
 * the id table, and the private constructor casts each slot and passes it by position to the
 * superclass. The header include is wrapped with ViewHeaderEditBinding.bind. The root
 * ConstraintLayout goes to mboundView0 because the superclass has no field for it. With no
 * variables, binding passes only reset mDirtyFlags under this object's lock.
 */
package com.drabevan.screen.screenrecorder.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;

import com.drabevan.screen.screenrecorder.R;
import com.trim.video.TrimVideoView;

public class FragmentTrimVideoBindingImpl extends FragmentTrimVideoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // sIncludes is null, so the header include is found through its id like any other view and
        // wrapped later in the constructor. Slot 0 is the root, so 11 ids give 12 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewHeader, 1);
        sViewsWithIds.put(R.id.playerView, 2);
        sViewsWithIds.put(R.id.clTrim, 3);
        sViewsWithIds.put(R.id.imStart, 4);
        sViewsWithIds.put(R.id.guideline, 5);
        sViewsWithIds.put(R.id.imPause, 6);
        sViewsWithIds.put(R.id.tvTimeStartTrim, 7);
        sViewsWithIds.put(R.id.view_trim, 8);
        sViewsWithIds.put(R.id.tvTotalTime, 9);
        sViewsWithIds.put(R.id.tvContentTrim, 10);
        sViewsWithIds.put(R.id.flProgress, 11);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentTrimVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentTrimVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameters, which are listed alphabetically, while slots
        // follow the id table. That is why clTrim comes first but reads slot 3.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[3]
            , (FrameLayout) bindings[11]
            , (Guideline) bindings[5]
            , (ImageView) bindings[6]
            , (ImageView) bindings[4]
            , (PlayerView) bindings[2]
            , (TextView) bindings[10]
            , (TextView) bindings[7]
            , (TextView) bindings[9]
            , (bindings[1] != null) ? ViewHeaderEditBinding.bind((View) bindings[1]) : null
            , (TrimVideoView) bindings[8]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used, then setRootTag links this binding to root before
        // the first invalidateAll.
        this.mboundView0.setTag(null);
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
