/*
 * Binds the assignments_activity_correct layout: a back button, a nested ConstraintLayout named
 * layoutControl, six text views and a ViewPager2. inflate builds the tree and hands it to bind.
 * bind finds the nine children in a fixed order and returns a binding only when every one is
 * present; otherwise it throws a NullPointerException naming the first missing id. Callers then
 * reach each view through public final fields, which do not change after construction.
 */
package com.renvenia.panda.business.assignments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.renvenia.panda.business.assignments.R;

/**
 * 作业批改
 */
public final class AssignmentsActivityCorrectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton btnBack;

  /**
   * A ConstraintLayout separate from rootView. Both have the same type, so the root is reached
   * through getRoot and not through this field.
   */
  @NonNull
  public final ConstraintLayout layoutControl;

  @NonNull
  public final AppCompatTextView tvPage;

  @NonNull
  public final AppCompatTextView tvPreview;

  @NonNull
  public final AppCompatTextView tvPrevious;

  @NonNull
  public final AppCompatTextView tvRotation;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final AppCompatTextView tvUndo;

  /**
   * The pager is only looked up here; bind sets no adapter, so the pager is empty until a caller
   * gives it one.
   */
  @NonNull
  public final ViewPager2 vpEdit;

  /**
   * The constructor is private, so instances come only from bind, which passes non-null views in
   * parameter order.
   */
  private AssignmentsActivityCorrectBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton btnBack, @NonNull ConstraintLayout layoutControl,
      @NonNull AppCompatTextView tvPage, @NonNull AppCompatTextView tvPreview,
      @NonNull AppCompatTextView tvPrevious, @NonNull AppCompatTextView tvRotation,
      @NonNull AppCompatTextView tvTime, @NonNull AppCompatTextView tvUndo,
      @NonNull ViewPager2 vpEdit) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.layoutControl = layoutControl;
    this.tvPage = tvPage;
    this.tvPreview = tvPreview;
    this.tvPrevious = tvPrevious;
    this.tvRotation = tvRotation;
    this.tvTime = tvTime;
    this.tvUndo = tvUndo;
    this.vpEdit = vpEdit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssignmentsActivityCorrectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssignmentsActivityCorrectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. When attachToParent is true the root is added with
    // addView, which fails if parent is null.
    View root = inflater.inflate(R.layout.assignments_activity_correct, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssignmentsActivityCorrectBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, so the first absent id is reported. For example, with tv_page
    // and vp_edit both missing, the message names tv_page.
    missingId: {
      id = R.id.btn_back;
      AppCompatImageButton btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.layout_control;
      ConstraintLayout layoutControl = rootView.findViewById(id);
      if (layoutControl == null) {
        break missingId;
      }

      id = R.id.tv_page;
      AppCompatTextView tvPage = rootView.findViewById(id);
      if (tvPage == null) {
        break missingId;
      }

      id = R.id.tv_preview;
      AppCompatTextView tvPreview = rootView.findViewById(id);
      if (tvPreview == null) {
        break missingId;
      }

      id = R.id.tv_previous;
      AppCompatTextView tvPrevious = rootView.findViewById(id);
      if (tvPrevious == null) {
        break missingId;
      }

      id = R.id.tv_rotation;
      AppCompatTextView tvRotation = rootView.findViewById(id);
      if (tvRotation == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_undo;
      AppCompatTextView tvUndo = rootView.findViewById(id);
      if (tvUndo == null) {
        break missingId;
      }

      id = R.id.vp_edit;
      ViewPager2 vpEdit = rootView.findViewById(id);
      if (vpEdit == null) {
        break missingId;
      }

      // The layout's root element must be a ConstraintLayout; otherwise ClassCastException is
      // thrown after all nine lookups succeed.
      return new AssignmentsActivityCorrectBinding((ConstraintLayout) rootView, btnBack,
          layoutControl, tvPage, tvPreview, tvPrevious, tvRotation, tvTime, tvUndo, vpEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
