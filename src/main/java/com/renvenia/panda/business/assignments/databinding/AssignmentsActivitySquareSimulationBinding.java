/*
 * Holds typed references to the square-simulation layout: a ConstraintLayout root containing a
 * RecyclerView, a SmartRefreshLayout and a PandaToolbar. The inflate overloads create the layout
 * and pass its root to bind, which resolves each child by ID in the order list, refresh, toolbar.
 * The first miss ends the search with an exception, so a returned holder has all three views.
 */
package com.renvenia.panda.business.assignments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renvenia.panda.base.widget.toolbar.PandaToolbar;
import com.renvenia.panda.business.assignments.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class AssignmentsActivitySquareSimulationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView baseLayoutList;

  @NonNull
  public final SmartRefreshLayout baseLayoutRefresh;

  @NonNull
  public final PandaToolbar baseToolbar;

  private AssignmentsActivitySquareSimulationBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView baseLayoutList, @NonNull SmartRefreshLayout baseLayoutRefresh,
      @NonNull PandaToolbar baseToolbar) {
    this.rootView = rootView;
    this.baseLayoutList = baseLayoutList;
    this.baseLayoutRefresh = baseLayoutRefresh;
    this.baseToolbar = baseToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssignmentsActivitySquareSimulationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so it returns the inflated root itself. That root is what
   * bind searches, and what is then added to parent when requested.
   */
  @NonNull
  public static AssignmentsActivitySquareSimulationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.assignments_activity_square_simulation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssignmentsActivitySquareSimulationBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id. If the list and refresh views are found but the
    // toolbar is not, id is R.id.base_toolbar when the block is left, and the message names it.
    missingId: {
      id = R.id.base_layout_list;
      RecyclerView baseLayoutList = rootView.findViewById(id);
      if (baseLayoutList == null) {
        break missingId;
      }

      id = R.id.base_layout_refresh;
      SmartRefreshLayout baseLayoutRefresh = rootView.findViewById(id);
      if (baseLayoutRefresh == null) {
        break missingId;
      }

      id = R.id.base_toolbar;
      PandaToolbar baseToolbar = rootView.findViewById(id);
      if (baseToolbar == null) {
        break missingId;
      }

      return new AssignmentsActivitySquareSimulationBinding((ConstraintLayout) rootView,
          baseLayoutList, baseLayoutRefresh, baseToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
