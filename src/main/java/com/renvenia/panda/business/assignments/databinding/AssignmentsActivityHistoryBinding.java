/*
 * Wraps the view tree of the history layout and exposes its toolbar, a tab view and a ViewPager2.
 * inflate creates the tree and bind checks the three required ids in order, returning a binding
 * only when all are present. A missing view raises a NullPointerException carrying that view's
 * resource name.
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

/**
 * A view binding object for the layout assignments_activity_history.xml.
 */
public final class AssignmentsActivityHistoryBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PandaToolbar baseToolbar;

  @NonNull
  public final PandaTabView pandaTab;

  @NonNull
  public final ViewPager2 vpHistory;

  private AssignmentsActivityHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull PandaToolbar baseToolbar, @NonNull PandaTabView pandaTab,
      @NonNull ViewPager2 vpHistory) {
    this.rootView = rootView;
    this.baseToolbar = baseToolbar;
    this.pandaTab = pandaTab;
    this.vpHistory = vpHistory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssignmentsActivityHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssignmentsActivityHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, not the parent; attaching
    // happens in the next step only when asked.
    View root = inflater.inflate(R.layout.assignments_activity_history, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssignmentsActivityHistoryBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error.
    int id;
    // The first null lookup breaks to the error path. With panda_tab and vp_history both absent,
    // only panda_tab is reported.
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

      id = R.id.vp_history;
      ViewPager2 vpHistory = rootView.findViewById(id);
      if (vpHistory == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, otherwise ClassCastException
      // is thrown.
      return new AssignmentsActivityHistoryBinding((ConstraintLayout) rootView, baseToolbar,
          pandaTab, vpHistory);
    }
    // id still holds the failed lookup, and getResourceName turns it into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
