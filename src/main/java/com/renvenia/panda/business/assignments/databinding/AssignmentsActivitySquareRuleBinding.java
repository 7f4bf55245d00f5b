/*
 * Holds typed references to the square-rule layout: a ConstraintLayout root, a PandaToolbar and a
 * FrameLayout container. Inflating creates the layout and hands the root to bind, which checks
 * both children by ID. A missing child fails with its resource name, so callers get either a
 * complete holder or an exception.
 */
package com.renvenia.panda.business.assignments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvenia.panda.base.widget.toolbar.PandaToolbar;
import com.renvenia.panda.business.assignments.R;

public final class AssignmentsActivitySquareRuleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PandaToolbar baseToolbar;

  @NonNull
  public final FrameLayout container;

  private AssignmentsActivitySquareRuleBinding(@NonNull ConstraintLayout rootView,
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
  public static AssignmentsActivitySquareRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false, the view is only sized against the parent's layout params and stays
   * detached. Callers that pass true must also pass a non-null parent.
   */
  @NonNull
  public static AssignmentsActivitySquareRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.assignments_activity_square_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssignmentsActivitySquareRuleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.base_toolbar;
      PandaToolbar baseToolbar = rootView.findViewById(id);
      if (baseToolbar == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      // The root is cast without a check, so bind needs a view tree whose root is a
      // ConstraintLayout; any other root type throws ClassCastException here.
      return new AssignmentsActivitySquareRuleBinding((ConstraintLayout) rootView, baseToolbar,
          container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
