/*
 * Fills DialogBottomRequestPermissionStyle3Binding from an inflated view tree with a
 * ConstraintLayout at the root. Its id-to-slot table and cast order match
 * DialogBottomRequestPermissionStyle2BindingImpl. The public constructor calls mapBindings with
 * eleven slots, and the private constructor passes the cast views to the superclass. Its three
 * parameters are, in order: btnRequestCameraVideo, btnRequestStorage and frAds. After that, the
 * only state is a dirty flag, which invalidateAll sets and executeBindings clears.
 */
package com.drabevan.screen.screenrecorder.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.drabevan.screen.screenrecorder.R;

/**
 * The layout declares no variables and no observed fields, so binding state is a single
 * dirty bit and executeBindings never writes to the views.
 */
public class DialogBottomRequestPermissionStyle3BindingImpl extends DialogBottomRequestPermissionStyle3Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These numbers are the bindings[] indices that the private constructor reads. Slot 0 is
        // the root, so ids begin at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.guideline, 2);
        sViewsWithIds.put(R.id.btnRequestStorage, 3);
        sViewsWithIds.put(R.id.tvStep1, 4);
        sViewsWithIds.put(R.id.btnRequestCameraVideo, 5);
        sViewsWithIds.put(R.id.tvStep2, 6);
        sViewsWithIds.put(R.id.imAccessibility, 7);
        sViewsWithIds.put(R.id.im_permission, 8);
        sViewsWithIds.put(R.id.frame_layout_ads, 9);
        sViewsWithIds.put(R.id.frAds, 10);
    }
    /**
     * -1L sets every bit so the binding counts as dirty from the start. invalidateAll narrows it
     * to 0x1L during construction.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DialogBottomRequestPermissionStyle3BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the root plus ten mapped ids. Any new id needs a slot below this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private DialogBottomRequestPermissionStyle3BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Traced against the superclass parameters: slot 5 is btnRequestCameraVideo, 3 is
        // btnRequestStorage, 10 is frAds, 9 is frameLayoutAds, 2 is guideline, 7 is
        // imAccessibility, 8 is imPermission, 4 is tvStep1, 6 is tvStep2 and 1 is tvTitle. Each
        // must also match the view's actual type.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[3]
            , (com.google.android.ads.nativetemplates.TemplateViewMultiAds) bindings[10]
            , (android.widget.FrameLayout) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Removes the tag from the root view only. The superclass fields are unaffected.
        this.mboundView0.setTag(null);
        // Lets a binding lookup on the root view return this instance.
        setRootTag(root);
        // Runs last, after every field is set, so the scheduled rebind sees a complete object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The rebind happens later rather than inside this call. It clears the flag through
        // executeBindings.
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
            // Always returns true, and the argument is not kept.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so the answer is always no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view is written. A rebind only marks the binding as up to date.
            mDirtyFlags = 0;
        }
    }
}
