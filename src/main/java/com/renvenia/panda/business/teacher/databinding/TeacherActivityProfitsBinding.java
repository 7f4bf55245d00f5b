/*
 * Binds the teacher_activity_profits layout: a toolbar, apply button, a nested ConstraintLayout, a
 * RecyclerView and three text views, plus the ConstraintLayout root. Callers reach the private
 * constructor only through bind, which the inflate overloads call after inflating. bind checks the
 * seven ids in declaration order, and the first absent one stops construction with a
 * NullPointerException naming it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renvenia.panda.base.widget.toolbar.PandaToolbar;
import com.renvenia.panda.business.teacher.R;

public final class TeacherActivityProfitsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PandaToolbar baseToolbar;

  @NonNull
  public final AppCompatButton btnApply;

  @NonNull
  public final ConstraintLayout layoutProfits;

  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final AppCompatTextView tvMoney;

  @NonNull
  public final AppCompatTextView tvProfitsRule;

  @NonNull
  public final AppCompatTextView tvProfitsTotal;

  private TeacherActivityProfitsBinding(@NonNull ConstraintLayout rootView,
      @NonNull PandaToolbar baseToolbar, @NonNull AppCompatButton btnApply,
      @NonNull ConstraintLayout layoutProfits, @NonNull RecyclerView rvHistory,
      @NonNull AppCompatTextView tvMoney, @NonNull AppCompatTextView tvProfitsRule,
      @NonNull AppCompatTextView tvProfitsTotal) {
    this.rootView = rootView;
    this.baseToolbar = baseToolbar;
    this.btnApply = btnApply;
    this.layoutProfits = layoutProfits;
    this.rvHistory = rvHistory;
    this.tvMoney = tvMoney;
    this.tvProfitsRule = tvProfitsRule;
    this.tvProfitsTotal = tvProfitsTotal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeacherActivityProfitsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeacherActivityProfitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so parent only lends layout params. The addView below runs only
    // when attachToParent is true, and it needs a non-null parent then.
    View root = inflater.inflate(R.layout.teacher_activity_profits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeacherActivityProfitsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.base_toolbar;
      // findViewById checks rootView itself before its descendants, and its generic result is cast
      // to the local's type. A matching id on a view of another class throws ClassCastException
      // instead of reaching the break.
      PandaToolbar baseToolbar = rootView.findViewById(id);
      if (baseToolbar == null) {
        break missingId;
      }

      id = R.id.btn_apply;
      AppCompatButton btnApply = rootView.findViewById(id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.layout_profits;
      ConstraintLayout layoutProfits = rootView.findViewById(id);
      if (layoutProfits == null) {
        break missingId;
      }

      id = R.id.rv_history;
      // rv_history must resolve to a RecyclerView or a subclass for this assignment to succeed.
      RecyclerView rvHistory = rootView.findViewById(id);
      if (rvHistory == null) {
        break missingId;
      }

      id = R.id.tv_money;
      AppCompatTextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_profits_rule;
      AppCompatTextView tvProfitsRule = rootView.findViewById(id);
      if (tvProfitsRule == null) {
        break missingId;
      }

      id = R.id.tv_profits_total;
      AppCompatTextView tvProfitsTotal = rootView.findViewById(id);
      if (tvProfitsTotal == null) {
        break missingId;
      }

      // The root passed in must be a ConstraintLayout; otherwise this cast throws
      // ClassCastException.
      return new TeacherActivityProfitsBinding((ConstraintLayout) rootView, baseToolbar, btnApply,
          layoutProfits, rvHistory, tvMoney, tvProfitsRule, tvProfitsTotal);
    }
    // id is whatever the failing lookup set. If rv_history is missing, three lookups pass, id is
    // R.id.rv_history, and the message ends with its full resource name, such as
    // package:id/rv_history.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
