/*
 * Binds the teacher_activity_account_edit_nickname layout, exposing its toolbar and the nickname
 * input field etNickname. inflate turns that layout into views and hands the root to bind. bind
 * looks up both children by id and wraps them with the root, or throws NullPointerException naming
 * the first child it could not find.
 */
package com.renvenia.panda.business.teacher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvenia.panda.base.widget.toolbar.PandaToolbar;
import com.renvenia.panda.business.teacher.R;

public final class TeacherActivityAccountEditNicknameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PandaToolbar baseToolbar;

  @NonNull
  public final AppCompatEditText etNickname;

  private TeacherActivityAccountEditNicknameBinding(@NonNull ConstraintLayout rootView,
      @NonNull PandaToolbar baseToolbar, @NonNull AppCompatEditText etNickname) {
    this.rootView = rootView;
    this.baseToolbar = baseToolbar;
    this.etNickname = etNickname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeacherActivityAccountEditNicknameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeacherActivityAccountEditNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root because attachToRoot is false; a given parent only
    // supplies layout params until addView below attaches the root.
    View root = inflater.inflate(R.layout.teacher_activity_account_edit_nickname, parent, false);
    // Attaching requires a non-null parent; passing null with attachToParent true fails in
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeacherActivityAccountEditNicknameBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // id is assigned before each search, so it names the first missing view when the block is left
    // by a break. For example, if only et_nickname is absent, the toolbar is found and the error
    // names et_nickname.
    missingId: {
      id = R.id.base_toolbar;
      PandaToolbar baseToolbar = rootView.findViewById(id);
      if (baseToolbar == null) {
        break missingId;
      }

      id = R.id.et_nickname;
      AppCompatEditText etNickname = rootView.findViewById(id);
      if (etNickname == null) {
        break missingId;
      }

      // Casting requires the bound view to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new TeacherActivityAccountEditNicknameBinding((ConstraintLayout) rootView, baseToolbar,
          etNickname);
    }
    // Reached only through a break; the numeric id is turned into its resource name for the error
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
