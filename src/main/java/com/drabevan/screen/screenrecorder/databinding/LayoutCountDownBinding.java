/*
 * Gives cast access to a layout whose root view is itself the single TextView, so getRoot and
 * tvTime return the same object. Both inflate overloads build the view detached and then hand it
 * to bind.
 */
package com.drabevan.screen.screenrecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drabevan.screen.screenrecorder.R;

/**
 * A view binding class for the root TextView "@+id/tvTime" in the layout file.
 */
public final class LayoutCountDownBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView tvTime;

    private LayoutCountDownBinding(@NonNull TextView rootView, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCountDownBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCountDownBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the new TextView rather than the parent.
        // Attaching is then done by hand when it is requested.
        View root = inflater.inflate(R.layout.layout_count_down, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCountDownBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root is the id-bearing view, so it is cast directly rather than searched for. A root
        // of another type throws ClassCastException.
        TextView tvTime = (TextView) rootView;

        return new LayoutCountDownBinding((TextView) rootView, tvTime);
    }
}
