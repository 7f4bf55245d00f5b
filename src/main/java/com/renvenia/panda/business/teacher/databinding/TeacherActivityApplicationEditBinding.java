/*
 * Wraps the teacher_activity_application_edit layout so callers get typed, non-null references to
 * its toolbar, edit texts, image views, text views and scroll container instead of looking each
 * one up by ID. Both inflate overloads inflate the layout and pass its root to bind, which
 * resolves every required ID under that root and hands the results to the private constructor.
 * bind can also be called directly on a view inflated elsewhere. The resulting object holds only
 * final references, so its state is fixed once bind returns. A missing view aborts binding with a
 * NullPointerException that names the resource.
 */
package com.renvenia.panda.business.teacher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.renvenia.panda.base.widget.toolbar.PandaToolbar;
import com.renvenia.panda.business.teacher.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Instances come only from bind, because the constructor is private. The root is typed as
 * LinearLayout, so bind requires the layout's top-level view to be one.
 */
public final class TeacherActivityApplicationEditBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * LinearLayout so callers can use the root without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is non-null by construction. bind checks every lookup for null before
   * the constructor runs, and no other path creates an instance.
   */
  @NonNull
  public final PandaToolbar baseToolbar;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final AppCompatEditText etId;

  @NonNull
  public final AppCompatEditText etName;

  @NonNull
  public final AppCompatEditText etNickname;

  @NonNull
  public final AppCompatEditText etPhone;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivEducationCard;

  @NonNull
  public final AppCompatImageView ivTeacherCard;

  @NonNull
  public final AppCompatImageView ivTeacherOther;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatTextView tvAvatar;

  @NonNull
  public final AppCompatTextView tvGender;

  @NonNull
  public final AppCompatTextView tvGenderValue;

  @NonNull
  public final AppCompatTextView tvGrade;

  @NonNull
  public final AppCompatTextView tvGradeValue;

  @NonNull
  public final AppCompatTextView tvId;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvNickname;

  @NonNull
  public final AppCompatTextView tvPhone;

  @NonNull
  public final AppCompatTextView tvSubject;

  @NonNull
  public final AppCompatTextView tvSubjectValue;

  /**
   * Only stores references. The argument order must match the call at the end of bind, where 23
   * views, many of the same type, are passed by position. Swapping two AppCompatTextView arguments
   * would still compile but would bind the wrong views.
   */
  private TeacherActivityApplicationEditBinding(@NonNull LinearLayout rootView,
      @NonNull PandaToolbar baseToolbar, @NonNull AppCompatButton btnSubmit,
      @NonNull AppCompatEditText etId, @NonNull AppCompatEditText etName,
      @NonNull AppCompatEditText etNickname, @NonNull AppCompatEditText etPhone,
      @NonNull CircleImageView ivAvatar, @NonNull AppCompatImageView ivEducationCard,
      @NonNull AppCompatImageView ivTeacherCard, @NonNull AppCompatImageView ivTeacherOther,
      @NonNull ConstraintLayout layoutContent, @NonNull NestedScrollView scrollView,
      @NonNull AppCompatTextView tvAvatar, @NonNull AppCompatTextView tvGender,
      @NonNull AppCompatTextView tvGenderValue, @NonNull AppCompatTextView tvGrade,
      @NonNull AppCompatTextView tvGradeValue, @NonNull AppCompatTextView tvId,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvNickname,
      @NonNull AppCompatTextView tvPhone, @NonNull AppCompatTextView tvSubject,
      @NonNull AppCompatTextView tvSubjectValue) {
    this.rootView = rootView;
    this.baseToolbar = baseToolbar;
    this.btnSubmit = btnSubmit;
    this.etId = etId;
    this.etName = etName;
    this.etNickname = etNickname;
    this.etPhone = etPhone;
    this.ivAvatar = ivAvatar;
    this.ivEducationCard = ivEducationCard;
    this.ivTeacherCard = ivTeacherCard;
    this.ivTeacherOther = ivTeacherOther;
    this.layoutContent = layoutContent;
    this.scrollView = scrollView;
    this.tvAvatar = tvAvatar;
    this.tvGender = tvGender;
    this.tvGenderValue = tvGenderValue;
    this.tvGrade = tvGrade;
    this.tvGradeValue = tvGradeValue;
    this.tvId = tvId;
    this.tvName = tvName;
    this.tvNickname = tvNickname;
    this.tvPhone = tvPhone;
    this.tvSubject = tvSubject;
    this.tvSubjectValue = tvSubjectValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is left
   * unattached; the caller must add it to a hierarchy.
   */
  @NonNull
  public static TeacherActivityApplicationEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeacherActivityApplicationEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses attachToRoot false even when attaching. That way the inflater uses parent only to build
    // the root's layout parameters and returns the layout's own root, which bind needs, rather
    // than the parent.
    View root = inflater.inflate(R.layout.teacher_activity_application_edit, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeacherActivityApplicationEditBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. After a break it still names the view that was not
    // found, and the error message below reports it.
    int id;
    // Labelled block used as a forward jump. Any failed lookup breaks out to the throw, and only a
    // run where all 23 lookups succeed reaches the return inside it. Lookups run in declaration
    // order, so when several views are absent the message names the first one. For example, a
    // layout lacking both et_phone and tv_grade reports et_phone.
    missingId: {
      id = R.id.base_toolbar;
      // findViewById searches rootView and its descendants and takes its type from the variable. A
      // view with this ID but a different class throws ClassCastException here instead of reaching
      // the missing-ID path.
      PandaToolbar baseToolbar = rootView.findViewById(id);
      if (baseToolbar == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      AppCompatButton btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_id;
      AppCompatEditText etId = rootView.findViewById(id);
      if (etId == null) {
        break missingId;
      }

      id = R.id.et_name;
      AppCompatEditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_nickname;
      AppCompatEditText etNickname = rootView.findViewById(id);
      if (etNickname == null) {
        break missingId;
      }

      id = R.id.et_phone;
      AppCompatEditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CircleImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_education_card;
      AppCompatImageView ivEducationCard = rootView.findViewById(id);
      if (ivEducationCard == null) {
        break missingId;
      }

      id = R.id.iv_teacher_card;
      AppCompatImageView ivTeacherCard = rootView.findViewById(id);
      if (ivTeacherCard == null) {
        break missingId;
      }

      id = R.id.iv_teacher_other;
      AppCompatImageView ivTeacherOther = rootView.findViewById(id);
      if (ivTeacherOther == null) {
        break missingId;
      }

      id = R.id.layout_content;
      ConstraintLayout layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_avatar;
      AppCompatTextView tvAvatar = rootView.findViewById(id);
      if (tvAvatar == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      AppCompatTextView tvGender = rootView.findViewById(id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tv_gender_value;
      AppCompatTextView tvGenderValue = rootView.findViewById(id);
      if (tvGenderValue == null) {
        break missingId;
      }

      id = R.id.tv_grade;
      AppCompatTextView tvGrade = rootView.findViewById(id);
      if (tvGrade == null) {
        break missingId;
      }

      id = R.id.tv_grade_value;
      AppCompatTextView tvGradeValue = rootView.findViewById(id);
      if (tvGradeValue == null) {
        break missingId;
      }

      id = R.id.tv_id;
      AppCompatTextView tvId = rootView.findViewById(id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      AppCompatTextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      AppCompatTextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_subject;
      AppCompatTextView tvSubject = rootView.findViewById(id);
      if (tvSubject == null) {
        break missingId;
      }

      id = R.id.tv_subject_value;
      AppCompatTextView tvSubjectValue = rootView.findViewById(id);
      if (tvSubjectValue == null) {
        break missingId;
      }

      // The cast requires the top-level view of the bound hierarchy to be a LinearLayout. Any
      // other root type fails with ClassCastException, and only after all child lookups have
      // passed.
      return new TeacherActivityApplicationEditBinding((LinearLayout) rootView, baseToolbar,
          btnSubmit, etId, etName, etNickname, etPhone, ivAvatar, ivEducationCard, ivTeacherCard,
          ivTeacherOther, layoutContent, scrollView, tvAvatar, tvGender, tvGenderValue, tvGrade,
          tvGradeValue, tvId, tvName, tvNickname, tvPhone, tvSubject, tvSubjectValue);
    }
    // Turns the numeric ID back into its full package:type/entry resource name for a readable
    // message. This runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
