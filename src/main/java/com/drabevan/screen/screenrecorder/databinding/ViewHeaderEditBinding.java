/*
 * Looks up the editor header's views by id and hands them out as final fields. inflate inflates
 * R.layout.view_header_edit and passes the new root to bind. bind resolves the eight views one by
 * one and builds the binding only when all are present; the first missing view ends the lookup
 * with an exception naming its id. getRoot returns the header's ConstraintLayout.
 */
package com.drabevan.screen.screenrecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.screen.screenrecorder.R;

/**
 * View binding for view_header_edit, the header of the editors. group_action holds the cancel, undo
 * and done buttons of a tool, group_action_edit the back and save buttons of the editor itself.
 */
public final class ViewHeaderEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group groupAction;

  @NonNull
  public final Group groupActionEdit;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivDone;

  @NonNull
  public final ImageView ivSave;

  @NonNull
  public final ImageView ivUndo;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, after every view has been checked non-null.
   */
  private ViewHeaderEditBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupAction,
      @NonNull Group groupActionEdit, @NonNull ImageView ivBack, @NonNull ImageView ivCancel,
      @NonNull ImageView ivDone, @NonNull ImageView ivSave, @NonNull ImageView ivUndo,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.groupAction = groupAction;
    this.groupActionEdit = groupActionEdit;
    this.ivBack = ivBack;
    this.ivCancel = ivCancel;
    this.ivDone = ivDone;
    this.ivSave = ivSave;
    this.ivUndo = ivUndo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHeaderEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the header gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHeaderEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the header itself rather than the parent, so bind sees
    // the right tree; adding it afterwards gives the same attached result. attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_header_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHeaderEditBinding bind(@NonNull View rootView) {
    int id;
    // On a missing view the labelled break leaves id naming the view that was absent.
    missingId: {
      id = R.id.group_action;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when the id is absent or the root is not a ViewGroup.
      Group groupAction = ViewBindings.findChildViewById(rootView, id);
      if (groupAction == null) {
        break missingId;
      }

      id = R.id.group_action_edit;
      Group groupActionEdit = ViewBindings.findChildViewById(rootView, id);
      if (groupActionEdit == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_done;
      ImageView ivDone = ViewBindings.findChildViewById(rootView, id);
      if (ivDone == null) {
        break missingId;
      }

      id = R.id.iv_save;
      ImageView ivSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      id = R.id.iv_undo;
      ImageView ivUndo = ViewBindings.findChildViewById(rootView, id);
      if (ivUndo == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root throws
      // ClassCastException here.
      return new ViewHeaderEditBinding((ConstraintLayout) rootView, groupAction, groupActionEdit,
          ivBack, ivCancel, ivDone, ivSave, ivUndo, tvTitle);
    }
    // For example, if only iv_save is absent, id still holds R.id.iv_save, and getResourceName
    // gives its full package:id/iv_save form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
