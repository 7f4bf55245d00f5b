/*
 * Holds only the root ConstraintLayout of the assignments fragment layout; no child views are
 * bound. Inflating creates the layout and passes its root to bind, which only checks for null and
 * casts.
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

public final class AssignmentsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private AssignmentsFragmentBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssignmentsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssignmentsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.assignments_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With no child lookups there is no missing-ID path. A null root throws NullPointerException
   * naming rootView, and a root that is not a ConstraintLayout throws ClassCastException at the
   * cast.
   */
  @NonNull
  public static AssignmentsFragmentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AssignmentsFragmentBinding((ConstraintLayout) rootView);
  }
}
