/*
 * Moves the page path passed at launch into TeacherWebActivity. The one-argument injectAttrValue
 * hands the intent's extras to the Bundle overload, which reads the web_path key into mWebPath,
 * and injectService has nothing to inject.
 */
package com.renvenia.panda.business.teacher.ui.web;

import android.os.Bundle;

import com.xiaojinzi.component.support.Inject;
import com.xiaojinzi.component.support.ParameterSupport;

public final class TeacherWebActivity_inject implements Inject<TeacherWebActivity> {
    /**
     * 注入属性的值
     *
     * @param target
     */
    @Override
    public void injectAttrValue(final TeacherWebActivity target) {
        injectAttrValue(target, target.getIntent().getExtras());
    }

    /**
     * 注入属性的值
     *
     * @param target
     * @param savedInstanceState
     */
    @Override
    public void injectAttrValue(final TeacherWebActivity target, final Bundle savedInstanceState) {
        // An intent without extras yields a null bundle, and returning here keeps mWebPath at its
        // prior value.
        if (savedInstanceState == null) return;
        // Passing mWebPath as the fallback means an absent web_path key leaves the field as it
        // was.
        target.mWebPath = ParameterSupport.getString(savedInstanceState, "web_path", target.mWebPath);
    }

    /**
     * 注入服务
     *
     * @param target
     */
    @Override
    public void injectService(final TeacherWebActivity target) {
    }
}
