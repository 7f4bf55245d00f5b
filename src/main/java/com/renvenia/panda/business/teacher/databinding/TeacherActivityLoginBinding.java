/*
 * Binds the teacher_activity_login layout to typed fields: its toolbar, login button, phone
 * EditText, an AccountCodeLayout and three text views, under a ConstraintLayout root. The static
 * inflate overloads create the view tree and pass it to bind. bind performs seven lookups in
 * declaration order and either builds the binding through the private constructor or throws,
 * naming the first absent id.
 */
package com.renvenia.panda.business.teacher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvenia.panda.base.widget.toolbar.PandaToolbar;
import com.renvenia.panda.business.teacher.R;
import com.renvenia.panda.business.teacher.widget.AccountCodeLayout;

public final class TeacherActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PandaToolbar baseToolbar;

  @NonNull
  public final AppCompatButton btnLogin;

  @NonNull
  public final AppCompatEditText etPhone;

  @NonNull
  public final AccountCodeLayout layoutCode;

  @NonNull
  public final AppCompatTextView tvLoginTeacherDesc;

  @NonNull
  public final AppCompatTextView tvLoginTeacherTitle;

  @NonNull
  public final AppCompatTextView tvProtocol;

  /**
   * Stores the references without checking them; the non-null guarantee comes entirely from bind,
   * which is why the constructor stays private.
   */
  private TeacherActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull PandaToolbar baseToolbar, @NonNull AppCompatButton btnLogin,
      @NonNull AppCompatEditText etPhone, @NonNull AccountCodeLayout layoutCode,
      @NonNull AppCompatTextView tvLoginTeacherDesc,
      @NonNull AppCompatTextView tvLoginTeacherTitle, @NonNull AppCompatTextView tvProtocol) {
    this.rootView = rootView;
    this.baseToolbar = baseToolbar;
    this.btnLogin = btnLogin;
    this.etPhone = etPhone;
    this.layoutCode = layoutCode;
    this.tvLoginTeacherDesc = tvLoginTeacherDesc;
    this.tvLoginTeacherTitle = tvLoginTeacherTitle;
    this.tvProtocol = tvProtocol;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeacherActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent-derived layout params and stays detached
    // until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeacherActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching happens only through the addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.teacher_activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeacherActivityLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.base_toolbar;
      PandaToolbar baseToolbar = rootView.findViewById(id);
      if (baseToolbar == null) {
        break missingId;
      }

      id = R.id.btn_login;
      AppCompatButton btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.et_phone;
      AppCompatEditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.layout_code;
      // Type inference casts the result to AccountCodeLayout, so the view with id layout_code must
      // be that class or a subclass; otherwise ClassCastException is thrown here.
      AccountCodeLayout layoutCode = rootView.findViewById(id);
      if (layoutCode == null) {
        break missingId;
      }

      id = R.id.tv_login_teacher_desc;
      AppCompatTextView tvLoginTeacherDesc = rootView.findViewById(id);
      if (tvLoginTeacherDesc == null) {
        break missingId;
      }

      id = R.id.tv_login_teacher_title;
      AppCompatTextView tvLoginTeacherTitle = rootView.findViewById(id);
      if (tvLoginTeacherTitle == null) {
        break missingId;
      }

      id = R.id.tvProtocol;
      AppCompatTextView tvProtocol = rootView.findViewById(id);
      if (tvProtocol == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; otherwise the cast fails with ClassCastException.
      return new TeacherActivityLoginBinding((ConstraintLayout) rootView, baseToolbar, btnLogin,
          etPhone, layoutCode, tvLoginTeacherDesc, tvLoginTeacherTitle, tvProtocol);
    }
    // id holds whichever lookup broke out. If only tvProtocol is missing, the first six lookups
    // succeed and the message reports tvProtocol's full resource name, which getResourceName reads
    // from rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
