/*
 * Wraps the assignments_activity_correct_add layout so callers get its toolbar and a LinearLayout
 * as typed fields. inflate builds the view tree and passes it to bind. bind looks up each child by
 * id and throws if one is absent, so a binding object exists only when both views were found.
 */
package com.renvenia.panda.business.assignments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvenia.panda.base.widget.toolbar.PandaToolbar;
import com.renvenia.panda.business.assignments.R;

public final class AssignmentsActivityCorrectAddBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PandaToolbar baseToolbar;

  @NonNull
  public final LinearLayout layoutAdd;

  private AssignmentsActivityCorrectAddBinding(@NonNull ConstraintLayout rootView,
      @NonNull PandaToolbar baseToolbar, @NonNull LinearLayout layoutAdd) {
    this.rootView = rootView;
    this.baseToolbar = baseToolbar;
    this.layoutAdd = layoutAdd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssignmentsActivityCorrectAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssignmentsActivityCorrectAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it. attachToRoot stays
    // false because attaching is done by hand below, and that needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.assignments_activity_correct_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssignmentsActivityCorrectAddBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that after a break the throw below can name the
    // missing view.
    int id;
    missingId: {
      id = R.id.base_toolbar;
      PandaToolbar baseToolbar = rootView.findViewById(id);
      if (baseToolbar == null) {
        break missingId;
      }

      id = R.id.layout_add;
      LinearLayout layoutAdd = rootView.findViewById(id);
      if (layoutAdd == null) {
        break missingId;
      }

      // A root of any type other than ConstraintLayout throws ClassCastException here, even when
      // both children were found.
      return new AssignmentsActivityCorrectAddBinding((ConstraintLayout) rootView, baseToolbar,
          layoutAdd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
