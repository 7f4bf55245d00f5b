/*
 * Wraps the view tree of the correct-simulation-finish layout and gives direct references to its
 * toolbar and resume text view. Both inflate overloads build the tree and pass it to bind. bind
 * finds each required child by id and fails at once, naming the first id it cannot find. bind can
 * also be called alone on a tree that is already inflated, after which callers read the public
 * fields and use getRoot.
 */
package com.renvenia.panda.business.assignments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvenia.panda.base.widget.toolbar.PandaToolbar;
import com.renvenia.panda.business.assignments.R;

/**
 * A view binding object for the layout assignments_activity_correct_simulation_finish.xml.
 */
public final class AssignmentsActivityCorrectSimulationFinishBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which returns the same ConstraintLayout that bind
   * cast from its argument.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PandaToolbar baseToolbar;

  @NonNull
  public final AppCompatTextView btnResume;

  private AssignmentsActivityCorrectSimulationFinishBinding(@NonNull ConstraintLayout rootView,
      @NonNull PandaToolbar baseToolbar, @NonNull AppCompatTextView btnResume) {
    this.rootView = rootView;
    this.baseToolbar = baseToolbar;
    this.btnResume = btnResume;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssignmentsActivityCorrectSimulationFinishBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false leaves the root detached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssignmentsActivityCorrectSimulationFinishBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own root instead of the
    // parent, while a non-null parent still supplies layout params; attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.assignments_activity_correct_simulation_finish, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssignmentsActivityCorrectSimulationFinishBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error.
    int id;
    // A failed lookup breaks out of this block to the error path, so the return is reached only
    // when both required views exist.
    missingId: {
      id = R.id.base_toolbar;
      PandaToolbar baseToolbar = rootView.findViewById(id);
      if (baseToolbar == null) {
        break missingId;
      }

      id = R.id.btn_resume;
      AppCompatTextView btnResume = rootView.findViewById(id);
      if (btnResume == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout.
      return new AssignmentsActivityCorrectSimulationFinishBinding((ConstraintLayout) rootView,
          baseToolbar, btnResume);
    }
    // Turns the numeric id into its resource name so the message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
