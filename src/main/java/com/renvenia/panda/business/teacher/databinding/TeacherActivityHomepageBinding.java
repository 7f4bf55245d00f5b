/*
 * Binds the teacher_activity_homepage layout to typed final fields: a toolbar, four
 * HomepageMenuLayout entries, a circular avatar image and seven text views under a
 * ConstraintLayout root. Both inflate overloads inflate the layout and pass its root to bind. bind
 * looks up thirteen required IDs in a fixed order and constructs the binding only when all are
 * found. If any is absent, bind throws a NullPointerException with that view's resource name, and
 * the first missing ID in lookup order is the one reported. Fields are set once in the private
 * constructor.
 */
package com.renvenia.panda.business.teacher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvenia.panda.base.widget.toolbar.PandaToolbar;
import com.renvenia.panda.business.teacher.R;
import com.renvenia.panda.business.teacher.widget.HomepageMenuLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class TeacherActivityHomepageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PandaToolbar baseToolbar;

  /**
   * Typed as HomepageMenuLayout, so bind requires the views under these btn_ IDs to be that class.
   * A different view class under the same ID fails the cast in findViewById with
   * ClassCastException.
   */
  @NonNull
  public final HomepageMenuLayout btnCharacteristic;

  @NonNull
  public final HomepageMenuLayout btnExperience;

  @NonNull
  public final HomepageMenuLayout btnNumber;

  @NonNull
  public final HomepageMenuLayout btnProfile;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final AppCompatTextView tvAssignments;

  @NonNull
  public final AppCompatTextView tvCharacteristic;

  @NonNull
  public final AppCompatTextView tvExperience;

  @NonNull
  public final AppCompatTextView tvNickname;

  @NonNull
  public final AppCompatTextView tvNumber;

  @NonNull
  public final AppCompatTextView tvProfile;

  @NonNull
  public final AppCompatTextView tvScore;

  /**
   * Arguments are passed by position and mostly share types: four HomepageMenuLayout and seven
   * AppCompatTextView. The order here and in the call at the end of bind must stay in step,
   * because a swap would compile and silently bind the wrong views.
   */
  private TeacherActivityHomepageBinding(@NonNull ConstraintLayout rootView,
      @NonNull PandaToolbar baseToolbar, @NonNull HomepageMenuLayout btnCharacteristic,
      @NonNull HomepageMenuLayout btnExperience, @NonNull HomepageMenuLayout btnNumber,
      @NonNull HomepageMenuLayout btnProfile, @NonNull CircleImageView ivAvatar,
      @NonNull AppCompatTextView tvAssignments, @NonNull AppCompatTextView tvCharacteristic,
      @NonNull AppCompatTextView tvExperience, @NonNull AppCompatTextView tvNickname,
      @NonNull AppCompatTextView tvNumber, @NonNull AppCompatTextView tvProfile,
      @NonNull AppCompatTextView tvScore) {
    this.rootView = rootView;
    this.baseToolbar = baseToolbar;
    this.btnCharacteristic = btnCharacteristic;
    this.btnExperience = btnExperience;
    this.btnNumber = btnNumber;
    this.btnProfile = btnProfile;
    this.ivAvatar = ivAvatar;
    this.tvAssignments = tvAssignments;
    this.tvCharacteristic = tvCharacteristic;
    this.tvExperience = tvExperience;
    this.tvNickname = tvNickname;
    this.tvNumber = tvNumber;
    this.tvProfile = tvProfile;
    this.tvScore = tvScore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is returned unattached and without parent-derived
   * layout parameters.
   */
  @NonNull
  public static TeacherActivityHomepageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeacherActivityHomepageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned view is the layout root that bind expects.
    // Attaching, if requested, is done by addView next, which needs a non-null parent.
    View root = inflater.inflate(R.layout.teacher_activity_homepage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeacherActivityHomepageBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up so the failure path can name it.
    int id;
    // Any failed lookup breaks to the throw below. For example, a layout that has every view
    // except tv_score passes twelve checks and then reports tv_score.
    missingId: {
      id = R.id.base_toolbar;
      PandaToolbar baseToolbar = rootView.findViewById(id);
      if (baseToolbar == null) {
        break missingId;
      }

      id = R.id.btn_characteristic;
      HomepageMenuLayout btnCharacteristic = rootView.findViewById(id);
      if (btnCharacteristic == null) {
        break missingId;
      }

      id = R.id.btn_experience;
      HomepageMenuLayout btnExperience = rootView.findViewById(id);
      if (btnExperience == null) {
        break missingId;
      }

      id = R.id.btn_number;
      HomepageMenuLayout btnNumber = rootView.findViewById(id);
      if (btnNumber == null) {
        break missingId;
      }

      id = R.id.btn_profile;
      HomepageMenuLayout btnProfile = rootView.findViewById(id);
      if (btnProfile == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CircleImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_assignments;
      AppCompatTextView tvAssignments = rootView.findViewById(id);
      if (tvAssignments == null) {
        break missingId;
      }

      id = R.id.tv_characteristic;
      AppCompatTextView tvCharacteristic = rootView.findViewById(id);
      if (tvCharacteristic == null) {
        break missingId;
      }

      id = R.id.tv_experience;
      AppCompatTextView tvExperience = rootView.findViewById(id);
      if (tvExperience == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      AppCompatTextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_number;
      AppCompatTextView tvNumber = rootView.findViewById(id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_profile;
      AppCompatTextView tvProfile = rootView.findViewById(id);
      if (tvProfile == null) {
        break missingId;
      }

      id = R.id.tv_score;
      AppCompatTextView tvScore = rootView.findViewById(id);
      if (tvScore == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed. The cast requires the bound view to be a
      // ConstraintLayout.
      return new TeacherActivityHomepageBinding((ConstraintLayout) rootView, baseToolbar,
          btnCharacteristic, btnExperience, btnNumber, btnProfile, ivAvatar, tvAssignments,
          tvCharacteristic, tvExperience, tvNickname, tvNumber, tvProfile, tvScore);
    }
    // getResourceName gives the full package:type/entry form of the ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
