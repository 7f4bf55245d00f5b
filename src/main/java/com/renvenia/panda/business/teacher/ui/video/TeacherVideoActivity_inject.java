/*
 * Moves the video address passed at launch into TeacherVideoActivity. The one-argument
 * injectAttrValue hands the intent's extras to the Bundle overload, which reads the video_path key
 * into mVideoUrl, and injectService has nothing to inject.
 */
package com.renvenia.panda.business.teacher.ui.video;

import android.os.Bundle;

import com.xiaojinzi.component.support.Inject;
import com.xiaojinzi.component.support.ParameterSupport;

public final class TeacherVideoActivity_inject implements Inject<TeacherVideoActivity> {
    /**
     * 注入属性的值
     *
     * @param target
     */
    @Override
    public void injectAttrValue(final TeacherVideoActivity target) {
        injectAttrValue(target, target.getIntent().getExtras());
    }

    /**
     * 注入属性的值
     *
     * @param target
     * @param savedInstanceState
     */
    @Override
    public void injectAttrValue(final TeacherVideoActivity target, final Bundle savedInstanceState) {
        // getExtras returns null when the intent carries no extras, so this early return leaves
        // mVideoUrl as it was instead of throwing.
        if (savedInstanceState == null) return;
        // The field's current value is passed as the fallback, so a bundle without video_path
        // keeps mVideoUrl unchanged.
        target.mVideoUrl = ParameterSupport.getString(savedInstanceState, "video_path", target.mVideoUrl);
    }

    /**
     * 注入服务
     *
     * @param target
     */
    @Override
    public void injectService(final TeacherVideoActivity target) {
    }
}
