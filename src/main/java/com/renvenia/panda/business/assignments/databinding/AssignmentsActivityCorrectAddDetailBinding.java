/*
 * Gives typed access to the seven required views of assignments_activity_correct_add_detail: a
 * toolbar, a confirm text view, a recorder image button, an editor view, a guideline and two text
 * views. inflate creates the view tree and passes it to bind. bind checks the children in
 * declaration order and either builds the binding with all seven or throws, naming the first id it
 * could not find. The field set and lookup order match AssignmentsActivityCorrectDetailBinding;
 * only the layout resource differs.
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

public final class AssignmentsActivityCorrectAddDetailBinding implements ViewBinding {
  /**
   * The layout's root, kept private and reachable only through getRoot, as the ViewBinding
   * interface requires.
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

  /**
   * Even a guideline, which draws nothing, is looked up like the other views, and bind throws if
   * it is absent from the layout.
   */
  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final AppCompatTextView tvDuration;

  @NonNull
  public final PandaDrawableTextView tvVoiceMode;

  private AssignmentsActivityCorrectAddDetailBinding(@NonNull ConstraintLayout rootView,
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
  public static AssignmentsActivityCorrectAddDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes from the XML are not turned into layout
    // params, and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssignmentsActivityCorrectAddDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.assignments_activity_correct_add_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssignmentsActivityCorrectAddDetailBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out to the throw below, so reaching the return
    // means all seven views were found.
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

      return new AssignmentsActivityCorrectAddDetailBinding((ConstraintLayout) rootView, baseToolbar,
          btnConfirm, btnRecorder, editLayout, guideLine, tvDuration, tvVoiceMode);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable. If the id cannot be resolved, getResourceName itself throws
    // Resources.NotFoundException instead of this exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
