/*
 * Binds the mine fragment layout, whose root is a NestedScrollView holding a header image, an
 * avatar and nickname, two image buttons, three AccountMenuLayout rows, three layout containers
 * and a status bar view. The inflate overloads inflate the layout and delegate to bind, the single
 * place that resolves children. bind looks up all twelve children by id in a fixed order and stops
 * at the first absent one, throwing with its resource name. Otherwise it passes all twelve to the
 * private constructor, so every public field of a returned binding is non-null.
 */
package com.renvenia.panda.business.teacher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.renvenia.panda.business.teacher.R;
import com.renvenia.panda.business.teacher.widget.AccountMenuLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class TeacherFragmentMineBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatImageView bgHeader;

  @NonNull
  public final AccountMenuLayout btnContact;

  @NonNull
  public final AccountMenuLayout btnHistory;

  @NonNull
  public final AppCompatImageButton btnHomepage;

  @NonNull
  public final AppCompatImageButton btnProfits;

  @NonNull
  public final AccountMenuLayout btnSetting;

  /**
   * A CircleImageView from the circleimageview library, so bind casts the found view to that type.
   */
  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ConstraintLayout layoutAccount;

  @NonNull
  public final LinearLayout layoutEdit;

  @NonNull
  public final LinearLayout layoutMenu;

  @NonNull
  public final AppCompatTextView tvNickname;

  /**
   * Typed as plain View, so bind needs no cast for it and accepts any view class that carries this
   * id in the layout.
   */
  @NonNull
  public final View viewStatusBar;

  /**
   * Private; instances come only from bind, which ensures each argument was found.
   */
  private TeacherFragmentMineBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatImageView bgHeader, @NonNull AccountMenuLayout btnContact,
      @NonNull AccountMenuLayout btnHistory, @NonNull AppCompatImageButton btnHomepage,
      @NonNull AppCompatImageButton btnProfits, @NonNull AccountMenuLayout btnSetting,
      @NonNull CircleImageView ivAvatar, @NonNull ConstraintLayout layoutAccount,
      @NonNull LinearLayout layoutEdit, @NonNull LinearLayout layoutMenu,
      @NonNull AppCompatTextView tvNickname, @NonNull View viewStatusBar) {
    this.rootView = rootView;
    this.bgHeader = bgHeader;
    this.btnContact = btnContact;
    this.btnHistory = btnHistory;
    this.btnHomepage = btnHomepage;
    this.btnProfits = btnProfits;
    this.btnSetting = btnSetting;
    this.ivAvatar = ivAvatar;
    this.layoutAccount = layoutAccount;
    this.layoutEdit = layoutEdit;
    this.layoutMenu = layoutMenu;
    this.tvNickname = tvNickname;
    this.viewStatusBar = viewStatusBar;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TeacherFragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeacherFragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params only; attaching is done below by addView, which
    // needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.teacher_fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeacherFragmentMineBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // A break from any null check skips the construction below and lands at the error path; a full
    // pass returns from inside the block.
    missingId: {
      id = R.id.bg_header;
      AppCompatImageView bgHeader = (AppCompatImageView) rootView.findViewById(id);
      if (bgHeader == null) {
        break missingId;
      }

      id = R.id.btn_contact;
      AccountMenuLayout btnContact = (AccountMenuLayout) rootView.findViewById(id);
      if (btnContact == null) {
        break missingId;
      }

      id = R.id.btn_history;
      AccountMenuLayout btnHistory = (AccountMenuLayout) rootView.findViewById(id);
      if (btnHistory == null) {
        break missingId;
      }

      id = R.id.btn_homepage;
      AppCompatImageButton btnHomepage = (AppCompatImageButton) rootView.findViewById(id);
      if (btnHomepage == null) {
        break missingId;
      }

      id = R.id.btn_profits;
      AppCompatImageButton btnProfits = (AppCompatImageButton) rootView.findViewById(id);
      if (btnProfits == null) {
        break missingId;
      }

      id = R.id.btn_setting;
      AccountMenuLayout btnSetting = (AccountMenuLayout) rootView.findViewById(id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CircleImageView ivAvatar = (CircleImageView) rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      // Example: if layout_account is absent but the seven views before it exist, those seven are
      // found and then dropped, and the exception text names layout_account rather than any later
      // missing id.
      id = R.id.layout_account;
      ConstraintLayout layoutAccount = (ConstraintLayout) rootView.findViewById(id);
      if (layoutAccount == null) {
        break missingId;
      }

      id = R.id.layout_edit;
      LinearLayout layoutEdit = (LinearLayout) rootView.findViewById(id);
      if (layoutEdit == null) {
        break missingId;
      }

      id = R.id.layout_menu;
      LinearLayout layoutMenu = (LinearLayout) rootView.findViewById(id);
      if (layoutMenu == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      AppCompatTextView tvNickname = (AppCompatTextView) rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.view_statusBar;
      // This is the last lookup; control reaches the return below only when it also succeeds.
      View viewStatusBar = rootView.findViewById(id);
      if (viewStatusBar == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView, so a layout with a different top element throws
      // ClassCastException here.
      return new TeacherFragmentMineBinding((NestedScrollView) rootView, bgHeader, btnContact,
          btnHistory, btnHomepage, btnProfits, btnSetting, ivAvatar, layoutAccount, layoutEdit,
          layoutMenu, tvNickname, viewStatusBar);
    }
    // Turns the numeric id into its full resource name, of the form package:type/name, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
