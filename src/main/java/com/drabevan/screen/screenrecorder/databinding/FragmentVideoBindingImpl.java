/*
 * Wires the video list screen's views and its included selected-item layout into one binding. The
 * static tables tell mapBindings which id or include fills each slot of a 9-element array, and the
 * private constructor casts those slots into the base class's fields. Change tracking uses two
 * bits in mDirtyFlags: onFieldChange sets bit 0x1 when the included binding reports a change, and
 * invalidateAll sets bit 0x2. executeBindings writes no expressions of its own; it clears the bits
 * and lets the include run its pending bindings.
 */
package com.drabevan.screen.screenrecorder.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.drabevan.screen.screenrecorder.BR;
import com.drabevan.screen.screenrecorder.R;
import com.drabevan.screen.screenrecorder.ui.custom.CustomViewActionFloating;

/**
 * Binds fragment_video. layoutSelected is an included data-bound layout, so its binding is observed
 * as local field 0 and rebinds with this one.
 */
public class FragmentVideoBindingImpl extends FragmentVideoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The 9 must equal the count passed to mapBindings. Index 0 in setIncludes makes the root
        // the parent that holds the include, and the include's binding goes into slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"view_selected_item"},
            new int[] {3},
            new int[] {R.layout.view_selected_item});
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root and slot 3 the included view_selected_item; the ids below fill the
        // other slots of the 9 passed to mapBindings.
        sViewsWithIds.put(R.id.tvTitleApp, 1);
        sViewsWithIds.put(R.id.viewAction, 2);
        sViewsWithIds.put(R.id.tvBuyPremiums, 4);
        sViewsWithIds.put(R.id.rvVideo, 5);
        sViewsWithIds.put(R.id.tvNoData, 6);
        sViewsWithIds.put(R.id.tvAllow, 7);
        sViewsWithIds.put(R.id.pgLoadingData, 8);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves listener slot 0 for layoutSelected. Each cast takes the
        // slot filled for its id; for example, slot 8 (pgLoadingData) becomes the ProgressBar and
        // slot 3 becomes the included binding.
        super(bindingComponent, root, 1
            , (ViewSelectedItemBinding) bindings[3]
            , (ProgressBar) bindings[8]
            , (RecyclerView) bindings[5]
            , (TextView) bindings[7]
            , (AppCompatTextView) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[1]
            , (CustomViewActionFloating) bindings[2]
            );
        // Registers this binding as the include's parent, so a rebind the include requests is
        // routed here and runs together with this one.
        setContainedBinding(this.layoutSelected);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the layout tag before setRootTag stores this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 belongs to no include; the includes are invalidated below.
                mDirtyFlags = 0x2L;
        }
        // The include is marked fully invalid as well, so the single requestRebind that follows
        // covers both bindings.
        layoutSelected.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the include counts as pending here too, because this binding's
        // executeBindings is what runs it.
        if (layoutSelected.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the include uses the same owner for any LiveData it observes.
        layoutSelected.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutSelected((ViewSelectedItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutSelected(ViewSelectedItemBinding LayoutSelected, int fieldId) {
        // Only BR._all, meaning the whole include changed, sets bit 0x1 and returns true. Any
        // other field id returns false and triggers no rebind.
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
            mDirtyFlags = 0;
        }
        // Runs the include's pending bindings after this binding's flags are cleared.
        executeBindingsOn(layoutSelected);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutSelected
        flag 1 (0x2L): null
    flag mapping end*/
}
