package com.xiaojinzi.component.impl;

import com.renvenia.panda.business.im.audio.IMAudioActivity;
import com.xiaojinzi.component.bean.PageInterceptorBean;
import com.xiaojinzi.component.bean.RouterBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Route table for the "im" host. Each block maps one path to an activity class, a description
 * and an ordered list of page interceptors, then stores the bean in routerBeanMap under that path.
 */
final public class ImRouterGenerated extends ModuleRouterImpl {

    @Override
    public void initMap() {
        // The parent's map is filled first, so an entry put below under the same path key replaces
        // the parent's entry rather than the other way round.
        super.initMap();

        {
            // [语音通话页面] [com.renvenia.panda.business.im.audio.IMAudioActivity]
            {
                final RouterBean routerBean = new RouterBean();
                routerBean.setDesc("语音通话页面");
                Class<?> tempClass = IMAudioActivity.class;
                routerBean.setTargetClass(tempClass);
                // No interceptors: an incoming call opens the page directly too.
                List<PageInterceptorBean> pageInterceptors = new ArrayList<>(0);
                List<PageInterceptorBean> tempPageInterceptors;

                // This is the same empty list, not a copy, so the bean gets exactly what
                // pageInterceptors holds.
                tempPageInterceptors = pageInterceptors;
                routerBean.setPageInterceptors(tempPageInterceptors);

                // The key is written out as "im/audio" and has to start with the host that
                // getHost() returns.
                routerBeanMap.put("im/audio", routerBean);

            }
        }

    }

    @Override
    public String getHost() {
        // This host must equal the host returned by
        // ImModuleApplicationGeneratedDefault.getHost(). Otherwise these routes are filed under a
        // host that module never registers.
        return "im";
    }

}
