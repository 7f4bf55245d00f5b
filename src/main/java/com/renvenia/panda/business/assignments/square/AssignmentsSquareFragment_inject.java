/*
 * Gives an AssignmentsSquareFragment its account service from ServiceManager. Attribute injection
 * passes the fragment arguments along but reads nothing from them.
 */
package com.renvenia.panda.business.assignments.square;

import android.os.Bundle;

import com.renvenia.panda.base.component.AccountService;
import com.xiaojinzi.component.impl.service.ServiceManager;
import com.xiaojinzi.component.support.Inject;

public final class AssignmentsSquareFragment_inject implements Inject<AssignmentsSquareFragment> {

  @Override
  public void injectAttrValue(AssignmentsSquareFragment target) {
    // getArguments can be null; the receiving overload never looks at the bundle.
    injectAttrValue(target,target.getArguments());
  }

  @Override
  public void injectService(AssignmentsSquareFragment target) {
    target.mAccountService= ServiceManager.get(AccountService.class);
  }

  /**
   * The body is empty, so no fragment field is set from the arguments.
   */
  @Override
  public void injectAttrValue(AssignmentsSquareFragment target, Bundle bundle) {
  }
}
