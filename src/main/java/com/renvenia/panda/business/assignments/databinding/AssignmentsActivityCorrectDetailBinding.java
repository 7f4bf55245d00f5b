/*
 * Exposes the seven required views of assignments_activity_correct_detail, including a toolbar, a
 * confirm text view, a recorder button, an editor view and a guideline, as public final fields.
 * inflate produces the view tree and bind validates it: bind walks the ids one by one and aborts
 * with a NullPointerException at the first one it cannot find. It has the same fields and order as
 * the add-detail binding, so a change to one layout's ids may need the same change in the other.
 */
package com.renvenia.panda.business.assignments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.renvenia.panda.base.widget.toolbar.PandaToolbar;
import com.renvenia.panda.business.assignments.R;
import com.renvenia.panda.business.assignments.view.PandaDrawableTextView;
import com.renvenia.panda.business.assignments.view.PandaEditorView;

/**
 * 作业批改-详情
 */
public final class AssignmentsActivityCorrectDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object that bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PandaToolbar baseToolbar;

  @NonNull
  public final AppCompatTextView btnConfirm;

  @NonNull
  public final AppCompatImageButton btnRecorder;

  @NonNull
  public final PandaEditorView editLayout;

  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final AppCompatTextView tvDuration;

  @NonNull
  public final PandaDrawableTextView tvVoiceMode;

  private AssignmentsActivityCorrectDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull PandaToolbar baseToolbar, @NonNull AppCompatTextView btnConfirm,
      @NonNull AppCompatImageButton btnRecorder, @NonNull PandaEditorView editLayout,
      @NonNull Guideline guideLine, @NonNull AppCompatTextView tvDuration,
      @NonNull PandaDrawableTextView tvVoiceMode) {
    this.rootView = rootView;
    this.baseToolbar = baseToolbar;
    this.btnConfirm = btnConfirm;
    this.btnRecorder = btnRecorder;
    this.editLayout = editLayout;
    this.guideLine = guideLine;
    this.tvDuration = tvDuration;
    this.tvVoiceMode = tvVoiceMode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssignmentsActivityCorrectDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // The resulting root has no parent and no layout params built from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssignmentsActivityCorrectDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.assignments_activity_correct_detail, parent, false);
    // addView runs before bind. If bind then throws, the root stays attached to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssignmentsActivityCorrectDetailBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups guarded by one label. Any null jumps past the return straight to the
    // exception.
    missingId: {
      id = R.id.base_toolbar;
      PandaToolbar baseToolbar = rootView.findViewById(id);
      if (baseToolbar == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      AppCompatTextView btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_recorder;
      AppCompatImageButton btnRecorder = rootView.findViewById(id);
      if (btnRecorder == null) {
        break missingId;
      }

      id = R.id.edit_layout;
      PandaEditorView editLayout = rootView.findViewById(id);
      if (editLayout == null) {
        break missingId;
      }

      id = R.id.guide_line;
      Guideline guideLine = rootView.findViewById(id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      AppCompatTextView tvDuration = rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_voice_mode;
      PandaDrawableTextView tvVoiceMode = rootView.findViewById(id);
      if (tvVoiceMode == null) {
        break missingId;
      }

      // The cast succeeds only if the layout's root element is a ConstraintLayout.
      return new AssignmentsActivityCorrectDetailBinding((ConstraintLayout) rootView, baseToolbar,
          btnConfirm, btnRecorder, editLayout, guideLine, tvDuration, tvVoiceMode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resolved resource name, so a missing
    // tv_duration yields a name ending in id/tv_duration.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
