/*
 * Binds the base_dialog_loading layout, a LinearLayout root holding a LoadingView and a message
 * text view, to typed fields. inflate creates the layout, and bind checks both ids in order and
 * throws an exception naming the first one missing.
 */
package com.renvenia.panda.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.renvenia.panda.base.R;
import com.renvenia.panda.base.widget.loading.LoadingView;

public final class BaseDialogLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * LoadingView is the project's widget from com.renvenia.panda.base.widget.loading.
   */
  @NonNull
  public final LoadingView loadingImageView;

  @NonNull
  public final AppCompatTextView tvLoadingMessage;

  private BaseDialogLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull LoadingView loadingImageView, @NonNull AppCompatTextView tvLoadingMessage) {
    this.rootView = rootView;
    this.loadingImageView = loadingImageView;
    this.tvLoadingMessage = tvLoadingMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseDialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseDialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Any parent only supplies layout parameters here. Attaching happens on the next lines and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.base_dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseDialogLoadingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // If both views are absent, the exception names only loadingImageView, because checking
      // stops at the first gap.
      id = R.id.loadingImageView;
      LoadingView loadingImageView = rootView.findViewById(id);
      if (loadingImageView == null) {
        break missingId;
      }

      id = R.id.tv_loading_message;
      AppCompatTextView tvLoadingMessage = rootView.findViewById(id);
      if (tvLoadingMessage == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new BaseDialogLoadingBinding((LinearLayout) rootView, loadingImageView,
          tvLoadingMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
