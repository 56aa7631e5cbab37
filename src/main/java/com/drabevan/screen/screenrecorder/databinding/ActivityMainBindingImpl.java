/*
 * Concrete binding for activity_main. A static table maps the two view ids to slots. The
 * constructor fills an array from the inflated tree through mapBindings and passes the slotted
 * views to the parent. It then stores itself on the root and schedules a first rebind, which only
 * clears the dirty flag.
 */
package com.drabevan.screen.screenrecorder.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.drabevan.screen.screenrecorder.R;

/**
 * No variables or expressions; rebinding only clears the dirty flag.
 */
public class ActivityMainBindingImpl extends ActivityMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Unlike acitivy_service_action, this layout has views with ids, so a table is built.
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root, so the 2 ids below take slots 1 to 2 of the 3 passed to mapBindings.
        sViewsWithIds.put(R.id.nav_host_fragment, 1);
        // Changing a slot number requires the same change to the casts in the constructor and to
        // the array size.
        sViewsWithIds.put(R.id.flProgress, 2);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;

    public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the root plus the two mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[2] is flProgress and bindings[1] is navHostFragment, matching the table. A
        // mismatch would give the fields the wrong views or fail a cast.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[2]
            , (FragmentContainerView) bindings[1]
            );
        // Slot 0 always holds the root view.
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the layout tag before setRootTag stores this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The flag becomes 1 and a rebind is queued.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 1 is the only bit needed, since there are no variables with flags of their own.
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
        // Any id is reported as set although nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so nothing triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to bind, executeBindings only resets the flag, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
