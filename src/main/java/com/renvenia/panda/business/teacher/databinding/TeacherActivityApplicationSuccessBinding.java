/*
 * Binds the teacher_activity_application_success layout, a ConstraintLayout holding a toolbar and
 * one image view, to typed final fields. The inflate overloads inflate the layout and defer to
 * bind. bind resolves the two IDs in order and returns an instance only if both exist; otherwise
 * it throws a NullPointerException carrying the missing view's resource name.
 */
package com.renvenia.panda.business.teacher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvenia.panda.base.widget.toolbar.PandaToolbar;
import com.renvenia.panda.business.teacher.R;

public final class TeacherActivityApplicationSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PandaToolbar baseToolbar;

  @NonNull
  public final AppCompatImageView ivSuccess;

  private TeacherActivityApplicationSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull PandaToolbar baseToolbar, @NonNull AppCompatImageView ivSuccess) {
    this.rootView = rootView;
    this.baseToolbar = baseToolbar;
    this.ivSuccess = ivSuccess;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeacherActivityApplicationSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeacherActivityApplicationSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the returned view is the layout root that bind expects.
    // Attaching, if asked for, happens in addView next, which needs a non-null parent.
    View root = inflater.inflate(R.layout.teacher_activity_application_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeacherActivityApplicationSuccessBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that after a break it names the view not found. For example,
    // it holds iv_success when the toolbar exists but the image does not.
    int id;
    missingId: {
      id = R.id.base_toolbar;
      PandaToolbar baseToolbar = rootView.findViewById(id);
      if (baseToolbar == null) {
        break missingId;
      }

      id = R.id.iv_success;
      AppCompatImageView ivSuccess = rootView.findViewById(id);
      if (ivSuccess == null) {
        break missingId;
      }

      // The cast requires the bound root itself to be a ConstraintLayout.
      return new TeacherActivityApplicationSuccessBinding((ConstraintLayout) rootView, baseToolbar,
          ivSuccess);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
