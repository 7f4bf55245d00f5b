/*
 * Wraps the inflated assignments_layout_edit_mark layout, a FrameLayout root holding two image
 * views found by the ids view_photo_editor_delete and view_photo_editor_tag. The inflate overloads
 * build the tree and delegate to bind. bind checks both ids in a fixed order and stops at the
 * first one it cannot find, throwing a NullPointerException that carries that id's resource name.
 * The root must be a FrameLayout for the final cast to succeed.
 */
package com.renvenia.panda.business.assignments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.renvenia.panda.business.assignments.R;

public final class AssignmentsLayoutEditMarkBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView viewPhotoEditorDelete;

  @NonNull
  public final AppCompatImageView viewPhotoEditorTag;

  private AssignmentsLayoutEditMarkBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView viewPhotoEditorDelete,
      @NonNull AppCompatImageView viewPhotoEditorTag) {
    this.rootView = rootView;
    this.viewPhotoEditorDelete = viewPhotoEditorDelete;
    this.viewPhotoEditorTag = viewPhotoEditorTag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssignmentsLayoutEditMarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssignmentsLayoutEditMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters here; attaching is done by hand afterwards, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.assignments_layout_edit_mark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssignmentsLayoutEditMarkBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The delete view is checked first, so when both views are absent the error names the delete
      // id and the tag lookup never runs.
      id = R.id.view_photo_editor_delete;
      AppCompatImageView viewPhotoEditorDelete = rootView.findViewById(id);
      if (viewPhotoEditorDelete == null) {
        break missingId;
      }

      id = R.id.view_photo_editor_tag;
      AppCompatImageView viewPhotoEditorTag = rootView.findViewById(id);
      if (viewPhotoEditorTag == null) {
        break missingId;
      }

      // Both lookups have succeeded by this point; a root that is not a FrameLayout would still
      // fail this cast with a ClassCastException.
      return new AssignmentsLayoutEditMarkBinding((FrameLayout) rootView, viewPhotoEditorDelete,
          viewPhotoEditorTag);
    }
    // id still holds whichever lookup failed, so the message points at the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
