/*
 * Fills an AssignmentsReviewDetailActivity with a detail id taken from its intent extras and the
 * account service from ServiceManager. The detail id uses its own key, "assignments_detail_id",
 * rather than the plain assignment id key.
 */
package com.renvenia.panda.business.assignments.review;

import android.os.Bundle;

import com.renvenia.panda.base.component.AccountService;
import com.xiaojinzi.component.impl.service.ServiceManager;
import com.xiaojinzi.component.support.Inject;
import com.xiaojinzi.component.support.ParameterSupport;

public final class AssignmentsReviewDetailActivity_inject implements Inject<AssignmentsReviewDetailActivity> {

  @Override
  public void injectAttrValue(AssignmentsReviewDetailActivity target) {
    injectAttrValue(target,target.getIntent().getExtras());
  }

  @Override
  public void injectAttrValue(AssignmentsReviewDetailActivity target, Bundle bundle) {
    // When the activity was started without extras, the detail id keeps its prior value.
    if (bundle == null) {
      return;
    }
    // The field serves as its own default, so it only changes when "assignments_detail_id" is in
    // the bundle.
    target.mAssignmentsDetailId=ParameterSupport.getInt(bundle,"assignments_detail_id",target.mAssignmentsDetailId);
  }

  @Override
  public void injectService(AssignmentsReviewDetailActivity target) {
    target.mAccountService= ServiceManager.get(AccountService.class);
  }
}
