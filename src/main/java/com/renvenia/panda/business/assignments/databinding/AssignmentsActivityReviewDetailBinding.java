/*
 * Holds typed references to the review-detail layout's root ConstraintLayout, its PandaToolbar and
 * its PandaPhotoTagView. Both inflate overloads create the layout and pass the new root to bind.
 * bind looks up each required child by ID and throws if one is absent, so a returned holder never
 * has a null field.
 */
package com.renvenia.panda.business.assignments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvenia.panda.base.widget.toolbar.PandaToolbar;
import com.renvenia.panda.business.assignments.R;
import com.renvenia.panda.business.assignments.view.PandaPhotoTagView;

public final class AssignmentsActivityReviewDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PandaToolbar baseToolbar;

  @NonNull
  public final PandaPhotoTagView ivVoiceTag;

  private AssignmentsActivityReviewDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull PandaToolbar baseToolbar, @NonNull PandaPhotoTagView ivVoiceTag) {
    this.rootView = rootView;
    this.baseToolbar = baseToolbar;
    this.ivVoiceTag = ivVoiceTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssignmentsActivityReviewDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false, so the new root is returned and passed to bind rather than
   * the parent, while the parent still supplies layout params. parent must be non-null when
   * attachToParent is true, because addView is called on it.
   */
  @NonNull
  public static AssignmentsActivityReviewDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.assignments_activity_review_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssignmentsActivityReviewDetailBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the first view not found. For
    // example, a missing iv_voice_tag puts that ID's full resource name in the message.
    missingId: {
      id = R.id.base_toolbar;
      PandaToolbar baseToolbar = rootView.findViewById(id);
      if (baseToolbar == null) {
        break missingId;
      }

      id = R.id.iv_voice_tag;
      PandaPhotoTagView ivVoiceTag = rootView.findViewById(id);
      if (ivVoiceTag == null) {
        break missingId;
      }

      return new AssignmentsActivityReviewDetailBinding((ConstraintLayout) rootView, baseToolbar,
          ivVoiceTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
