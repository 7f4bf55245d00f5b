/*
 * Binds the web screen layout: a ConstraintLayout root with a PandaToolbar and a FrameLayout
 * container. Inflation goes through bind, which finds both children by id and builds the binding,
 * or throws with the resource name of the first child it cannot find.
 */
package com.renvenia.panda.business.teacher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvenia.panda.base.widget.toolbar.PandaToolbar;
import com.renvenia.panda.business.teacher.R;

public final class TeacherActivityWebBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PandaToolbar baseToolbar;

  /**
   * A plain FrameLayout; this binding only resolves it and adds nothing to it.
   */
  @NonNull
  public final FrameLayout container;

  private TeacherActivityWebBinding(@NonNull ConstraintLayout rootView,
      @NonNull PandaToolbar baseToolbar, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.baseToolbar = baseToolbar;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeacherActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeacherActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take layout params from parent,
    // while the choice to attach stays with attachToParent.
    View root = inflater.inflate(R.layout.teacher_activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeacherActivityWebBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.base_toolbar;
      PandaToolbar baseToolbar = (PandaToolbar) rootView.findViewById(id);
      if (baseToolbar == null) {
        break missingId;
      }

      // Reached only after the toolbar lookup succeeded; a null here sends control out of the
      // labeled block with id set to R.id.container.
      id = R.id.container;
      FrameLayout container = (FrameLayout) rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      return new TeacherActivityWebBinding((ConstraintLayout) rootView, baseToolbar, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
