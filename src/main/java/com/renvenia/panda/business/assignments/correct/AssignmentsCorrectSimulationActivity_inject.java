/*
 * Copies the grade id and assignment id from the launching Intent's extras into an
 * AssignmentsCorrectSimulationActivity and gives it an AccountService from ServiceManager. The
 * single-argument overload reads getIntent().getExtras() and delegates to the Bundle overload.
 */
package com.renvenia.panda.business.assignments.correct;

import android.os.Bundle;

import com.renvenia.panda.base.component.AccountService;
import com.xiaojinzi.component.impl.service.ServiceManager;
import com.xiaojinzi.component.support.Inject;
import com.xiaojinzi.component.support.ParameterSupport;

public final class AssignmentsCorrectSimulationActivity_inject implements Inject<AssignmentsCorrectSimulationActivity> {
    @Override
    public void injectAttrValue(AssignmentsCorrectSimulationActivity target) {
        injectAttrValue(target,target.getIntent().getExtras());
    }

    @Override
    public void injectAttrValue(AssignmentsCorrectSimulationActivity target,Bundle bundle) {
        // A null Bundle ends the call before either id is touched.
        if(bundle == null) {
            return;
        }
        // Each id keeps its current value when its key is absent.
        target.mGradeId = ParameterSupport.getInt(bundle,"grade_id",target.mGradeId);
        target.mAssignmentsId = ParameterSupport.getInt(bundle,"assignments_id",target.mAssignmentsId);
    }

    @Override
    public void injectService(AssignmentsCorrectSimulationActivity target) {
        target.mAccountService = ServiceManager.get(AccountService.class);
    }
}
