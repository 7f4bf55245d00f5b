/*
 * Fills an AssignmentsReviewActivity with the assignment id from its launch extras and the account
 * service from ServiceManager. The single-argument overload forwards the intent extras to the
 * bundle overload.
 */
package com.renvenia.panda.business.assignments.review;

import android.os.Bundle;

import com.renvenia.panda.base.component.AccountService;
import com.xiaojinzi.component.impl.service.ServiceManager;
import com.xiaojinzi.component.support.Inject;
import com.xiaojinzi.component.support.ParameterSupport;

public final class AssignmentsReviewActivity_inject implements Inject<AssignmentsReviewActivity> {

  @Override
  public void injectAttrValue(AssignmentsReviewActivity target) {
    injectAttrValue(target,target.getIntent().getExtras());
  }

  @Override
  public void injectAttrValue(AssignmentsReviewActivity target, Bundle bundle) {
    // No extras means no field is changed.
    if (bundle == null) {
      return;
    }
    // Falling back to the current value keeps mAssignmentsId intact when "assignments_id" is
    // absent.
    target.mAssignmentsId=ParameterSupport.getInt(bundle,"assignments_id",target.mAssignmentsId);
  }

  @Override
  public void injectService(AssignmentsReviewActivity target) {
    target.mAccountService= ServiceManager.get(AccountService.class);
  }
}
