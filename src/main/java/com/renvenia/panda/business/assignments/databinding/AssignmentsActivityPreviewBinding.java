/*
 * Wraps the view tree of the preview layout and exposes its toolbar, two remark buttons, a
 * guideline, avatar, name text, remark container and a ViewPager2. Both inflate overloads end in
 * bind. bind runs the lookups in field order and builds the binding only after all eight have
 * succeeded. The first missing id is reported by name in a NullPointerException, so a layout edit
 * that drops or renames an id fails as soon as the screen binds.
 */
package com.renvenia.panda.business.assignments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.renvenia.panda.base.widget.toolbar.PandaToolbar;
import com.renvenia.panda.business.assignments.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * A view binding object for the layout assignments_activity_preview.xml.
 */
public final class AssignmentsActivityPreviewBinding implements ViewBinding {
  /**
   * Private; getRoot returns it, and it is the same object given to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PandaToolbar baseToolbar;

  @NonNull
  public final AppCompatTextView btnRemarkText;

  @NonNull
  public final AppCompatTextView btnRemarkVoice;

  /**
   * A ConstraintLayout guideline. It is still a required view here, so removing it from the layout
   * makes bind throw.
   */
  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final FrameLayout layoutRemark;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final ViewPager2 vpPreview;

  private AssignmentsActivityPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull PandaToolbar baseToolbar, @NonNull AppCompatTextView btnRemarkText,
      @NonNull AppCompatTextView btnRemarkVoice, @NonNull Guideline guideLine,
      @NonNull CircleImageView ivAvatar, @NonNull FrameLayout layoutRemark,
      @NonNull AppCompatTextView tvName, @NonNull ViewPager2 vpPreview) {
    this.rootView = rootView;
    this.baseToolbar = baseToolbar;
    this.btnRemarkText = btnRemarkText;
    this.btnRemarkVoice = btnRemarkVoice;
    this.guideLine = guideLine;
    this.ivAvatar = ivAvatar;
    this.layoutRemark = layoutRemark;
    this.tvName = tvName;
    this.vpPreview = vpPreview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssignmentsActivityPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root comes back detached, ready for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssignmentsActivityPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the inflated root itself, with a non-null parent used
    // only for layout params.
    View root = inflater.inflate(R.layout.assignments_activity_preview, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssignmentsActivityPreviewBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error.
    int id;
    // Each check breaks out on null, leaving id set to that lookup. Later views are never searched
    // once one is missing.
    missingId: {
      id = R.id.base_toolbar;
      PandaToolbar baseToolbar = rootView.findViewById(id);
      if (baseToolbar == null) {
        break missingId;
      }

      id = R.id.btn_remark_text;
      AppCompatTextView btnRemarkText = rootView.findViewById(id);
      if (btnRemarkText == null) {
        break missingId;
      }

      id = R.id.btn_remark_voice;
      AppCompatTextView btnRemarkVoice = rootView.findViewById(id);
      if (btnRemarkVoice == null) {
        break missingId;
      }

      // findViewById searches all descendants of the root, so nested ids are found as well as
      // direct children.
      id = R.id.guide_line;
      Guideline guideLine = rootView.findViewById(id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CircleImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.layout_remark;
      FrameLayout layoutRemark = rootView.findViewById(id);
      if (layoutRemark == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.vp_preview;
      ViewPager2 vpPreview = rootView.findViewById(id);
      if (vpPreview == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new AssignmentsActivityPreviewBinding((ConstraintLayout) rootView, baseToolbar,
          btnRemarkText, btnRemarkVoice, guideLine, ivAvatar, layoutRemark, tvName, vpPreview);
    }
    // Converts the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
