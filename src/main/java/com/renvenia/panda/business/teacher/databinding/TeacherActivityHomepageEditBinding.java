/*
 * Binds the teacher_activity_homepage_edit layout, a ConstraintLayout with a toolbar and one edit
 * text, to typed final fields. The inflate overloads inflate the layout unattached, optionally add
 * it to the parent, and pass it to bind. bind resolves the two required IDs in order and throws a
 * NullPointerException naming the first one that is missing.
 */
package com.renvenia.panda.business.teacher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvenia.panda.base.widget.toolbar.PandaToolbar;
import com.renvenia.panda.business.teacher.R;

public final class TeacherActivityHomepageEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PandaToolbar baseToolbar;

  @NonNull
  public final AppCompatEditText etData;

  private TeacherActivityHomepageEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull PandaToolbar baseToolbar, @NonNull AppCompatEditText etData) {
    this.rootView = rootView;
    this.baseToolbar = baseToolbar;
    this.etData = etData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeacherActivityHomepageEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeacherActivityHomepageEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root rather than the parent. parent, if
    // given, only supplies layout parameters.
    View root = inflater.inflate(R.layout.teacher_activity_homepage_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeacherActivityHomepageEditBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks here with id still set, so a layout lacking et_data reports et_data.
    missingId: {
      id = R.id.base_toolbar;
      PandaToolbar baseToolbar = rootView.findViewById(id);
      if (baseToolbar == null) {
        break missingId;
      }

      id = R.id.et_data;
      AppCompatEditText etData = rootView.findViewById(id);
      if (etData == null) {
        break missingId;
      }

      // Reached only when both views exist. The root must itself be a ConstraintLayout for the
      // cast.
      return new TeacherActivityHomepageEditBinding((ConstraintLayout) rootView, baseToolbar,
          etData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
