/*
 * Holds typed references to the views of the teacher_activity_about layout: a toolbar, the app
 * logo, four AccountMenuLayout rows and three text views. Either inflate overload inflates that
 * layout and hands the new root to bind, which finds every required view by id and builds the
 * holder. bind can also be called directly on a view that is already inflated, provided it has the
 * same ids and a ConstraintLayout root. The holder does not change after construction, and getRoot
 * returns the same view that bind received.
 */
package com.renvenia.panda.business.teacher.databinding;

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
import com.renvenia.panda.business.teacher.R;
import com.renvenia.panda.business.teacher.widget.AccountMenuLayout;

public final class TeacherActivityAboutBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, so the ViewBinding interface gives callers the
   * top-level view of the layout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PandaToolbar baseToolbar;

  @NonNull
  public final AppCompatImageView ivAppLogo;

  @NonNull
  public final AccountMenuLayout menuCompany;

  @NonNull
  public final AccountMenuLayout menuContact;

  @NonNull
  public final AccountMenuLayout menuVersion;

  @NonNull
  public final AccountMenuLayout menuWeb;

  @NonNull
  public final AppCompatTextView tvAppName;

  @NonNull
  public final AppCompatTextView tvCompany;

  @NonNull
  public final AppCompatTextView tvProtocol;

  /**
   * Private, so an instance can only come from bind, which passes it only views that were all
   * found and non-null.
   */
  private TeacherActivityAboutBinding(@NonNull ConstraintLayout rootView,
      @NonNull PandaToolbar baseToolbar, @NonNull AppCompatImageView ivAppLogo,
      @NonNull AccountMenuLayout menuCompany, @NonNull AccountMenuLayout menuContact,
      @NonNull AccountMenuLayout menuVersion, @NonNull AccountMenuLayout menuWeb,
      @NonNull AppCompatTextView tvAppName, @NonNull AppCompatTextView tvCompany,
      @NonNull AppCompatTextView tvProtocol) {
    this.rootView = rootView;
    this.baseToolbar = baseToolbar;
    this.ivAppLogo = ivAppLogo;
    this.menuCompany = menuCompany;
    this.menuContact = menuContact;
    this.menuVersion = menuVersion;
    this.menuWeb = menuWeb;
    this.tvAppName = tvAppName;
    this.tvCompany = tvCompany;
    this.tvProtocol = tvProtocol;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeacherActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeacherActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when a parent is given: the parent still supplies layout params for the
    // root, and the inflater then returns the inflated root itself rather than the parent, which
    // is what bind needs.
    View root = inflater.inflate(R.layout.teacher_activity_about, parent, false);
    // When attachToParent is true the parent must be non-null, or addView fails with
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeacherActivityAboutBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // Each lookup sets id before searching, so a break leaves id holding the first view that is
    // absent; lookups run in a fixed order and stop at the first miss. For example, if tv_company
    // is absent, the seven earlier lookups succeed, id is R.id.tv_company at the break,
    // tv_protocol is never searched and the message names tv_company.
    missingId: {
      id = R.id.base_toolbar;
      PandaToolbar baseToolbar = rootView.findViewById(id);
      if (baseToolbar == null) {
        break missingId;
      }

      id = R.id.iv_app_logo;
      AppCompatImageView ivAppLogo = rootView.findViewById(id);
      if (ivAppLogo == null) {
        break missingId;
      }

      id = R.id.menu_company;
      AccountMenuLayout menuCompany = rootView.findViewById(id);
      if (menuCompany == null) {
        break missingId;
      }

      id = R.id.menu_contact;
      AccountMenuLayout menuContact = rootView.findViewById(id);
      if (menuContact == null) {
        break missingId;
      }

      id = R.id.menu_version;
      AccountMenuLayout menuVersion = rootView.findViewById(id);
      if (menuVersion == null) {
        break missingId;
      }

      id = R.id.menu_web;
      AccountMenuLayout menuWeb = rootView.findViewById(id);
      if (menuWeb == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      AppCompatTextView tvAppName = rootView.findViewById(id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_company;
      AppCompatTextView tvCompany = rootView.findViewById(id);
      if (tvCompany == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      AppCompatTextView tvProtocol = rootView.findViewById(id);
      if (tvProtocol == null) {
        break missingId;
      }

      // The cast requires the bound view itself to be a ConstraintLayout; any other root type
      // throws ClassCastException here, even after every child was found.
      return new TeacherActivityAboutBinding((ConstraintLayout) rootView, baseToolbar, ivAppLogo,
          menuCompany, menuContact, menuVersion, menuWeb, tvAppName, tvCompany, tvProtocol);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name so
    // the error is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
