/*
 * Binds the code-entry view, an edit text for a message code next to an AccountCountDownView.
 * Unlike the screen bindings, inflate adds the layout's views straight into the given parent. bind
 * then treats that parent as the root and searches its whole subtree for the two ids.
 */
package com.renvenia.panda.business.teacher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import com.renvenia.panda.business.teacher.R;
import com.renvenia.panda.business.teacher.widget.AccountCountDownView;

public final class TeacherViewCodeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatEditText etMessageCode;

  @NonNull
  public final AccountCountDownView tvSendCode;

  private TeacherViewCodeBinding(@NonNull View rootView, @NonNull AppCompatEditText etMessageCode,
      @NonNull AccountCountDownView tvSendCode) {
    this.rootView = rootView;
    this.etMessageCode = etMessageCode;
    this.tvSendCode = tvSendCode;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TeacherViewCodeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is checked explicitly despite the annotation, since the views are added into it and
    // it becomes the binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so no addView call follows.
    inflater.inflate(R.layout.teacher_view_code, parent);
    return bind(parent);
  }

  @NonNull
  public static TeacherViewCodeBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.et_message_code;
      AppCompatEditText etMessageCode = (AppCompatEditText) rootView.findViewById(id);
      if (etMessageCode == null) {
        break missingId;
      }

      id = R.id.tv_send_code;
      AccountCountDownView tvSendCode = (AccountCountDownView) rootView.findViewById(id);
      if (tvSendCode == null) {
        break missingId;
      }

      // rootView is stored without a cast, so getRoot returns the same view that was passed to
      // bind, which after inflate is the parent.
      return new TeacherViewCodeBinding(rootView, etMessageCode, tvSendCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
