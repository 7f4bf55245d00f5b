package com.xiaojinzi.component.impl;

import com.renvenia.panda.teacher.MainActivity;
import com.xiaojinzi.component.bean.PageInterceptorBean;
import com.xiaojinzi.component.bean.RouterBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Route table for the "app" host. Each block maps one path to an activity class, a description
 * and an ordered list of page interceptors, then stores the bean in routerBeanMap under that path.
 */
final public class AppRouterGenerated extends ModuleRouterImpl {

    @Override
    public void initMap() {
        // The parent's map is filled first, so an entry put below under the same path key replaces
        // the parent's entry rather than the other way round.
        super.initMap();

        {
            // [教师主界面管理页] [com.renvenia.panda.teacher.MainActivity]
            {
                final RouterBean routerBean = new RouterBean();
                routerBean.setDesc("教师主界面管理页");
                Class<?> tempClass = MainActivity.class;
                routerBean.setTargetClass(tempClass);
                // No interceptors, so the page opens without a login check.
                List<PageInterceptorBean> pageInterceptors = new ArrayList<>(0);
                // tempPageInterceptors is the same list object as pageInterceptors, not a copy, so
                // anything added through it before setPageInterceptors is in that list.
                List<PageInterceptorBean> tempPageInterceptors;

                tempPageInterceptors = pageInterceptors;
                routerBean.setPageInterceptors(tempPageInterceptors);

                // The key is the host from getHost() followed by the path, written out by hand, so
                // renaming the host means renaming this key as well.
                routerBeanMap.put("app/teacher", routerBean);

            }
        }

    }

    @Override
    public String getHost() {
        // This host must equal the host returned by
        // AppModuleApplicationGeneratedDefault.getHost(). Otherwise these routes are filed under a
        // host that module never registers.
        return "app";
    }

}
