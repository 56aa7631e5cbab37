/*
 * Binds the home layout, whose ConstraintLayout root holds eight id-bearing views. The constructor
 * maps them in one tree walk into a nine-slot array. It then passes them to the base constructor
 * in its alphabetical parameter order, takes over the root's tag and schedules a first rebind.
 * With no variables or observed fields, the remaining methods only set, test and clear a dirty
 * flag under the instance lock.
 */
package com.drabevan.screen.screenrecorder.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.drabevan.screen.screenrecorder.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * No variables or expressions; rebinding only clears the dirty flag.
 */
public class FragmentHomeBindingImpl extends FragmentHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root, so the 8 ids below take slots 1 to 8 of the 9 passed to mapBindings.
        sViewsWithIds.put(R.id.view_pager, 1);
        sViewsWithIds.put(R.id.bannerContainer, 2);
        sViewsWithIds.put(R.id.cv_record, 3);
        sViewsWithIds.put(R.id.tv_time, 4);
        sViewsWithIds.put(R.id.iv_pause_resume, 5);
        sViewsWithIds.put(R.id.iv_stop, 6);
        sViewsWithIds.put(R.id.bnv_main, 7);
        sViewsWithIds.put(R.id.iv_record, 8);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 9 is the root slot plus eight ids. Any view the walk does not find stays null in
        // its slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are mapped to the alphabetical parameters by id. For example, view_pager sits in
        // slot 1 but is the last argument as viewPager, and bnv_main comes from slot 7 as the
        // second argument.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[2]
            , (BottomNavigationView) bindings[7]
            , (CardView) bindings[3]
            , (ImageView) bindings[5]
            , (ImageView) bindings[8]
            , (ImageView) bindings[6]
            , (TextView) bindings[4]
            , (ViewPager2) bindings[1]
            );
        // This layout's root must be a ConstraintLayout, or the cast throws.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the layout tag before setRootTag stores this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, after the root is tagged, so the scheduled pass finds a fully set-up binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit suffices because no variable needs its own dirty bit.
                mDirtyFlags = 0x1L;
        }
        // Asks the base class to schedule a pass, called after the lock is released.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Stays true from invalidateAll until executeBindings clears the flag.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Every id is accepted and dropped, since the layout has no variables.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so no field change leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The pass has no expressions to push into the eight views, so it only clears the
            // flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
