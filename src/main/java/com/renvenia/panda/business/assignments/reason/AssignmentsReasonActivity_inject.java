/*
 * Populates an AssignmentsReasonActivity: the assignment id comes from the intent extras, and the
 * account service comes from ServiceManager. Field and service injection are independent calls.
 */
package com.renvenia.panda.business.assignments.reason;

import android.os.Bundle;

import com.renvenia.panda.base.component.AccountService;
import com.xiaojinzi.component.impl.service.ServiceManager;
import com.xiaojinzi.component.support.Inject;
import com.xiaojinzi.component.support.ParameterSupport;

public final class AssignmentsReasonActivity_inject implements Inject<AssignmentsReasonActivity> {

  @Override
  public void injectAttrValue(AssignmentsReasonActivity target) {
    injectAttrValue(target,target.getIntent().getExtras());
  }

  @Override
  public void injectAttrValue(AssignmentsReasonActivity target, Bundle bundle) {
    // Null extras leave mAssignmentsId untouched.
    if (bundle == null) {
      return;
    }
    // The existing value acts as the fallback, so the field changes only when "assignments_id" is
    // present.
    target.mAssignmentsId=ParameterSupport.getInt(bundle,"assignments_id",target.mAssignmentsId);
  }

  @Override
  public void injectService(AssignmentsReasonActivity target) {
    target.mAccountService= ServiceManager.get(AccountService.class);
  }
}
