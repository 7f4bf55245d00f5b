/*
 * Binds a menu item view made of left and right icons and a left text label. inflate adds the
 * layout into a required parent and then binds against that parent, so the parent itself becomes
 * the root and getRoot returns it. bind can also be called on any view whose subtree holds all
 * three ids.
 */
package com.renvenia.panda.business.teacher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.renvenia.panda.business.teacher.R;

public final class TeacherViewHomepageMenuBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView ivLeftIcon;

  @NonNull
  public final AppCompatImageView ivRightIcon;

  @NonNull
  public final AppCompatTextView tvLeftText;

  private TeacherViewHomepageMenuBinding(@NonNull View rootView,
      @NonNull AppCompatImageView ivLeftIcon, @NonNull AppCompatImageView ivRightIcon,
      @NonNull AppCompatTextView tvLeftText) {
    this.rootView = rootView;
    this.ivLeftIcon = ivLeftIcon;
    this.ivRightIcon = ivRightIcon;
    this.tvLeftText = tvLeftText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TeacherViewHomepageMenuBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Throws NullPointerException with the message parent before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.teacher_view_homepage_menu, parent);
    // Binding against parent rather than the inflated result means the lookups cover all of
    // parent's children, including any it held before.
    return bind(parent);
  }

  @NonNull
  public static TeacherViewHomepageMenuBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      // Ids are checked in the order left icon, right icon, then text; the first missing one is
      // the one reported.
      id = R.id.iv_leftIcon;
      AppCompatImageView ivLeftIcon = (AppCompatImageView) rootView.findViewById(id);
      if (ivLeftIcon == null) {
        break missingId;
      }

      id = R.id.iv_rightIcon;
      AppCompatImageView ivRightIcon = (AppCompatImageView) rootView.findViewById(id);
      if (ivRightIcon == null) {
        break missingId;
      }

      id = R.id.tv_leftText;
      AppCompatTextView tvLeftText = (AppCompatTextView) rootView.findViewById(id);
      if (tvLeftText == null) {
        break missingId;
      }

      // Reached only when all three lookups found views.
      return new TeacherViewHomepageMenuBinding(rootView, ivLeftIcon, ivRightIcon, tvLeftText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
