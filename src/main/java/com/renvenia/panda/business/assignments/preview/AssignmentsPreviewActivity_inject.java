/*
 * Sets up an AssignmentsPreviewActivity by copying the assignment id from its launch extras and
 * fetching the account service from ServiceManager. The no-bundle overload just forwards the
 * intent extras to the bundle overload.
 */
package com.renvenia.panda.business.assignments.preview;

import android.os.Bundle;

import com.renvenia.panda.base.component.AccountService;
import com.xiaojinzi.component.impl.service.ServiceManager;
import com.xiaojinzi.component.support.Inject;
import com.xiaojinzi.component.support.ParameterSupport;

public final class AssignmentsPreviewActivity_inject implements Inject<AssignmentsPreviewActivity> {

  @Override
  public void injectAttrValue(AssignmentsPreviewActivity target) {
    injectAttrValue(target,target.getIntent().getExtras());
  }

  @Override
  public void injectAttrValue(AssignmentsPreviewActivity target, Bundle bundle) {
    // A launch without extras returns early and touches no field.
    if (bundle == null) {
      return;
    }
    // Passing the field as the default means an absent "assignments_id" key keeps whatever value
    // it held, for example 0 stays 0.
    target.mAssignmentsId=ParameterSupport.getInt(bundle,"assignments_id",target.mAssignmentsId);
  }

  @Override
  public void injectService(AssignmentsPreviewActivity target) {
    target.mAccountService= ServiceManager.get(AccountService.class);
  }
}
