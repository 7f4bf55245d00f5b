/*
 * Wraps the view tree of the evaluation layout and exposes eleven required child views, covering
 * account details, cover and avatar images, a score rating bar and several text views. inflate
 * builds the tree and hands it to bind. bind looks up the children one by one in a fixed order and
 * throws a NullPointerException naming the first id it cannot find. Nothing is cached outside the
 * instance: each bind call produces a new object holding the references it found.
 */
package com.renvenia.panda.business.assignments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvenia.panda.base.widget.toolbar.PandaToolbar;
import com.renvenia.panda.business.assignments.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.willy.ratingbar.ScaleRatingBar;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * A view binding object for the layout assignments_activity_evaluation.xml.
 */
public final class AssignmentsActivityEvaluationBinding implements ViewBinding {
  /**
   * Exposed through getRoot; it is the same object bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PandaToolbar baseToolbar;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final RoundedImageView ivCover;

  /**
   * A nested container inside the root, found by id like the leaf views and not the root itself.
   */
  @NonNull
  public final ConstraintLayout layoutAccount;

  @NonNull
  public final ScaleRatingBar rbScore;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvEvaluation;

  @NonNull
  public final AppCompatTextView tvEvaluationDefault;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvScoreTip;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so bind is the only way to build an instance, which guarantees every field was found
   * non-null.
   */
  private AssignmentsActivityEvaluationBinding(@NonNull ConstraintLayout rootView,
      @NonNull PandaToolbar baseToolbar, @NonNull CircleImageView ivAvatar,
      @NonNull RoundedImageView ivCover, @NonNull ConstraintLayout layoutAccount,
      @NonNull ScaleRatingBar rbScore, @NonNull AppCompatTextView tvDate,
      @NonNull AppCompatTextView tvEvaluation, @NonNull AppCompatTextView tvEvaluationDefault,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvScoreTip,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.baseToolbar = baseToolbar;
    this.ivAvatar = ivAvatar;
    this.ivCover = ivCover;
    this.layoutAccount = layoutAccount;
    this.rbScore = rbScore;
    this.tvDate = tvDate;
    this.tvEvaluation = tvEvaluation;
    this.tvEvaluationDefault = tvEvaluationDefault;
    this.tvName = tvName;
    this.tvScoreTip = tvScoreTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssignmentsActivityEvaluationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root is returned unattached for the caller to
    // place, for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssignmentsActivityEvaluationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so this returns the inflated root itself; the parent, if given,
    // only provides layout params here.
    View root = inflater.inflate(R.layout.assignments_activity_evaluation, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssignmentsActivityEvaluationBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error.
    int id;
    // Lookups run in field order and stop at the first null. If both tv_date and tv_title are
    // missing, for example, the error names tv_date.
    missingId: {
      id = R.id.base_toolbar;
      PandaToolbar baseToolbar = rootView.findViewById(id);
      if (baseToolbar == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CircleImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      RoundedImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.layout_account;
      // findViewById searches the root and all its descendants, so nested views such as this
      // container are found as well.
      ConstraintLayout layoutAccount = rootView.findViewById(id);
      if (layoutAccount == null) {
        break missingId;
      }

      id = R.id.rb_score;
      ScaleRatingBar rbScore = rootView.findViewById(id);
      if (rbScore == null) {
        break missingId;
      }

      id = R.id.tv_date;
      AppCompatTextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_evaluation;
      AppCompatTextView tvEvaluation = rootView.findViewById(id);
      if (tvEvaluation == null) {
        break missingId;
      }

      id = R.id.tv_evaluation_default;
      AppCompatTextView tvEvaluationDefault = rootView.findViewById(id);
      if (tvEvaluationDefault == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_score_tip;
      AppCompatTextView tvScoreTip = rootView.findViewById(id);
      if (tvScoreTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Cast to ConstraintLayout; a root of any other type throws ClassCastException instead of
      // the missing-view error.
      return new AssignmentsActivityEvaluationBinding((ConstraintLayout) rootView, baseToolbar,
          ivAvatar, ivCover, layoutAccount, rbScore, tvDate, tvEvaluation, tvEvaluationDefault,
          tvName, tvScoreTip, tvTitle);
    }
    // Reached only by a break, so id holds the lookup that returned null; its resource name makes
    // the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
