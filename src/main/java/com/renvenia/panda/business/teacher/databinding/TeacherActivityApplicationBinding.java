/*
 * Binds the teacher_activity_application layout, giving typed access to a toolbar, the apply
 * button btnApply and a FrameLayout named container. inflate builds that layout and passes its
 * root to bind. bind finds the three children by id and stores them with the root, or stops at the
 * first one absent and throws NullPointerException naming it.
 */
package com.renvenia.panda.business.teacher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvenia.panda.base.widget.toolbar.PandaToolbar;
import com.renvenia.panda.business.teacher.R;

public final class TeacherActivityApplicationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PandaToolbar baseToolbar;

  @NonNull
  public final AppCompatButton btnApply;

  @NonNull
  public final FrameLayout container;

  private TeacherActivityApplicationBinding(@NonNull ConstraintLayout rootView,
      @NonNull PandaToolbar baseToolbar, @NonNull AppCompatButton btnApply,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.baseToolbar = baseToolbar;
    this.btnApply = btnApply;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeacherActivityApplicationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeacherActivityApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root comes back rather than the parent; the parent, if
    // any, still provides layout params for it.
    View root = inflater.inflate(R.layout.teacher_activity_application, parent, false);
    // Attachment happens here; a null parent combined with attachToParent true fails in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeacherActivityApplicationBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // Lookups run in order (toolbar, button, container), and id is set before each, so a break
    // leaves id on the first absent view. For example, if btn_apply is missing, the toolbar is
    // found, the button lookup breaks, container is never searched, and the message names
    // btn_apply.
    missingId: {
      id = R.id.base_toolbar;
      PandaToolbar baseToolbar = rootView.findViewById(id);
      if (baseToolbar == null) {
        break missingId;
      }

      id = R.id.btn_apply;
      AppCompatButton btnApply = rootView.findViewById(id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      // The cast requires the bound view to be a ConstraintLayout; otherwise ClassCastException is
      // thrown here even though every child was found.
      return new TeacherActivityApplicationBinding((ConstraintLayout) rootView, baseToolbar,
          btnApply, container);
    }
    // Converts the id left by the failed lookup into its resource name so the error points at the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
