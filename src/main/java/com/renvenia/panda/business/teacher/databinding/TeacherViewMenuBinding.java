/*
 * Binds a richer menu row: left and right icons, an arrow, a red dot image, a bottom line image
 * and three text views, one of them a red count text. inflate adds the layout's views into a
 * required parent and binds against it, so the parent is the root. bind can also wrap any view
 * whose subtree contains all eight ids. Lookups run in a fixed order, and the first missing id
 * ends the attempt with an exception naming it.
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

public final class TeacherViewMenuBinding implements ViewBinding {
  /**
   * Holds whatever view bind received; after inflate it is the parent, not a view from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView bottomLine;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatImageView ivLeftIcon;

  @NonNull
  public final AppCompatImageView ivRedDot;

  @NonNull
  public final AppCompatImageView ivRightIcon;

  @NonNull
  public final AppCompatTextView tvLeftText;

  @NonNull
  public final AppCompatTextView tvRedRightCountText;

  @NonNull
  public final AppCompatTextView tvRightText;

  /**
   * Private; every argument comes from a successful lookup in bind.
   */
  private TeacherViewMenuBinding(@NonNull View rootView, @NonNull AppCompatImageView bottomLine,
      @NonNull AppCompatImageView ivArrow, @NonNull AppCompatImageView ivLeftIcon,
      @NonNull AppCompatImageView ivRedDot, @NonNull AppCompatImageView ivRightIcon,
      @NonNull AppCompatTextView tvLeftText, @NonNull AppCompatTextView tvRedRightCountText,
      @NonNull AppCompatTextView tvRightText) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.ivArrow = ivArrow;
    this.ivLeftIcon = ivLeftIcon;
    this.ivRedDot = ivRedDot;
    this.ivRightIcon = ivRightIcon;
    this.tvLeftText = tvLeftText;
    this.tvRedRightCountText = tvRedRightCountText;
    this.tvRightText = tvRightText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TeacherViewMenuBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with the message parent, since the inflated views are placed into parent and
    // parent becomes the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.teacher_view_menu, parent);
    return bind(parent);
  }

  @NonNull
  public static TeacherViewMenuBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.bottomLine;
      AppCompatImageView bottomLine = (AppCompatImageView) rootView.findViewById(id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      AppCompatImageView ivArrow = (AppCompatImageView) rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_leftIcon;
      AppCompatImageView ivLeftIcon = (AppCompatImageView) rootView.findViewById(id);
      if (ivLeftIcon == null) {
        break missingId;
      }

      id = R.id.iv_redDot;
      AppCompatImageView ivRedDot = (AppCompatImageView) rootView.findViewById(id);
      if (ivRedDot == null) {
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

      // Example: if tv_redRightCountText is missing while the six ids before it are present, six
      // views are found and dropped. id is left as R.id.tv_redRightCountText, and the message
      // names it even if tv_rightText is missing too.
      id = R.id.tv_redRightCountText;
      AppCompatTextView tvRedRightCountText = (AppCompatTextView) rootView.findViewById(id);
      if (tvRedRightCountText == null) {
        break missingId;
      }

      id = R.id.tv_rightText;
      AppCompatTextView tvRightText = (AppCompatTextView) rootView.findViewById(id);
      if (tvRightText == null) {
        break missingId;
      }

      // The views are passed in the same order as the constructor's parameters. Swapping two views
      // of the same type here would still compile but would bind the wrong widgets to the fields.
      return new TeacherViewMenuBinding(rootView, bottomLine, ivArrow, ivLeftIcon, ivRedDot,
          ivRightIcon, tvLeftText, tvRedRightCountText, tvRightText);
    }
    // getResourceName gives the full package:type/name form, so the message shows which package's
    // id was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
