/*
 * Builds the concrete binding for the emoji video layout. The constructor finds the six id-bearing
 * views in a single mapBindings walk and casts each slot to the type the base constructor expects.
 * It then tags the root and schedules a first rebind. Since the layout declares no variables and
 * observes no fields, the later callbacks only set, test or clear one dirty flag under the
 * instance lock.
 */
package com.drabevan.screen.screenrecorder.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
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
public class FragmentEmojiVideoBindingImpl extends FragmentEmojiVideoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root, so the 6 ids below take slots 1 to 6 of the 7 passed to mapBindings.
        sViewsWithIds.put(R.id.clEmoji, 1);
        sViewsWithIds.put(R.id.imAddEmoji, 2);
        sViewsWithIds.put(R.id.rvEmojiDowload, 3);
        sViewsWithIds.put(R.id.rvEmoji, 4);
        sViewsWithIds.put(R.id.llNoData, 5);
        sViewsWithIds.put(R.id.imChosePhoto, 6);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;

    public FragmentEmojiVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 7 is one root slot plus six ids. A view that is missing from the tree leaves its
        // slot null, and that null ends up in the public field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentEmojiVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read out of order to match the base constructor's alphabetical parameters. For
        // example, imChosePhoto comes from slot 6 and rvEmojiDowload from slot 3.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[6]
            , (LinearLayout) bindings[5]
            , (RecyclerView) bindings[4]
            , (RecyclerView) bindings[3]
            );
        // The root of this layout must be a FrameLayout, or this cast throws.
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the layout tag before setRootTag stores this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Must come after setRootTag, so the scheduled pass runs on a binding already attached to
        // its root.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough, since nothing finer than "rebind everything" exists
                // here.
                mDirtyFlags = 0x1L;
        }
        // Runs after the synchronized block so the lock is not held while the base class schedules
        // the pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Becomes false only after executeBindings has cleared the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id without storing anything, because there are no variables to
        // hold.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, since the local field count passed to super is 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all a pass does, since there are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
