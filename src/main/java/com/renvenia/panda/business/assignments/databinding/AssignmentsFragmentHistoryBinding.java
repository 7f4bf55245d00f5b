/*
 * Holds typed references to the history fragment layout, whose root is itself a SmartRefreshLayout
 * containing a RecyclerView. bind looks up only the list by ID. The refresh field is the root view
 * itself, so rootView and baseLayoutRefresh refer to the same object.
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

public final class AssignmentsFragmentHistoryBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView baseLayoutList;

  @NonNull
  public final SmartRefreshLayout baseLayoutRefresh;

  private AssignmentsFragmentHistoryBinding(@NonNull SmartRefreshLayout rootView,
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
  public static AssignmentsFragmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Returns the inflated root rather than parent because the inflater is not asked to attach. The
   * later addView needs a non-null parent.
   */
  @NonNull
  public static AssignmentsFragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.assignments_fragment_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssignmentsFragmentHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.base_layout_list;
      RecyclerView baseLayoutList = rootView.findViewById(id);
      if (baseLayoutList == null) {
        break missingId;
      }

      // No lookup happens here; the root is cast to SmartRefreshLayout. A layout whose root is
      // another type throws ClassCastException rather than the missing-ID exception.
      SmartRefreshLayout baseLayoutRefresh = (SmartRefreshLayout) rootView;

      return new AssignmentsFragmentHistoryBinding((SmartRefreshLayout) rootView, baseLayoutList,
          baseLayoutRefresh);
    }
    // Only base_layout_list can lead to this path, so the message always names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
