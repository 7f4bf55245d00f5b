/*
 * Wraps the view tree of the reason-simulation layout and exposes its toolbar, resume button,
 * reason container, reason text and a ViewPager2. inflate builds the tree and passes it to bind.
 * bind checks the five required ids in order and returns a binding only when all are present. A
 * missing view raises a NullPointerException naming its resource.
 */
package com.renvenia.panda.business.assignments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.renvenia.panda.base.widget.toolbar.PandaToolbar;
import com.renvenia.panda.business.assignments.R;

/**
 * A view binding object for the layout assignments_activity_reason_simulation.xml.
 */
public final class AssignmentsActivityReasonSimulationBinding implements ViewBinding {
  /**
   * Private; getRoot returns it, and it is the view bind received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PandaToolbar baseToolbar;

  /**
   * Typed as AppCompatButton, so the layout view with this id must be that class or a subclass for
   * the assignment in bind to work.
   */
  @NonNull
  public final AppCompatButton btnResume;

  @NonNull
  public final LinearLayout layoutReason;

  @NonNull
  public final AppCompatTextView tvReason;

  @NonNull
  public final ViewPager2 vpPreview;

  private AssignmentsActivityReasonSimulationBinding(@NonNull ConstraintLayout rootView,
      @NonNull PandaToolbar baseToolbar, @NonNull AppCompatButton btnResume,
      @NonNull LinearLayout layoutReason, @NonNull AppCompatTextView tvReason,
      @NonNull ViewPager2 vpPreview) {
    this.rootView = rootView;
    this.baseToolbar = baseToolbar;
    this.btnResume = btnResume;
    this.layoutReason = layoutReason;
    this.tvReason = tvReason;
    this.vpPreview = vpPreview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssignmentsActivityReasonSimulationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssignmentsActivityReasonSimulationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes this return the inflated root instead of the parent.
    View root = inflater.inflate(R.layout.assignments_activity_reason_simulation, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssignmentsActivityReasonSimulationBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error.
    int id;
    // A null lookup breaks out with id set to that view. If layout_reason and tv_reason are both
    // missing, the error names layout_reason.
    missingId: {
      id = R.id.base_toolbar;
      PandaToolbar baseToolbar = rootView.findViewById(id);
      if (baseToolbar == null) {
        break missingId;
      }

      id = R.id.btn_resume;
      AppCompatButton btnResume = rootView.findViewById(id);
      if (btnResume == null) {
        break missingId;
      }

      id = R.id.layout_reason;
      LinearLayout layoutReason = rootView.findViewById(id);
      if (layoutReason == null) {
        break missingId;
      }

      id = R.id.tv_reason;
      AppCompatTextView tvReason = rootView.findViewById(id);
      if (tvReason == null) {
        break missingId;
      }

      id = R.id.vp_preview;
      ViewPager2 vpPreview = rootView.findViewById(id);
      if (vpPreview == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new AssignmentsActivityReasonSimulationBinding((ConstraintLayout) rootView,
          baseToolbar, btnResume, layoutReason, tvReason, vpPreview);
    }
    // Reached only after a break, so id is the missing view's id; its resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
