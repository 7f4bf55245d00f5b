/*
 * Fills an AssignmentsEvaluationActivity from outside: its assignment id comes from the intent
 * extras and its account service from ServiceManager. The two kinds of injection are separate
 * calls, so the caller decides their order.
 */
package com.renvenia.panda.business.assignments.evaluation;

import android.os.Bundle;

import com.renvenia.panda.base.component.AccountService;
import com.xiaojinzi.component.impl.service.ServiceManager;
import com.xiaojinzi.component.support.Inject;
import com.xiaojinzi.component.support.ParameterSupport;

public final class AssignmentsEvaluationActivity_inject implements Inject<AssignmentsEvaluationActivity> {

  @Override
  public void injectAttrValue(AssignmentsEvaluationActivity target) {
    injectAttrValue(target,target.getIntent().getExtras());
  }

  @Override
  public void injectAttrValue(AssignmentsEvaluationActivity target, Bundle bundle) {
    // With no extras the field simply keeps its prior value.
    if (bundle == null) {
      return;
    }
    // The field's current value is the fallback, so a missing "assignments_id" key leaves it
    // unchanged.
    target.mAssignmentsId=ParameterSupport.getInt(bundle,"assignments_id",target.mAssignmentsId);
  }

  @Override
  public void injectService(AssignmentsEvaluationActivity target) {
    target.mAccountService= ServiceManager.get(AccountService.class);
  }
}
