/*
 * Wraps the inflated assignments_fragment_square layout so callers get typed references to its
 * list and its refresh container. Both inflate overloads build the view tree from the layout
 * resource and pass the root to bind. bind looks up the list by id and builds the instance. If the
 * list is absent, bind throws a NullPointerException naming that id. The root itself serves as the
 * refresh layout, so getRoot and baseLayoutRefresh hand back the same object.
 */
package com.renvenia.panda.business.assignments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renvenia.panda.business.assignments.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class AssignmentsFragmentSquareBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView baseLayoutList;

  @NonNull
  public final SmartRefreshLayout baseLayoutRefresh;

  private AssignmentsFragmentSquareBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView baseLayoutList, @NonNull SmartRefreshLayout baseLayoutRefresh) {
    this.rootView = rootView;
    this.baseLayoutList = baseLayoutList;
    this.baseLayoutRefresh = baseLayoutRefresh;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssignmentsFragmentSquareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssignmentsFragmentSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout parameters without attaching the view; attaching
    // happens just below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.assignments_fragment_square, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssignmentsFragmentSquareBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.base_layout_list;
      RecyclerView baseLayoutList = rootView.findViewById(id);
      if (baseLayoutList == null) {
        break missingId;
      }

      // No lookup is needed because the root is the refresh layout; a root of another type fails
      // this cast with a ClassCastException rather than the missing-id error.
      SmartRefreshLayout baseLayoutRefresh = (SmartRefreshLayout) rootView;

      return new AssignmentsFragmentSquareBinding((SmartRefreshLayout) rootView, baseLayoutList,
          baseLayoutRefresh);
    }
    // getResourceName turns the numeric id into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
