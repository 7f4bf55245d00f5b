/*
 * Implements AppRouter by building a navigation request with the Router class from
 * com.xiaojinzi.component for each screen, under host "app" with one fixed path per screen, and
 * handing the caller's callback to navigate.
 */
package com.renvenia.panda.base.component;

public final class AppRouterRouterApiGenerated implements AppRouter {

    @Override
    public void toTeacherMainView(android.content.Context context, com.xiaojinzi.component.impl.Callback callback) {
        com.xiaojinzi.component.impl.Router.with(context)
            .host("app")
            .path("teacher")
            .navigate(callback);
    }

    @Override
    public void toStudentMainView(android.content.Context context, com.xiaojinzi.component.impl.Callback callback) {
        com.xiaojinzi.component.impl.Router.with(context)
            .host("app")
            .path("student")
            .navigate(callback);
    }

}
