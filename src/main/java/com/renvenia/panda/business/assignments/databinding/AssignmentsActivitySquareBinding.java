/*
 * Holds typed references to the square screen's layout: a ConstraintLayout root, a PandaToolbar, a
 * PandaTabView and a ViewPager2. The inflate overloads build the layout and pass its root to bind.
 * bind resolves the three children by ID in a fixed order and stops at the first one missing, so a
 * returned holder always has every field set.
 */
package com.renvenia.panda.business.assignments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.renvenia.panda.base.widget.PandaTabView;
import com.renvenia.panda.base.widget.toolbar.PandaToolbar;
import com.renvenia.panda.business.assignments.R;

public final class AssignmentsActivitySquareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PandaToolbar baseToolbar;

  @NonNull
  public final PandaTabView pandaTab;

  @NonNull
  public final ViewPager2 vpSquare;

  private AssignmentsActivitySquareBinding(@NonNull ConstraintLayout rootView,
      @NonNull PandaToolbar baseToolbar, @NonNull PandaTabView pandaTab,
      @NonNull ViewPager2 vpSquare) {
    this.rootView = rootView;
    this.baseToolbar = baseToolbar;
    this.pandaTab = pandaTab;
    this.vpSquare = vpSquare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssignmentsActivitySquareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes attachToRoot false so the inflater returns the new root rather than the parent, which
   * lets bind search the right tree. The parent still shapes layout params, and attaching is done
   * with addView, which needs a non-null parent.
   */
  @NonNull
  public static AssignmentsActivitySquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.assignments_activity_square, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssignmentsActivitySquareBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run toolbar, tab, then pager. If the toolbar and tab exist but vp_square does not,
    // id ends as R.id.vp_square and the exception names that resource.
    missingId: {
      id = R.id.base_toolbar;
      PandaToolbar baseToolbar = rootView.findViewById(id);
      if (baseToolbar == null) {
        break missingId;
      }

      id = R.id.panda_tab;
      PandaTabView pandaTab = rootView.findViewById(id);
      if (pandaTab == null) {
        break missingId;
      }

      id = R.id.vp_square;
      ViewPager2 vpSquare = rootView.findViewById(id);
      if (vpSquare == null) {
        break missingId;
      }

      return new AssignmentsActivitySquareBinding((ConstraintLayout) rootView, baseToolbar,
          pandaTab, vpSquare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
