/*
 * Supplies an AssignmentsHistoryFragment with its account service from ServiceManager. Attribute
 * injection reads the fragment arguments but takes no keys from them.
 */
package com.renvenia.panda.business.assignments.history;

import android.os.Bundle;

import com.renvenia.panda.base.component.AccountService;
import com.xiaojinzi.component.impl.service.ServiceManager;
import com.xiaojinzi.component.support.Inject;

public final class AssignmentsHistoryFragment_inject implements Inject<AssignmentsHistoryFragment> {

  @Override
  public void injectAttrValue(AssignmentsHistoryFragment target) {
    // getArguments may be null; the overload below ignores the bundle either way.
    injectAttrValue(target,target.getArguments());
  }

  @Override
  public void injectService(AssignmentsHistoryFragment target) {
    target.mAccountService= ServiceManager.get(AccountService.class);
  }

  /**
   * Reads no keys, so the arguments have no effect on the fragment.
   */
  @Override
  public void injectAttrValue(AssignmentsHistoryFragment target, Bundle bundle) {
  }
}
