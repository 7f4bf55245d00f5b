/*
 * Copies the assignments_money string from the launching Intent's extras into an
 * AssignmentsCorrectFinishActivity, which receives no services.
 */
package com.renvenia.panda.business.assignments.correct;

import android.os.Bundle;

import com.xiaojinzi.component.support.Inject;
import com.xiaojinzi.component.support.ParameterSupport;

public final class AssignmentsCorrectFinishActivity_inject implements Inject<AssignmentsCorrectFinishActivity> {
    @Override
    public void injectAttrValue(AssignmentsCorrectFinishActivity target) {
        injectAttrValue(target,target.getIntent().getExtras());
    }

    @Override
    public void injectAttrValue(AssignmentsCorrectFinishActivity target,Bundle bundle) {
        // Null extras leave mAssignmentsMoney unchanged.
        if(bundle == null) {
            return;
        }
        // The amount stays a String here, and the existing value is used when the key is missing.
        target.mAssignmentsMoney = ParameterSupport.getString(bundle,"assignments_money",target.mAssignmentsMoney);
    }

    @Override
    public void injectService(AssignmentsCorrectFinishActivity target) {
    }
}
