/*
 * Binds the views of the im_activity_audio layout. inflate builds the view tree and passes it to
 * bind. bind looks up each required child by id, in a fixed order, and wraps them in a holder
 * whose final public fields expose them. If any child is absent, bind throws a
 * NullPointerException that names the resource of the first id it failed to find, so layout and
 * binding must keep the same ids.
 */
package com.renvenia.panda.business.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.renvenia.panda.business.im.R;

public final class ImActivityAudioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton btnHangupCall;

  @NonNull
  public final FrameLayout container;

  /**
   * A ConstraintLayout Group changes the visibility of all the views it references at once.
   */
  @NonNull
  public final Group groupCall;

  @NonNull
  public final AppCompatImageView ivDialing;

  @NonNull
  public final AppCompatImageView ivHangup;

  @NonNull
  public final AppCompatImageView ivInvitee;

  @NonNull
  public final AppCompatImageView ivSender;

  @NonNull
  public final ConstraintLayout layoutDuration;

  @NonNull
  public final AppCompatTextView tvHangupCancel;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so instances come only from bind, after every view has been found non-null.
   */
  private ImActivityAudioBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton btnHangupCall, @NonNull FrameLayout container,
      @NonNull Group groupCall, @NonNull AppCompatImageView ivDialing,
      @NonNull AppCompatImageView ivHangup, @NonNull AppCompatImageView ivInvitee,
      @NonNull AppCompatImageView ivSender, @NonNull ConstraintLayout layoutDuration,
      @NonNull AppCompatTextView tvHangupCancel, @NonNull AppCompatTextView tvTime,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnHangupCall = btnHangupCall;
    this.container = container;
    this.groupCall = groupCall;
    this.ivDialing = ivDialing;
    this.ivHangup = ivHangup;
    this.ivInvitee = ivInvitee;
    this.ivSender = ivSender;
    this.layoutDuration = layoutDuration;
    this.tvHangupCancel = tvHangupCancel;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container.
   */
  @NonNull
  public static ImActivityAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImActivityAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated without attaching, so that root is this layout's view rather
    // than the parent. Attaching is done by hand afterwards, which means attachToParent set to
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.im_activity_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImActivityAudioBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the view that was missing.
    // For example, if iv_sender is absent, the six lookups before it succeed, id equals
    // R.id.iv_sender, and the later lookups are skipped.
    missingId: {
      id = R.id.btn_hangup_call;
      AppCompatImageButton btnHangupCall = rootView.findViewById(id);
      if (btnHangupCall == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.group_call;
      Group groupCall = rootView.findViewById(id);
      if (groupCall == null) {
        break missingId;
      }

      id = R.id.iv_dialing;
      AppCompatImageView ivDialing = rootView.findViewById(id);
      if (ivDialing == null) {
        break missingId;
      }

      id = R.id.iv_hangup;
      AppCompatImageView ivHangup = rootView.findViewById(id);
      if (ivHangup == null) {
        break missingId;
      }

      id = R.id.iv_invitee;
      AppCompatImageView ivInvitee = rootView.findViewById(id);
      if (ivInvitee == null) {
        break missingId;
      }

      id = R.id.iv_sender;
      AppCompatImageView ivSender = rootView.findViewById(id);
      if (ivSender == null) {
        break missingId;
      }

      id = R.id.layout_duration;
      ConstraintLayout layoutDuration = rootView.findViewById(id);
      if (layoutDuration == null) {
        break missingId;
      }

      id = R.id.tv_hangup_cancel;
      AppCompatTextView tvHangupCancel = rootView.findViewById(id);
      if (tvHangupCancel == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new ImActivityAudioBinding((ConstraintLayout) rootView, btnHangupCall, container,
          groupCall, ivDialing, ivHangup, ivInvitee, ivSender, layoutDuration, tvHangupCancel,
          tvTime, tvTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into its readable
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
