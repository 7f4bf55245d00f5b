/*
 * Binds the teacher_activity_account layout, which holds a toolbar and six AccountMenuLayout rows
 * for the user's details. inflate builds the view tree from that layout and passes its root to
 * bind. bind resolves the toolbar and each row by id and stores them with the root in a holder
 * that does not change afterwards. A view inflated elsewhere can also be passed to bind if it
 * carries the same ids and is a ConstraintLayout.
 */
package com.renvenia.panda.business.teacher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvenia.panda.base.widget.toolbar.PandaToolbar;
import com.renvenia.panda.business.teacher.R;
import com.renvenia.panda.business.teacher.widget.AccountMenuLayout;

public final class TeacherActivityAccountBinding implements ViewBinding {
  /**
   * Returned by getRoot; kept private so callers reach the top-level view only through the
   * ViewBinding contract.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PandaToolbar baseToolbar;

  @NonNull
  public final AccountMenuLayout layoutUserAvatar;

  @NonNull
  public final AccountMenuLayout layoutUserGender;

  @NonNull
  public final AccountMenuLayout layoutUserGrade;

  @NonNull
  public final AccountMenuLayout layoutUserName;

  @NonNull
  public final AccountMenuLayout layoutUserNickname;

  @NonNull
  public final AccountMenuLayout layoutUserSubject;

  /**
   * Only bind calls this, after every lookup has succeeded, so each public field is non-null.
   */
  private TeacherActivityAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull PandaToolbar baseToolbar, @NonNull AccountMenuLayout layoutUserAvatar,
      @NonNull AccountMenuLayout layoutUserGender, @NonNull AccountMenuLayout layoutUserGrade,
      @NonNull AccountMenuLayout layoutUserName, @NonNull AccountMenuLayout layoutUserNickname,
      @NonNull AccountMenuLayout layoutUserSubject) {
    this.rootView = rootView;
    this.baseToolbar = baseToolbar;
    this.layoutUserAvatar = layoutUserAvatar;
    this.layoutUserGender = layoutUserGender;
    this.layoutUserGrade = layoutUserGrade;
    this.layoutUserName = layoutUserName;
    this.layoutUserNickname = layoutUserNickname;
    this.layoutUserSubject = layoutUserSubject;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeacherActivityAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeacherActivityAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root, while a non-null parent
    // still provides its layout params.
    View root = inflater.inflate(R.layout.teacher_activity_account, parent, false);
    // Attaching is done here rather than by the inflater; a null parent with attachToParent true
    // fails in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeacherActivityAccountBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // id is updated before every lookup, so breaking out leaves it on the first view that was not
    // found. For example, with layout_user_grade missing, the toolbar, avatar and gender lookups
    // succeed, the grade lookup breaks, and the error names layout_user_grade without searching
    // the remaining rows.
    missingId: {
      id = R.id.base_toolbar;
      PandaToolbar baseToolbar = rootView.findViewById(id);
      if (baseToolbar == null) {
        break missingId;
      }

      id = R.id.layout_user_avatar;
      AccountMenuLayout layoutUserAvatar = rootView.findViewById(id);
      if (layoutUserAvatar == null) {
        break missingId;
      }

      id = R.id.layout_user_gender;
      AccountMenuLayout layoutUserGender = rootView.findViewById(id);
      if (layoutUserGender == null) {
        break missingId;
      }

      id = R.id.layout_user_grade;
      AccountMenuLayout layoutUserGrade = rootView.findViewById(id);
      if (layoutUserGrade == null) {
        break missingId;
      }

      id = R.id.layout_user_name;
      AccountMenuLayout layoutUserName = rootView.findViewById(id);
      if (layoutUserName == null) {
        break missingId;
      }

      id = R.id.layout_user_nickname;
      AccountMenuLayout layoutUserNickname = rootView.findViewById(id);
      if (layoutUserNickname == null) {
        break missingId;
      }

      id = R.id.layout_user_subject;
      AccountMenuLayout layoutUserSubject = rootView.findViewById(id);
      if (layoutUserSubject == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new TeacherActivityAccountBinding((ConstraintLayout) rootView, baseToolbar,
          layoutUserAvatar, layoutUserGender, layoutUserGrade, layoutUserName, layoutUserNickname,
          layoutUserSubject);
    }
    // Only a missing view leads here; the resource name makes the error identify the view rather
    // than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
