/*
 * Inflates or wraps the teacher_activity_invite layout and exposes its seven required child views
 * as public final fields, with the ConstraintLayout root returned by getRoot. Both inflate
 * overloads finish in bind, which is the only caller of the private constructor. A binding
 * therefore exists only after every lookup has succeeded, and none of its fields is ever null.
 */
package com.renvenia.panda.business.teacher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvenia.panda.base.widget.RoundCornerLayout;
import com.renvenia.panda.base.widget.toolbar.PandaToolbar;
import com.renvenia.panda.business.teacher.R;

public final class TeacherActivityInviteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PandaToolbar baseToolbar;

  @NonNull
  public final AppCompatButton btnInvite;

  @NonNull
  public final AppCompatImageView ivPoster;

  @NonNull
  public final AppCompatImageView ivQr;

  @NonNull
  public final RoundCornerLayout layoutPoster;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvReward;

  private TeacherActivityInviteBinding(@NonNull ConstraintLayout rootView,
      @NonNull PandaToolbar baseToolbar, @NonNull AppCompatButton btnInvite,
      @NonNull AppCompatImageView ivPoster, @NonNull AppCompatImageView ivQr,
      @NonNull RoundCornerLayout layoutPoster, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvReward) {
    this.rootView = rootView;
    this.baseToolbar = baseToolbar;
    this.btnInvite = btnInvite;
    this.ivPoster = ivPoster;
    this.ivQr = ivQr;
    this.layoutPoster = layoutPoster;
    this.tvName = tvName;
    this.tvReward = tvReward;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeacherActivityInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeacherActivityInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies the root's layout params;
    // attaching is done by the explicit addView. Passing true with a null parent therefore throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.teacher_activity_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeacherActivityInviteBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.base_toolbar;
      // findViewById searches rootView and every descendant and casts its result to the local's
      // type. A view that carries this id but is of another class fails with ClassCastException,
      // not with the missing-view error.
      PandaToolbar baseToolbar = rootView.findViewById(id);
      if (baseToolbar == null) {
        break missingId;
      }

      id = R.id.btn_invite;
      AppCompatButton btnInvite = rootView.findViewById(id);
      if (btnInvite == null) {
        break missingId;
      }

      id = R.id.iv_poster;
      AppCompatImageView ivPoster = rootView.findViewById(id);
      if (ivPoster == null) {
        break missingId;
      }

      id = R.id.iv_qr;
      AppCompatImageView ivQr = rootView.findViewById(id);
      if (ivQr == null) {
        break missingId;
      }

      id = R.id.layout_poster;
      RoundCornerLayout layoutPoster = rootView.findViewById(id);
      if (layoutPoster == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_reward;
      AppCompatTextView tvReward = rootView.findViewById(id);
      if (tvReward == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout; otherwise this cast throws ClassCastException
      // even when every child was found.
      return new TeacherActivityInviteBinding((ConstraintLayout) rootView, baseToolbar, btnInvite,
          ivPoster, ivQr, layoutPoster, tvName, tvReward);
    }
    // This is reached only through a break, so id still names the lookup that failed. If tv_name
    // is absent, five lookups succeed, id is R.id.tv_name, and the message ends with its resource
    // name in package:id/tv_name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
