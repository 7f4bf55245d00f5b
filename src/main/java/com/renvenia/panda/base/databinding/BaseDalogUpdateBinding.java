/*
 * Binds the views of the base_dalog_update layout, whose root is a LinearLayout, to typed final
 * fields. inflate creates the layout and hands it to bind. bind looks up each of the ten child
 * views by id in a fixed order and either builds the binding or throws an exception naming the
 * first id it did not find. bind can also wrap a view that was inflated elsewhere.
 */
package com.renvenia.panda.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.renvenia.panda.base.R;
import com.renvenia.panda.base.widget.NumberProgressBar;

public final class BaseDalogUpdateBinding implements ViewBinding {
  /**
   * The root is reachable only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView btnUpdate;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivTop;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llClose;

  @NonNull
  public final LinearLayout llTop;

  /**
   * NumberProgressBar is the project's widget from com.renvenia.panda.base.widget.
   */
  @NonNull
  public final NumberProgressBar progress;

  @NonNull
  public final AppCompatTextView tvIgnore;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvUpdateInfo;

  /**
   * Private, so instances come only from bind, which has already checked every view for null.
   */
  private BaseDalogUpdateBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView btnUpdate, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivTop, @NonNull View line, @NonNull LinearLayout llClose,
      @NonNull LinearLayout llTop, @NonNull NumberProgressBar progress,
      @NonNull AppCompatTextView tvIgnore, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvUpdateInfo) {
    this.rootView = rootView;
    this.btnUpdate = btnUpdate;
    this.ivClose = ivClose;
    this.ivTop = ivTop;
    this.line = line;
    this.llClose = llClose;
    this.llTop = llTop;
    this.progress = progress;
    this.tvIgnore = tvIgnore;
    this.tvTitle = tvTitle;
    this.tvUpdateInfo = tvUpdateInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseDalogUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseDalogUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view on the next lines, so the parent still
    // shapes the layout parameters. The parent must be non-null when attachToParent is true, or
    // parent.addView throws NullPointerException.
    View root = inflater.inflate(R.layout.base_dalog_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseDalogUpdateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Example: if btn_update exists but iv_close does not, id still holds R.id.iv_close when the
      // block is left, and the message ends with that id's resource name.
      id = R.id.btn_update;
      AppCompatTextView btnUpdate = rootView.findViewById(id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_top;
      AppCompatImageView ivTop = rootView.findViewById(id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_close;
      LinearLayout llClose = rootView.findViewById(id);
      if (llClose == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = rootView.findViewById(id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.progress;
      NumberProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tv_ignore;
      AppCompatTextView tvIgnore = rootView.findViewById(id);
      if (tvIgnore == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_update_info;
      AppCompatTextView tvUpdateInfo = rootView.findViewById(id);
      if (tvUpdateInfo == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new BaseDalogUpdateBinding((LinearLayout) rootView, btnUpdate, ivClose, ivTop, line,
          llClose, llTop, progress, tvIgnore, tvTitle, tvUpdateInfo);
    }
    // getResourceName turns the int id into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
