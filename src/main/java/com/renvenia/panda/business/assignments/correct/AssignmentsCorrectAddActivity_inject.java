/*
 * Copies the assignment id and the assignment image id from the launching Intent's extras into an
 * AssignmentsCorrectAddActivity, while injectService sets nothing on it.
 */
package com.renvenia.panda.business.assignments.correct;

import android.os.Bundle;

import com.xiaojinzi.component.support.Inject;
import com.xiaojinzi.component.support.ParameterSupport;

public final class AssignmentsCorrectAddActivity_inject implements Inject<AssignmentsCorrectAddActivity> {
    @Override
    public void injectAttrValue(AssignmentsCorrectAddActivity target) {
        injectAttrValue(target,target.getIntent().getExtras());
    }

    @Override
    public void injectAttrValue(AssignmentsCorrectAddActivity target,Bundle bundle) {
        // Null extras return early and leave both fields as they were.
        if(bundle == null) {
            return;
        }
        target.mAssignmentsId = ParameterSupport.getInt(bundle,"assignments_id",target.mAssignmentsId);
        // The current field values serve as fallbacks for missing keys.
        target.mAssignmentsImageId = ParameterSupport.getInt(bundle,"assignments_image_id",target.mAssignmentsImageId);
    }

    @Override
    public void injectService(AssignmentsCorrectAddActivity target) {
    }
}
