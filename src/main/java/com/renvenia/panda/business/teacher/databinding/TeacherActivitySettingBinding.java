/*
 * Binds the settings screen layout, exposing its toolbar, three AccountMenuLayout rows, a logout
 * button and the root ConstraintLayout as typed final fields. The inflate overloads inflate the
 * layout and pass the tree to bind. bind resolves every child by id in a fixed order and
 * constructs the binding only once all five are found.
 */
package com.renvenia.panda.business.teacher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvenia.panda.base.widget.toolbar.PandaToolbar;
import com.renvenia.panda.business.teacher.R;
import com.renvenia.panda.business.teacher.widget.AccountMenuLayout;

public final class TeacherActivitySettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PandaToolbar baseToolbar;

  @NonNull
  public final AccountMenuLayout btnAbout;

  @NonNull
  public final AccountMenuLayout btnCache;

  @NonNull
  public final AppCompatButton btnLogout;

  @NonNull
  public final AccountMenuLayout btnUpdate;

  private TeacherActivitySettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull PandaToolbar baseToolbar, @NonNull AccountMenuLayout btnAbout,
      @NonNull AccountMenuLayout btnCache, @NonNull AppCompatButton btnLogout,
      @NonNull AccountMenuLayout btnUpdate) {
    this.rootView = rootView;
    this.baseToolbar = baseToolbar;
    this.btnAbout = btnAbout;
    this.btnCache = btnCache;
    this.btnLogout = btnLogout;
    this.btnUpdate = btnUpdate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeacherActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates without a parent, so the root gets no layout params from a
    // container and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeacherActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.teacher_activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeacherActivitySettingBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // Labeled block: any null lookup breaks out to the error path below with id still holding the
    // failing id, while full success returns from inside the block.
    missingId: {
      id = R.id.base_toolbar;
      PandaToolbar baseToolbar = (PandaToolbar) rootView.findViewById(id);
      if (baseToolbar == null) {
        break missingId;
      }

      id = R.id.btn_about;
      AccountMenuLayout btnAbout = (AccountMenuLayout) rootView.findViewById(id);
      if (btnAbout == null) {
        break missingId;
      }

      id = R.id.btn_cache;
      AccountMenuLayout btnCache = (AccountMenuLayout) rootView.findViewById(id);
      if (btnCache == null) {
        break missingId;
      }

      id = R.id.btn_logout;
      AppCompatButton btnLogout = (AppCompatButton) rootView.findViewById(id);
      if (btnLogout == null) {
        break missingId;
      }

      // Example: if only btn_update is absent, the four earlier lookups succeed and id ends as
      // R.id.btn_update, so the exception message carries that resource name. When several views
      // are absent, only the first in this order is reported.
      id = R.id.btn_update;
      AccountMenuLayout btnUpdate = (AccountMenuLayout) rootView.findViewById(id);
      if (btnUpdate == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new TeacherActivitySettingBinding((ConstraintLayout) rootView, baseToolbar, btnAbout,
          btnCache, btnLogout, btnUpdate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
