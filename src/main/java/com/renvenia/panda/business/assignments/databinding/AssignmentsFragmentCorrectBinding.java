/*
 * Holds typed references to the correction fragment's layout: a ConstraintLayout root with seven
 * PandaEditActionButtons, an AppCompatTextView with a next ID, a PandaEditorView and a Guideline.
 * The inflate overloads create the layout and pass its root to bind, which resolves all ten
 * children by ID in a fixed order. The first one not found ends the search with an exception
 * naming it. So a returned holder always has every field set, and callers need not null-check any
 * of them.
 */
package com.renvenia.panda.business.assignments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.renvenia.panda.business.assignments.R;
import com.renvenia.panda.business.assignments.view.PandaEditActionButton;
import com.renvenia.panda.business.assignments.view.PandaEditorView;

public final class AssignmentsFragmentCorrectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The seven action button fields below share one view type and are matched only by ID. Swapping
   * two IDs in the layout would therefore bind the wrong button without any error.
   */
  @NonNull
  public final PandaEditActionButton btnActionCorrect;

  @NonNull
  public final PandaEditActionButton btnActionDetail;

  @NonNull
  public final PandaEditActionButton btnActionLine;

  @NonNull
  public final PandaEditActionButton btnActionText;

  @NonNull
  public final PandaEditActionButton btnActionUndo;

  @NonNull
  public final PandaEditActionButton btnActionVoice;

  @NonNull
  public final PandaEditActionButton btnActionWrong;

  @NonNull
  public final AppCompatTextView btnNext;

  @NonNull
  public final PandaEditorView editLayout;

  /**
   * A Guideline is a ConstraintLayout helper that positions constraints and draws nothing. It is
   * bound like the others, so bind fails if the layout drops it.
   */
  @NonNull
  public final Guideline guideLine;

  /**
   * Private; instances come only from bind, which passes views it has already checked for null.
   */
  private AssignmentsFragmentCorrectBinding(@NonNull ConstraintLayout rootView,
      @NonNull PandaEditActionButton btnActionCorrect,
      @NonNull PandaEditActionButton btnActionDetail, @NonNull PandaEditActionButton btnActionLine,
      @NonNull PandaEditActionButton btnActionText, @NonNull PandaEditActionButton btnActionUndo,
      @NonNull PandaEditActionButton btnActionVoice, @NonNull PandaEditActionButton btnActionWrong,
      @NonNull AppCompatTextView btnNext, @NonNull PandaEditorView editLayout,
      @NonNull Guideline guideLine) {
    this.rootView = rootView;
    this.btnActionCorrect = btnActionCorrect;
    this.btnActionDetail = btnActionDetail;
    this.btnActionLine = btnActionLine;
    this.btnActionText = btnActionText;
    this.btnActionUndo = btnActionUndo;
    this.btnActionVoice = btnActionVoice;
    this.btnActionWrong = btnActionWrong;
    this.btnNext = btnNext;
    this.editLayout = editLayout;
    this.guideLine = guideLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssignmentsFragmentCorrectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so the new root, not parent, is returned for bind. If
   * attachToParent is true, parent must be non-null for addView.
   */
  @NonNull
  public static AssignmentsFragmentCorrectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.assignments_fragment_correct, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssignmentsFragmentCorrectBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each of the ten lookups. For example, if the seven action buttons and
    // btn_next resolve but edit_layout does not, the block is left with id equal to
    // R.id.edit_layout, and guide_line is never searched.
    missingId: {
      id = R.id.btn_action_correct;
      PandaEditActionButton btnActionCorrect = rootView.findViewById(id);
      if (btnActionCorrect == null) {
        break missingId;
      }

      id = R.id.btn_action_detail;
      PandaEditActionButton btnActionDetail = rootView.findViewById(id);
      if (btnActionDetail == null) {
        break missingId;
      }

      id = R.id.btn_action_line;
      PandaEditActionButton btnActionLine = rootView.findViewById(id);
      if (btnActionLine == null) {
        break missingId;
      }

      id = R.id.btn_action_text;
      PandaEditActionButton btnActionText = rootView.findViewById(id);
      if (btnActionText == null) {
        break missingId;
      }

      id = R.id.btn_action_undo;
      PandaEditActionButton btnActionUndo = rootView.findViewById(id);
      if (btnActionUndo == null) {
        break missingId;
      }

      id = R.id.btn_action_voice;
      PandaEditActionButton btnActionVoice = rootView.findViewById(id);
      if (btnActionVoice == null) {
        break missingId;
      }

      id = R.id.btn_action_wrong;
      PandaEditActionButton btnActionWrong = rootView.findViewById(id);
      if (btnActionWrong == null) {
        break missingId;
      }

      id = R.id.btn_next;
      AppCompatTextView btnNext = rootView.findViewById(id);
      if (btnNext == null) {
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

      return new AssignmentsFragmentCorrectBinding((ConstraintLayout) rootView, btnActionCorrect,
          btnActionDetail, btnActionLine, btnActionText, btnActionUndo, btnActionVoice,
          btnActionWrong, btnNext, editLayout, guideLine);
    }
    // Converts the ID saved at the break into its package-qualified resource name for the message.
    // The exception type is NullPointerException even though no null was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
