/*
 * Holds typed references to the voice dialog's layout: a ConstraintLayout root, an
 * AppCompatButton, and two AppCompatTextViews for the cancel and duration IDs. The inflate
 * overloads create the layout and pass its root to bind. bind resolves the three children by ID
 * and throws naming the first one absent, so every returned field is non-null.
 */
package com.renvenia.panda.business.assignments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvenia.panda.business.assignments.R;

public final class AssignmentsDialogVoiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnVoice;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvDuration;

  private AssignmentsDialogVoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnVoice, @NonNull AppCompatTextView tvCancel,
      @NonNull AppCompatTextView tvDuration) {
    this.rootView = rootView;
    this.btnVoice = btnVoice;
    this.tvCancel = tvCancel;
    this.tvDuration = tvDuration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssignmentsDialogVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The one-argument inflate calls this with no parent and no attaching. Given a parent, the
   * inflater uses it for layout params only, and the root is attached here by addView.
   */
  @NonNull
  public static AssignmentsDialogVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.assignments_dialog_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssignmentsDialogVoiceBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go button, cancel, then duration. If only tv_duration is absent, id ends as
    // R.id.tv_duration and the exception names it.
    missingId: {
      id = R.id.btn_voice;
      AppCompatButton btnVoice = rootView.findViewById(id);
      if (btnVoice == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      AppCompatTextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      AppCompatTextView tvDuration = rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      return new AssignmentsDialogVoiceBinding((ConstraintLayout) rootView, btnVoice, tvCancel,
          tvDuration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
