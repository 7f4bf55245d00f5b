/*
 * Binds the fragment_teacher_home layout: a ConstraintLayout root holding two AppCompatImageView
 * buttons, an AppCompatImageButton for play, four text views, a RoundedImageView named videoPlayer
 * and a plain view_statusBar view. Inflation always runs through bind, which checks the nine ids
 * in declaration order and stops at the first absent one, throwing NullPointerException with that
 * id's resource name. When all nine are present it hands them to the private constructor.
 */
package com.renvenia.panda.teacher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvenia.panda.teacher.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class FragmentTeacherHomeBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view that bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * btnAssignments and btnInvitation are image views rather than Button subclasses, while btnPlay
   * below is an image button.
   */
  @NonNull
  public final AppCompatImageView btnAssignments;

  @NonNull
  public final AppCompatImageView btnInvitation;

  @NonNull
  public final AppCompatImageButton btnPlay;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvExplain;

  @NonNull
  public final AppCompatTextView tvHi;

  @NonNull
  public final AppCompatTextView tvWelcome;

  /**
   * RoundedImageView is an image view type, so this field holds an image, not a video surface.
   */
  @NonNull
  public final RoundedImageView videoPlayer;

  @NonNull
  public final View viewStatusBar;

  private FragmentTeacherHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnAssignments, @NonNull AppCompatImageView btnInvitation,
      @NonNull AppCompatImageButton btnPlay, @NonNull AppCompatTextView tvDesc,
      @NonNull AppCompatTextView tvExplain, @NonNull AppCompatTextView tvHi,
      @NonNull AppCompatTextView tvWelcome, @NonNull RoundedImageView videoPlayer,
      @NonNull View viewStatusBar) {
    this.rootView = rootView;
    this.btnAssignments = btnAssignments;
    this.btnInvitation = btnInvitation;
    this.btnPlay = btnPlay;
    this.tvDesc = tvDesc;
    this.tvExplain = tvExplain;
    this.tvHi = tvHi;
    this.tvWelcome = tvWelcome;
    this.videoPlayer = videoPlayer;
    this.viewStatusBar = viewStatusBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeacherHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, giving a detached tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeacherHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the parent only shapes layout params, and addView below
    // attaches the root when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_teacher_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeacherHomeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // A failed lookup breaks out with id set to that view's id; for example, a layout lacking
    // tv_hi passes the first five checks and the error names tv_hi, and later ids are never
    // checked.
    missingId: {
      id = R.id.btn_assignments;
      AppCompatImageView btnAssignments = rootView.findViewById(id);
      if (btnAssignments == null) {
        break missingId;
      }

      id = R.id.btn_invitation;
      AppCompatImageView btnInvitation = rootView.findViewById(id);
      if (btnInvitation == null) {
        break missingId;
      }

      id = R.id.btn_play;
      AppCompatImageButton btnPlay = rootView.findViewById(id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_explain;
      AppCompatTextView tvExplain = rootView.findViewById(id);
      if (tvExplain == null) {
        break missingId;
      }

      id = R.id.tv_hi;
      AppCompatTextView tvHi = rootView.findViewById(id);
      if (tvHi == null) {
        break missingId;
      }

      id = R.id.tv_welcome;
      AppCompatTextView tvWelcome = rootView.findViewById(id);
      if (tvWelcome == null) {
        break missingId;
      }

      id = R.id.video_player;
      RoundedImageView videoPlayer = rootView.findViewById(id);
      if (videoPlayer == null) {
        break missingId;
      }

      // The resource id keeps its mixed-case name view_statusBar, while the binding field is
      // viewStatusBar.
      id = R.id.view_statusBar;
      View viewStatusBar = rootView.findViewById(id);
      if (viewStatusBar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout whose root has another type fails here
      // with ClassCastException even when all nine views exist.
      return new FragmentTeacherHomeBinding((ConstraintLayout) rootView, btnAssignments,
          btnInvitation, btnPlay, tvDesc, tvExplain, tvHi, tvWelcome, videoPlayer, viewStatusBar);
    }
    // getResourceName gives the package-qualified id name, which makes the exception message point
    // at the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
