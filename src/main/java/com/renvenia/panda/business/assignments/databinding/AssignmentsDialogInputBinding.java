/*
 * Holds typed references to the input dialog's layout: a ConstraintLayout root with an
 * AppCompatEditText for entry and two AppCompatTextViews, one with a confirm ID and one with a
 * cancel ID. Inflating creates the layout and gives the root to bind. bind looks up the three
 * children by ID and refuses to build the holder unless each one is present.
 */
package com.renvenia.panda.business.assignments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvenia.panda.business.assignments.R;

public final class AssignmentsDialogInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText addTextEditText;

  @NonNull
  public final AppCompatTextView btnConfirm;

  @NonNull
  public final AppCompatTextView tvCancel;

  private AssignmentsDialogInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText addTextEditText, @NonNull AppCompatTextView btnConfirm,
      @NonNull AppCompatTextView tvCancel) {
    this.rootView = rootView;
    this.addTextEditText = addTextEditText;
    this.btnConfirm = btnConfirm;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssignmentsDialogInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is false so the return value is the new root for bind. When attachToParent is
   * true, the root is added to parent afterward, which requires parent to be non-null.
   */
  @NonNull
  public static AssignmentsDialogInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.assignments_dialog_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssignmentsDialogInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.add_text_edit_text;
      AppCompatEditText addTextEditText = rootView.findViewById(id);
      if (addTextEditText == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      AppCompatTextView btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      AppCompatTextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      return new AssignmentsDialogInputBinding((ConstraintLayout) rootView, addTextEditText,
          btnConfirm, tvCancel);
    }
    // Reached only through a break, with id holding the ID that findViewById could not resolve.
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
