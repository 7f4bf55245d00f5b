/*
 * Gives an AssignmentsSquareSimulationActivity its account service from ServiceManager. Attribute
 * injection forwards the intent extras to a bundle overload that reads no keys.
 */
package com.renvenia.panda.business.assignments.square;

import android.os.Bundle;

import com.renvenia.panda.base.component.AccountService;
import com.xiaojinzi.component.impl.service.ServiceManager;
import com.xiaojinzi.component.support.Inject;

public final class AssignmentsSquareSimulationActivity_inject implements Inject<AssignmentsSquareSimulationActivity> {

  @Override
  public void injectAttrValue(AssignmentsSquareSimulationActivity target) {
    // Extras are fetched but the overload below discards them.
    injectAttrValue(target,target.getIntent().getExtras());
  }

  @Override
  public void injectService(AssignmentsSquareSimulationActivity target) {
    target.mAccountService= ServiceManager.get(AccountService.class);
  }

  /**
   * The body is empty, so injection leaves every activity field as it was.
   */
  @Override
  public void injectAttrValue(AssignmentsSquareSimulationActivity target, Bundle bundle) {
  }
}
