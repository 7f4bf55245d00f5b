/*
 * Populates an AssignmentsReasonSimulationActivity with a grade id and an assignment id from its
 * intent extras, plus the account service from ServiceManager.
 */
package com.renvenia.panda.business.assignments.reason;

import android.os.Bundle;

import com.renvenia.panda.base.component.AccountService;
import com.xiaojinzi.component.impl.service.ServiceManager;
import com.xiaojinzi.component.support.Inject;
import com.xiaojinzi.component.support.ParameterSupport;

public final class AssignmentsReasonSimulationActivity_inject implements Inject<AssignmentsReasonSimulationActivity> {

  @Override
  public void injectAttrValue(AssignmentsReasonSimulationActivity target) {
    injectAttrValue(target,target.getIntent().getExtras());
  }

  @Override
  public void injectAttrValue(AssignmentsReasonSimulationActivity target, Bundle bundle) {
    // Without extras both ids keep their earlier values.
    if (bundle == null) {
      return;
    }
    // Each key is read separately with its own field as the default, so a bundle holding only
    // "assignments_id" updates mAssignmentsId and leaves mGradeId as it was.
    target.mGradeId=ParameterSupport.getInt(bundle,"grade_id",target.mGradeId);
    target.mAssignmentsId=ParameterSupport.getInt(bundle,"assignments_id",target.mAssignmentsId);
  }

  @Override
  public void injectService(AssignmentsReasonSimulationActivity target) {
    target.mAccountService= ServiceManager.get(AccountService.class);
  }
}
