/*
 * Binds assignments_activity_correct_return, a layout with a toolbar, a button, an editable remark
 * field, two LinearLayout containers and five text views. inflate inflates the layout and passes
 * the root to bind. bind resolves the ten children in a fixed order and constructs the binding
 * only when all ten exist; otherwise it throws naming the first missing id. Nothing here attaches
 * listeners or sets text, so wiring the remark field, reason views and return button is left to
 * whoever holds the binding.
 */
package com.renvenia.panda.business.assignments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvenia.panda.base.widget.toolbar.PandaToolbar;
import com.renvenia.panda.business.assignments.R;

/**
 * 退回交卷
 */
public final class AssignmentsActivityCorrectReturnBinding implements ViewBinding {
  /**
   * The root ConstraintLayout, reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PandaToolbar baseToolbar;

  @NonNull
  public final AppCompatButton btnReturn;

  /**
   * Only looked up here. Nothing in this class links the text entered in etRemark to tvRemarkTotal
   * or any other view.
   */
  @NonNull
  public final AppCompatEditText etRemark;

  /**
   * Container views are found by id like leaf views, and bind fails if either LinearLayout is
   * missing.
   */
  @NonNull
  public final LinearLayout layoutReason;

  @NonNull
  public final LinearLayout layoutRemark;

  @NonNull
  public final AppCompatTextView tvChooseTip;

  @NonNull
  public final AppCompatTextView tvReason;

  @NonNull
  public final AppCompatTextView tvRemarkTip;

  @NonNull
  public final AppCompatTextView tvRemarkTotal;

  @NonNull
  public final AppCompatTextView tvReturnTip;

  /**
   * Eleven parameters: the root plus the ten required children, in the same order bind finds them.
   */
  private AssignmentsActivityCorrectReturnBinding(@NonNull ConstraintLayout rootView,
      @NonNull PandaToolbar baseToolbar, @NonNull AppCompatButton btnReturn,
      @NonNull AppCompatEditText etRemark, @NonNull LinearLayout layoutReason,
      @NonNull LinearLayout layoutRemark, @NonNull AppCompatTextView tvChooseTip,
      @NonNull AppCompatTextView tvReason, @NonNull AppCompatTextView tvRemarkTip,
      @NonNull AppCompatTextView tvRemarkTotal, @NonNull AppCompatTextView tvReturnTip) {
    this.rootView = rootView;
    this.baseToolbar = baseToolbar;
    this.btnReturn = btnReturn;
    this.etRemark = etRemark;
    this.layoutReason = layoutReason;
    this.layoutRemark = layoutRemark;
    this.tvChooseTip = tvChooseTip;
    this.tvReason = tvReason;
    this.tvRemarkTip = tvRemarkTip;
    this.tvRemarkTotal = tvRemarkTotal;
    this.tvReturnTip = tvReturnTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssignmentsActivityCorrectReturnBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are not applied and the view is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssignmentsActivityCorrectReturnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater does not attach the root; the branch below does it
    // with addView when requested.
    View root = inflater.inflate(R.layout.assignments_activity_correct_return, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssignmentsActivityCorrectReturnBinding bind(@NonNull View rootView) {
    int id;
    // Ten guarded lookups. The first null breaks out with id still holding that view's id, so, for
    // example, a missing et_remark is reported even if tv_reason is also absent.
    missingId: {
      id = R.id.base_toolbar;
      PandaToolbar baseToolbar = rootView.findViewById(id);
      if (baseToolbar == null) {
        break missingId;
      }

      id = R.id.btn_return;
      AppCompatButton btnReturn = rootView.findViewById(id);
      if (btnReturn == null) {
        break missingId;
      }

      id = R.id.et_remark;
      AppCompatEditText etRemark = rootView.findViewById(id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.layout_reason;
      LinearLayout layoutReason = rootView.findViewById(id);
      if (layoutReason == null) {
        break missingId;
      }

      id = R.id.layout_remark;
      LinearLayout layoutRemark = rootView.findViewById(id);
      if (layoutRemark == null) {
        break missingId;
      }

      id = R.id.tv_choose_tip;
      AppCompatTextView tvChooseTip = rootView.findViewById(id);
      if (tvChooseTip == null) {
        break missingId;
      }

      id = R.id.tv_reason;
      AppCompatTextView tvReason = rootView.findViewById(id);
      if (tvReason == null) {
        break missingId;
      }

      id = R.id.tv_remark_tip;
      AppCompatTextView tvRemarkTip = rootView.findViewById(id);
      if (tvRemarkTip == null) {
        break missingId;
      }

      id = R.id.tv_remark_total;
      AppCompatTextView tvRemarkTotal = rootView.findViewById(id);
      if (tvRemarkTotal == null) {
        break missingId;
      }

      id = R.id.tv_return_tip;
      AppCompatTextView tvReturnTip = rootView.findViewById(id);
      if (tvReturnTip == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new AssignmentsActivityCorrectReturnBinding((ConstraintLayout) rootView, baseToolbar,
          btnReturn, etRemark, layoutReason, layoutRemark, tvChooseTip, tvReason, tvRemarkTip,
          tvRemarkTotal, tvReturnTip);
    }
    // Resolves the failing id to its resource name for the message. An id with no resource entry
    // makes getResourceName throw Resources.NotFoundException first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
