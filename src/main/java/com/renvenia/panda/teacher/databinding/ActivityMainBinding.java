/*
 * Holds typed references to the views of the activity_main layout: a ConstraintLayout root, a
 * bottom bar with two Lottie menu views, a FrameLayout content area and a redMsg view. Either
 * inflate overload builds the view tree and passes it to bind. bind looks up each required id in
 * turn and then either builds the binding through the private constructor or throws, naming the
 * first missing id. All fields are final, so a binding never changes after it is built.
 */
package com.renvenia.panda.teacher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.renvenia.panda.teacher.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final FrameLayout mainContent;

  @NonNull
  public final LottieAnimationView mainMenuAssignments;

  @NonNull
  public final LottieAnimationView mainMenuMine;

  @NonNull
  public final View redMsg;

  /**
   * Private, so instances come only from bind, which has checked that every argument was found.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomLayout, @NonNull FrameLayout mainContent,
      @NonNull LottieAnimationView mainMenuAssignments, @NonNull LottieAnimationView mainMenuMine,
      @NonNull View redMsg) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.mainContent = mainContent;
    this.mainMenuAssignments = mainMenuAssignments;
    this.mainMenuMine = mainMenuMine;
    this.redMsg = redMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here so that a given parent still supplies layout params,
    // while attaching is left to addView below; a true attachToParent with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The labelled block sends every failed lookup to one error path, with id still holding the id
    // that failed; for example, if main_menu_mine is absent, the three earlier lookups succeed and
    // the message names main_menu_mine.
    missingId: {
      id = R.id.bottom_layout;
      ConstraintLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.main_content;
      FrameLayout mainContent = rootView.findViewById(id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.main_menu_assignments;
      LottieAnimationView mainMenuAssignments = rootView.findViewById(id);
      if (mainMenuAssignments == null) {
        break missingId;
      }

      id = R.id.main_menu_mine;
      LottieAnimationView mainMenuMine = rootView.findViewById(id);
      if (mainMenuMine == null) {
        break missingId;
      }

      id = R.id.red_msg;
      View redMsg = rootView.findViewById(id);
      if (redMsg == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; calling bind on a root of
      // another type throws ClassCastException.
      return new ActivityMainBinding((ConstraintLayout) rootView, bottomLayout, mainContent,
          mainMenuAssignments, mainMenuMine, redMsg);
    }
    // Turns the numeric id into its full resource name so the error identifies the view in the
    // layout file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
