/*
 * Binds the teacher_activity_profits_invite layout to a toolbar, an AccountMenuLayout, an apply
 * button, a LinearLayout and two text views under a ConstraintLayout root. Inflating always ends
 * in bind, and all six of its ordered lookups must succeed before the private constructor runs. A
 * caller therefore never receives a partly filled binding.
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

public final class TeacherActivityProfitsInviteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PandaToolbar baseToolbar;

  @NonNull
  public final AccountMenuLayout btnAccount;

  @NonNull
  public final AppCompatButton btnApply;

  @NonNull
  public final LinearLayout layoutMoney;

  @NonNull
  public final AppCompatTextView tvPrice;

  @NonNull
  public final AppCompatTextView tvPriceTip;

  private TeacherActivityProfitsInviteBinding(@NonNull ConstraintLayout rootView,
      @NonNull PandaToolbar baseToolbar, @NonNull AccountMenuLayout btnAccount,
      @NonNull AppCompatButton btnApply, @NonNull LinearLayout layoutMoney,
      @NonNull AppCompatTextView tvPrice, @NonNull AppCompatTextView tvPriceTip) {
    this.rootView = rootView;
    this.baseToolbar = baseToolbar;
    this.btnAccount = btnAccount;
    this.btnApply = btnApply;
    this.layoutMoney = layoutMoney;
    this.tvPrice = tvPrice;
    this.tvPriceTip = tvPriceTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root that bind received, already cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static TeacherActivityProfitsInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent: the root is created detached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeacherActivityProfitsInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always given false; attaching happens only through the addView below, which
    // throws NullPointerException when attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.teacher_activity_profits_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeacherActivityProfitsInviteBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.base_toolbar;
      PandaToolbar baseToolbar = rootView.findViewById(id);
      if (baseToolbar == null) {
        break missingId;
      }

      id = R.id.btn_account;
      // The local's type makes findViewById cast to AccountMenuLayout, so btn_account must be that
      // class or a subclass. Otherwise ClassCastException is thrown before any null check.
      AccountMenuLayout btnAccount = rootView.findViewById(id);
      if (btnAccount == null) {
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

      id = R.id.tv_price;
      AppCompatTextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_tip;
      AppCompatTextView tvPriceTip = rootView.findViewById(id);
      if (tvPriceTip == null) {
        break missingId;
      }

      // Fails with ClassCastException unless the bound root is a ConstraintLayout.
      return new TeacherActivityProfitsInviteBinding((ConstraintLayout) rootView, baseToolbar,
          btnAccount, btnApply, layoutMoney, tvPrice, tvPriceTip);
    }
    // The label and this local are both named missingId without clashing, because Java keeps
    // labels and variables apart. If tv_price_tip is absent, five lookups pass and the message
    // names tv_price_tip by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
