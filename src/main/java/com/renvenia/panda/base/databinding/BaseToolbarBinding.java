/*
 * Binds the base_toolbar layout, a ConstraintLayout root, to five typed fields: image buttons and
 * text titles for the left and right sides plus a title text view. inflate creates the layout and
 * hands it to bind. bind looks each id up in order and throws an exception naming the first one it
 * cannot find.
 */
package com.renvenia.panda.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvenia.panda.base.R;

public final class BaseToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each side has both an image button and a text title, and bind requires all four whichever of
   * them a screen shows.
   */
  @NonNull
  public final AppCompatImageButton baseToolbarLeftBtn;

  @NonNull
  public final AppCompatTextView baseToolbarLeftTitle;

  @NonNull
  public final AppCompatImageButton baseToolbarRightBtn;

  @NonNull
  public final AppCompatTextView baseToolbarRightTitle;

  @NonNull
  public final AppCompatTextView baseToolbarTitle;

  private BaseToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton baseToolbarLeftBtn,
      @NonNull AppCompatTextView baseToolbarLeftTitle,
      @NonNull AppCompatImageButton baseToolbarRightBtn,
      @NonNull AppCompatTextView baseToolbarRightTitle, @NonNull AppCompatTextView baseToolbarTitle) {
    this.rootView = rootView;
    this.baseToolbarLeftBtn = baseToolbarLeftBtn;
    this.baseToolbarLeftTitle = baseToolbarLeftTitle;
    this.baseToolbarRightBtn = baseToolbarRightBtn;
    this.baseToolbarRightTitle = baseToolbarRightTitle;
    this.baseToolbarTitle = baseToolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand below. A true attachToParent with a null parent makes
    // addView throw NullPointerException.
    View root = inflater.inflate(R.layout.base_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseToolbarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checks run left button, left title, right button, right title, then title. A layout
      // lacking both right views fails on base_toolbar_right_btn.
      id = R.id.base_toolbar_left_btn;
      AppCompatImageButton baseToolbarLeftBtn = rootView.findViewById(id);
      if (baseToolbarLeftBtn == null) {
        break missingId;
      }

      id = R.id.base_toolbar_left_title;
      AppCompatTextView baseToolbarLeftTitle = rootView.findViewById(id);
      if (baseToolbarLeftTitle == null) {
        break missingId;
      }

      id = R.id.base_toolbar_right_btn;
      AppCompatImageButton baseToolbarRightBtn = rootView.findViewById(id);
      if (baseToolbarRightBtn == null) {
        break missingId;
      }

      id = R.id.base_toolbar_right_title;
      AppCompatTextView baseToolbarRightTitle = rootView.findViewById(id);
      if (baseToolbarRightTitle == null) {
        break missingId;
      }

      id = R.id.base_toolbar_title;
      AppCompatTextView baseToolbarTitle = rootView.findViewById(id);
      if (baseToolbarTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new BaseToolbarBinding((ConstraintLayout) rootView, baseToolbarLeftBtn,
          baseToolbarLeftTitle, baseToolbarRightBtn, baseToolbarRightTitle, baseToolbarTitle);
    }
    // Resolves the int id left by the block to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
