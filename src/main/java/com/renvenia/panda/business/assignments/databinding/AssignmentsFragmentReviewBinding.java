/*
 * Holds typed references to the review fragment layout: a ConstraintLayout root and one
 * PandaPhotoTagView. Inflating creates the layout and passes its root to bind. bind finds the tag
 * view by ID and throws naming photo_tag_view if it is absent.
 */
package com.renvenia.panda.business.assignments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvenia.panda.business.assignments.R;
import com.renvenia.panda.business.assignments.view.PandaPhotoTagView;

public final class AssignmentsFragmentReviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PandaPhotoTagView photoTagView;

  private AssignmentsFragmentReviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull PandaPhotoTagView photoTagView) {
    this.rootView = rootView;
    this.photoTagView = photoTagView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssignmentsFragmentReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is passed as false so the new root is returned for bind. parent, when present,
   * supplies layout params, and it is required when attachToParent is true.
   */
  @NonNull
  public static AssignmentsFragmentReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.assignments_fragment_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssignmentsFragmentReviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.photo_tag_view;
      PandaPhotoTagView photoTagView = rootView.findViewById(id);
      if (photoTagView == null) {
        break missingId;
      }

      // Reached only when photo_tag_view was found, so the holder's single child field is never
      // null; the root cast still requires a ConstraintLayout.
      return new AssignmentsFragmentReviewBinding((ConstraintLayout) rootView, photoTagView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
