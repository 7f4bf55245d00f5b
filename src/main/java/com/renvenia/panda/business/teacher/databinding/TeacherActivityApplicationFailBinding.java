/*
 * Binds the teacher_activity_application_fail layout, a ConstraintLayout root holding a toolbar, a
 * resend button and a reason text, to typed final fields. Either inflate overload inflates the
 * layout and passes its root to bind, which also works on a view inflated elsewhere. bind looks up
 * the three required IDs in order and throws a NullPointerException naming the first one that is
 * absent.
 */
package com.renvenia.panda.business.teacher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvenia.panda.base.widget.toolbar.PandaToolbar;
import com.renvenia.panda.business.teacher.R;

public final class TeacherActivityApplicationFailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PandaToolbar baseToolbar;

  @NonNull
  public final AppCompatButton btnResend;

  @NonNull
  public final AppCompatTextView tvReason;

  private TeacherActivityApplicationFailBinding(@NonNull ConstraintLayout rootView,
      @NonNull PandaToolbar baseToolbar, @NonNull AppCompatButton btnResend,
      @NonNull AppCompatTextView tvReason) {
    this.rootView = rootView;
    this.baseToolbar = baseToolbar;
    this.btnResend = btnResend;
    this.tvReason = tvReason;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeacherActivityApplicationFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeacherActivityApplicationFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the call returns the layout's root for bind. A given parent
    // only supplies layout parameters; attaching is done by the addView below, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.teacher_activity_application_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeacherActivityApplicationFailBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks here with id still holding the ID just tried. For example, a layout
    // with a toolbar but no btn_resend reports btn_resend.
    missingId: {
      id = R.id.base_toolbar;
      PandaToolbar baseToolbar = rootView.findViewById(id);
      if (baseToolbar == null) {
        break missingId;
      }

      id = R.id.btn_resend;
      AppCompatButton btnResend = rootView.findViewById(id);
      if (btnResend == null) {
        break missingId;
      }

      id = R.id.tv_reason;
      AppCompatTextView tvReason = rootView.findViewById(id);
      if (tvReason == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The cast requires the bound view itself to be
      // a ConstraintLayout.
      return new TeacherActivityApplicationFailBinding((ConstraintLayout) rootView, baseToolbar,
          btnResend, tvReason);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
