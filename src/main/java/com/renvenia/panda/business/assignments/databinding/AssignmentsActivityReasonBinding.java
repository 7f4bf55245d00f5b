/*
 * Wraps the view tree of the reason layout and exposes ten required children, including a plain
 * divider View, a nested reason container, several text views and a ViewPager2. The inflate
 * overloads create the tree, and bind resolves each child by id in a fixed order. bind returns a
 * binding only when every lookup succeeds, and throws a NullPointerException naming the first
 * missing id otherwise. The public final fields are set once in the private constructor and never
 * change afterwards.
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
import androidx.viewpager2.widget.ViewPager2;

import com.renvenia.panda.base.widget.toolbar.PandaToolbar;
import com.renvenia.panda.business.assignments.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * A view binding object for the layout assignments_activity_reason.xml.
 */
public final class AssignmentsActivityReasonBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object given to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PandaToolbar baseToolbar;

  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ConstraintLayout layoutReason;

  /**
   * Typed as a plain View, so any view class carrying the line id satisfies the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvNameTip;

  @NonNull
  public final AppCompatTextView tvReasonName;

  @NonNull
  public final AppCompatTextView tvReasonType;

  @NonNull
  public final ViewPager2 vpPreview;

  /**
   * Only bind calls this, so every argument has already been checked non-null.
   */
  private AssignmentsActivityReasonBinding(@NonNull ConstraintLayout rootView,
      @NonNull PandaToolbar baseToolbar, @NonNull Guideline guideLine,
      @NonNull CircleImageView ivAvatar, @NonNull ConstraintLayout layoutReason, @NonNull View line,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvNameTip,
      @NonNull AppCompatTextView tvReasonName, @NonNull AppCompatTextView tvReasonType,
      @NonNull ViewPager2 vpPreview) {
    this.rootView = rootView;
    this.baseToolbar = baseToolbar;
    this.guideLine = guideLine;
    this.ivAvatar = ivAvatar;
    this.layoutReason = layoutReason;
    this.line = line;
    this.tvName = tvName;
    this.tvNameTip = tvNameTip;
    this.tvReasonName = tvReasonName;
    this.tvReasonType = tvReasonType;
    this.vpPreview = vpPreview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssignmentsActivityReasonBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssignmentsActivityReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the layout root; a given parent only
    // contributes layout params.
    View root = inflater.inflate(R.layout.assignments_activity_reason, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, otherwise NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssignmentsActivityReasonBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error.
    int id;
    // The first null result breaks to the error path. If tv_name and vp_preview are both missing,
    // tv_name is reported because it is checked earlier.
    missingId: {
      id = R.id.base_toolbar;
      PandaToolbar baseToolbar = rootView.findViewById(id);
      if (baseToolbar == null) {
        break missingId;
      }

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

      id = R.id.layout_reason;
      ConstraintLayout layoutReason = rootView.findViewById(id);
      if (layoutReason == null) {
        break missingId;
      }

      // Because the variable is a plain View, the lookup only checks that the id exists and
      // imposes no type.
      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_name_tip;
      AppCompatTextView tvNameTip = rootView.findViewById(id);
      if (tvNameTip == null) {
        break missingId;
      }

      id = R.id.tv_reason_name;
      AppCompatTextView tvReasonName = rootView.findViewById(id);
      if (tvReasonName == null) {
        break missingId;
      }

      id = R.id.tv_reason_type;
      AppCompatTextView tvReasonType = rootView.findViewById(id);
      if (tvReasonType == null) {
        break missingId;
      }

      id = R.id.vp_preview;
      ViewPager2 vpPreview = rootView.findViewById(id);
      if (vpPreview == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout.
      return new AssignmentsActivityReasonBinding((ConstraintLayout) rootView, baseToolbar,
          guideLine, ivAvatar, layoutReason, line, tvName, tvNameTip, tvReasonName, tvReasonType,
          vpPreview);
    }
    // id holds the lookup that failed, resolved to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
