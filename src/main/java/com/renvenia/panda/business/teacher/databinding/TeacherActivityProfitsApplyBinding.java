/*
 * Binds the teacher_activity_profits_apply layout, holding its toolbar, apply button, a
 * LinearLayout, an AccountMenuLayout and two text views next to the ConstraintLayout root. Every
 * instance comes from bind, either directly on an existing view or through inflate. bind returns
 * only when all six ids resolve, so every field stays non-null for the binding's lifetime.
 */
package com.renvenia.panda.business.teacher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvenia.panda.base.widget.toolbar.PandaToolbar;
import com.renvenia.panda.business.teacher.R;
import com.renvenia.panda.business.teacher.widget.AccountMenuLayout;

public final class TeacherActivityProfitsApplyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PandaToolbar baseToolbar;

  @NonNull
  public final AppCompatButton btnApply;

  @NonNull
  public final LinearLayout layoutMoney;

  @NonNull
  public final AccountMenuLayout tvAccount;

  @NonNull
  public final AppCompatTextView tvApplyTip;

  @NonNull
  public final AppCompatTextView tvPrice;

  private TeacherActivityProfitsApplyBinding(@NonNull ConstraintLayout rootView,
      @NonNull PandaToolbar baseToolbar, @NonNull AppCompatButton btnApply,
      @NonNull LinearLayout layoutMoney, @NonNull AccountMenuLayout tvAccount,
      @NonNull AppCompatTextView tvApplyTip, @NonNull AppCompatTextView tvPrice) {
    this.rootView = rootView;
    this.baseToolbar = baseToolbar;
    this.btnApply = btnApply;
    this.layoutMoney = layoutMoney;
    this.tvAccount = tvAccount;
    this.tvApplyTip = tvApplyTip;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeacherActivityProfitsApplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, which leaves the new root detached for the caller to
    // place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeacherActivityProfitsApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is hard-coded to false, so the inflater never attaches. A requested attach goes
    // through the addView below and throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.teacher_activity_profits_apply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeacherActivityProfitsApplyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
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

      id = R.id.layout_money;
      LinearLayout layoutMoney = rootView.findViewById(id);
      if (layoutMoney == null) {
        break missingId;
      }

      id = R.id.tv_account;
      // The local's type makes tv_account be cast to AccountMenuLayout; a view of any other class
      // under that id throws ClassCastException here.
      AccountMenuLayout tvAccount = rootView.findViewById(id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_apply_tip;
      AppCompatTextView tvApplyTip = rootView.findViewById(id);
      if (tvApplyTip == null) {
        break missingId;
      }

      id = R.id.tv_price;
      AppCompatTextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      // Casting rootView requires the bound root to be a ConstraintLayout.
      return new TeacherActivityProfitsApplyBinding((ConstraintLayout) rootView, baseToolbar,
          btnApply, layoutMoney, tvAccount, tvApplyTip, tvPrice);
    }
    // id is overwritten before each lookup, so it names the one that failed. With tv_price
    // missing, five lookups pass and the message carries tv_price's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
