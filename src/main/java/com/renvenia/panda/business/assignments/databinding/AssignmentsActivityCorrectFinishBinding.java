/*
 * Binds the assignments_activity_correct_finish layout: a toolbar, two text views used as buttons,
 * an image view and two more text views. Callers use inflate to create the tree, or bind on a tree
 * they already have. bind looks up the six children in field order and constructs the binding only
 * when all six are present; the first absent id ends the lookup with a NullPointerException.
 */
package com.renvenia.panda.business.assignments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvenia.panda.base.widget.toolbar.PandaToolbar;
import com.renvenia.panda.business.assignments.R;

/**
 * 完成批改
 */
public final class AssignmentsActivityCorrectFinishBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PandaToolbar baseToolbar;

  @NonNull
  public final AppCompatTextView btnProfits;

  @NonNull
  public final AppCompatTextView btnResume;

  /**
   * The only image view in this layout. bind requires it like the text views.
   */
  @NonNull
  public final AppCompatImageView ivProfits;

  @NonNull
  public final AppCompatTextView tvPrice;

  @NonNull
  public final AppCompatTextView tvProfitsTip;

  private AssignmentsActivityCorrectFinishBinding(@NonNull ConstraintLayout rootView,
      @NonNull PandaToolbar baseToolbar, @NonNull AppCompatTextView btnProfits,
      @NonNull AppCompatTextView btnResume, @NonNull AppCompatImageView ivProfits,
      @NonNull AppCompatTextView tvPrice, @NonNull AppCompatTextView tvProfitsTip) {
    this.rootView = rootView;
    this.baseToolbar = baseToolbar;
    this.btnProfits = btnProfits;
    this.btnResume = btnResume;
    this.ivProfits = ivProfits;
    this.tvPrice = tvPrice;
    this.tvProfitsTip = tvProfitsTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssignmentsActivityCorrectFinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssignmentsActivityCorrectFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.assignments_activity_correct_finish, parent, false);
    // Manual attach after an unattached inflate. parent must be non-null here, and the root stays
    // attached even if bind later throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssignmentsActivityCorrectFinishBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order, so if btn_resume and tv_price are both missing, only
    // btn_resume is reported.
    missingId: {
      id = R.id.base_toolbar;
      PandaToolbar baseToolbar = rootView.findViewById(id);
      if (baseToolbar == null) {
        break missingId;
      }

      id = R.id.btn_profits;
      AppCompatTextView btnProfits = rootView.findViewById(id);
      if (btnProfits == null) {
        break missingId;
      }

      id = R.id.btn_resume;
      AppCompatTextView btnResume = rootView.findViewById(id);
      if (btnResume == null) {
        break missingId;
      }

      id = R.id.iv_profits;
      AppCompatImageView ivProfits = rootView.findViewById(id);
      if (ivProfits == null) {
        break missingId;
      }

      id = R.id.tv_price;
      AppCompatTextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_profits_tip;
      AppCompatTextView tvProfitsTip = rootView.findViewById(id);
      if (tvProfitsTip == null) {
        break missingId;
      }

      // All six children are non-null at this point. The cast requires the root element to be a
      // ConstraintLayout.
      return new AssignmentsActivityCorrectFinishBinding((ConstraintLayout) rootView, baseToolbar,
          btnProfits, btnResume, ivProfits, tvPrice, tvProfitsTip);
    }
    // For a missing tv_price, the message ends with the full resource name in package:id/tv_price
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
