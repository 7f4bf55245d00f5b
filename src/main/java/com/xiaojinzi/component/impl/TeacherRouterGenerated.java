/*
 * Fills a route table for the "teacher" host: each path string is mapped to a bean holding a
 * description, a screen class and an ordered list of page interceptor names. initMap runs the base
 * initialization first, then puts 22 entries into the inherited routerBeanMap, each under a
 * different path, so no entry here overwrites another. Every entry follows the same steps: create
 * the bean, set its description and target class, fill an interceptor list and hand it over, then
 * put the bean under its path. Fifteen paths get no interceptors, four get only "login", and three
 * get "login" followed by "teacher".
 */
package com.xiaojinzi.component.impl;

import com.renvenia.panda.business.teacher.ui.account.TeacherAccountActivity;
import com.renvenia.panda.business.teacher.ui.account.TeacherHomepageActivity;
import com.renvenia.panda.business.teacher.ui.account.TeacherHomepageEditActivity;
import com.renvenia.panda.business.teacher.ui.account.TeacherLoginActivity;
import com.renvenia.panda.business.teacher.ui.account.TeacherNameActivity;
import com.renvenia.panda.business.teacher.ui.account.TeacherNicknameActivity;
import com.renvenia.panda.business.teacher.ui.application.TeacherApplicationActivity;
import com.renvenia.panda.business.teacher.ui.application.TeacherApplicationDescActivity;
import com.renvenia.panda.business.teacher.ui.application.TeacherApplicationEditActivity;
import com.renvenia.panda.business.teacher.ui.application.TeacherApplicationFailActivity;
import com.renvenia.panda.business.teacher.ui.application.TeacherApplicationSuccessActivity;
import com.renvenia.panda.business.teacher.ui.invite.TeacherInviteActivity;
import com.renvenia.panda.business.teacher.ui.invite.TeacherInviteHistoryActivity;
import com.renvenia.panda.business.teacher.ui.profits.TeacherProfitsAccountActivity;
import com.renvenia.panda.business.teacher.ui.profits.TeacherProfitsActivity;
import com.renvenia.panda.business.teacher.ui.profits.TeacherProfitsApplyActivity;
import com.renvenia.panda.business.teacher.ui.profits.TeacherProfitsInviteActivity;
import com.renvenia.panda.business.teacher.ui.profits.TeacherProfitsSuccessActivity;
import com.renvenia.panda.business.teacher.ui.setting.TeacherAboutUsActivity;
import com.renvenia.panda.business.teacher.ui.setting.TeacherSettingActivity;
import com.renvenia.panda.business.teacher.ui.video.TeacherVideoActivity;
import com.renvenia.panda.business.teacher.ui.web.TeacherWebActivity;
import com.xiaojinzi.component.bean.PageInterceptorBean;
import com.xiaojinzi.component.bean.RouterBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Declares no fields; initMap writes only into the inherited routerBeanMap, and getHost names the
 * prefix that all of its keys share.
 */
final public class TeacherRouterGenerated extends ModuleRouterImpl {

    /**
     * Each entry is wrapped in its own brace block so the same local names (routerBean, tempClass,
     * pageInterceptors, tempPageInterceptors) can be declared again for the next entry without a
     * clash; to add a route, copy one block and change its path, class, description and
     * interceptors.
     */
    @Override
    public void initMap() {
        // Called before any put, so whatever the base class prepares is in place before these
        // entries are added.
        super.initMap();

        {
            // [老师模块的主页编辑] [com.renvenia.panda.business.teacher.ui.account.TeacherHomepageEditActivity]
            {
                // A new bean is made for every path; no bean is shared between two keys, so
                // editing one entry cannot change another.
                final RouterBean routerBean = new RouterBean();
                routerBean.setDesc("老师模块的主页编辑");
                // The target is given as a class object rather than a name string, so renaming or
                // removing a screen class shows up when compiling.
                Class<?> tempClass = TeacherHomepageEditActivity.class;
                routerBean.setTargetClass(tempClass);
                // Initial capacity equals the number of interceptors the entry adds, here 0; the
                // list is still created and passed, so this entry hands over an empty list rather
                // than null, as every entry in this method does.
                List<PageInterceptorBean> pageInterceptors = new ArrayList<>(0);
                List<PageInterceptorBean> tempPageInterceptors;

                // The alias refers to the same list object, so additions made through
                // tempPageInterceptors land in pageInterceptors, which is the object given to
                // setPageInterceptors.
                tempPageInterceptors = pageInterceptors;
                // The bean gets the list only after all adds are done; in this entry none are
                // made, so it receives the empty list created above.
                routerBean.setPageInterceptors(tempPageInterceptors);

                // The key is the host string from getHost plus a slash and a page name; page_edit
                // here is distinct from page, a separate entry further down with two interceptors.
                routerBeanMap.put("teacher/page_edit", routerBean);

            }
        }

        {
            // [老师模块的申请页面] [com.renvenia.panda.business.teacher.ui.application.TeacherApplicationEditActivity]
            {
                final RouterBean routerBean = new RouterBean();
                routerBean.setDesc("老师模块的申请页面");
                Class<?> tempClass = TeacherApplicationEditActivity.class;
                routerBean.setTargetClass(tempClass);
                // The five application paths (application, application_desc, application_edit,
                // application_success, application_fail) all carry empty interceptor lists, so
                // none of them lists "login".
                List<PageInterceptorBean> pageInterceptors = new ArrayList<>(0);
                List<PageInterceptorBean> tempPageInterceptors;

                tempPageInterceptors = pageInterceptors;
                routerBean.setPageInterceptors(tempPageInterceptors);

                routerBeanMap.put("teacher/application_edit", routerBean);

            }
        }

        {
            // [用户模块的老师收益账号修改] [com.renvenia.panda.business.teacher.ui.profits.TeacherProfitsAccountActivity]
            {
                final RouterBean routerBean = new RouterBean();
                routerBean.setDesc("用户模块的老师收益账号修改");
                Class<?> tempClass = TeacherProfitsAccountActivity.class;
                routerBean.setTargetClass(tempClass);
                // Of the five profits paths only teacher/profits lists interceptors;
                // teacher/profits_account, teacher/profits_apply, teacher/profits_invite and
                // teacher/profits_success all pass empty lists.
                List<PageInterceptorBean> pageInterceptors = new ArrayList<>(0);
                List<PageInterceptorBean> tempPageInterceptors;

                tempPageInterceptors = pageInterceptors;
                routerBean.setPageInterceptors(tempPageInterceptors);

                routerBeanMap.put("teacher/profits_account", routerBean);

            }
        }

        {
            // [老师模块的失败页面] [com.renvenia.panda.business.teacher.ui.application.TeacherApplicationFailActivity]
            {
                final RouterBean routerBean = new RouterBean();
                routerBean.setDesc("老师模块的失败页面");
                Class<?> tempClass = TeacherApplicationFailActivity.class;
                routerBean.setTargetClass(tempClass);
                List<PageInterceptorBean> pageInterceptors = new ArrayList<>(0);
                List<PageInterceptorBean> tempPageInterceptors;

                tempPageInterceptors = pageInterceptors;
                routerBean.setPageInterceptors(tempPageInterceptors);

                routerBeanMap.put("teacher/application_fail", routerBean);

            }
        }

        {
            // [老师模块的批改收益] [com.renvenia.panda.business.teacher.ui.profits.TeacherProfitsActivity]
            {
                final RouterBean routerBean = new RouterBean();
                routerBean.setDesc("老师模块的批改收益");
                Class<?> tempClass = TeacherProfitsActivity.class;
                routerBean.setTargetClass(tempClass);
                // Capacity 2 matches the two adds below, so filling the list needs no growth;
                // teacher/page and teacher/invite use the same two interceptors in the same order.
                List<PageInterceptorBean> pageInterceptors = new ArrayList<>(2);
                List<PageInterceptorBean> tempPageInterceptors;

                tempPageInterceptors = pageInterceptors;
                // ArrayList keeps insertion order, so "login" sits ahead of "teacher" in the list
                // the bean receives; the numeric first argument is 0 for every interceptor in this
                // method.
                tempPageInterceptors.add(new PageInterceptorBean(0, "login"));
                // "teacher" only ever appears after "login" in this method; no path lists it
                // alone.
                tempPageInterceptors.add(new PageInterceptorBean(0, "teacher"));
                routerBean.setPageInterceptors(tempPageInterceptors);

                routerBeanMap.put("teacher/profits", routerBean);

            }
        }

        {
            // [老师模块的设置页面] [com.renvenia.panda.business.teacher.ui.setting.TeacherSettingActivity]
            {
                final RouterBean routerBean = new RouterBean();
                routerBean.setDesc("老师模块的设置页面");
                Class<?> tempClass = TeacherSettingActivity.class;
                routerBean.setTargetClass(tempClass);
                // Capacity 1 for the single "login" interceptor; teacher/edit_nickname,
                // teacher/edit_name and teacher/edit use the same one-item list.
                List<PageInterceptorBean> pageInterceptors = new ArrayList<>(1);
                List<PageInterceptorBean> tempPageInterceptors;

                tempPageInterceptors = pageInterceptors;
                tempPageInterceptors.add(new PageInterceptorBean(0, "login"));
                routerBean.setPageInterceptors(tempPageInterceptors);

                routerBeanMap.put("teacher/setting", routerBean);

            }
        }

        {
            // [老师模块的修改昵称] [com.renvenia.panda.business.teacher.ui.account.TeacherNicknameActivity]
            {
                final RouterBean routerBean = new RouterBean();
                routerBean.setDesc("老师模块的修改昵称");
                Class<?> tempClass = TeacherNicknameActivity.class;
                routerBean.setTargetClass(tempClass);
                // Built exactly like the teacher/setting list: capacity 1, then one "login" entry.
                List<PageInterceptorBean> pageInterceptors = new ArrayList<>(1);
                List<PageInterceptorBean> tempPageInterceptors;

                tempPageInterceptors = pageInterceptors;
                tempPageInterceptors.add(new PageInterceptorBean(0, "login"));
                routerBean.setPageInterceptors(tempPageInterceptors);

                routerBeanMap.put("teacher/edit_nickname", routerBean);

            }
        }

        {
            // [老师模块的申请成功] [com.renvenia.panda.business.teacher.ui.application.TeacherApplicationSuccessActivity]
            {
                final RouterBean routerBean = new RouterBean();
                routerBean.setDesc("老师模块的申请成功");
                Class<?> tempClass = TeacherApplicationSuccessActivity.class;
                routerBean.setTargetClass(tempClass);
                // The application flow's result screens, teacher/application_success and
                // teacher/application_fail, both pass empty lists.
                List<PageInterceptorBean> pageInterceptors = new ArrayList<>(0);
                List<PageInterceptorBean> tempPageInterceptors;

                tempPageInterceptors = pageInterceptors;
                routerBean.setPageInterceptors(tempPageInterceptors);

                routerBeanMap.put("teacher/application_success", routerBean);

            }
        }

        {
            // [用户模块的老师提现成功] [com.renvenia.panda.business.teacher.ui.profits.TeacherProfitsSuccessActivity]
            {
                final RouterBean routerBean = new RouterBean();
                routerBean.setDesc("用户模块的老师提现成功");
                Class<?> tempClass = TeacherProfitsSuccessActivity.class;
                routerBean.setTargetClass(tempClass);
                List<PageInterceptorBean> pageInterceptors = new ArrayList<>(0);
                List<PageInterceptorBean> tempPageInterceptors;

                tempPageInterceptors = pageInterceptors;
                routerBean.setPageInterceptors(tempPageInterceptors);

                routerBeanMap.put("teacher/profits_success", routerBean);

            }
        }

        {
            // [老师模块的邀请记录页面] [com.renvenia.panda.business.teacher.ui.invite.TeacherInviteHistoryActivity]
            {
                final RouterBean routerBean = new RouterBean();
                routerBean.setDesc("老师模块的邀请记录页面");
                Class<?> tempClass = TeacherInviteHistoryActivity.class;
                routerBean.setTargetClass(tempClass);
                // teacher/invite_history passes an empty list while teacher/invite lists "login"
                // and "teacher"; each entry's list is built separately, so adding interceptors to
                // one does not affect the other.
                List<PageInterceptorBean> pageInterceptors = new ArrayList<>(0);
                List<PageInterceptorBean> tempPageInterceptors;

                tempPageInterceptors = pageInterceptors;
                routerBean.setPageInterceptors(tempPageInterceptors);

                routerBeanMap.put("teacher/invite_history", routerBean);

            }
        }

        {
            // [用户模块的老师收益提取] [com.renvenia.panda.business.teacher.ui.profits.TeacherProfitsApplyActivity]
            {
                final RouterBean routerBean = new RouterBean();
                routerBean.setDesc("用户模块的老师收益提取");
                Class<?> tempClass = TeacherProfitsApplyActivity.class;
                routerBean.setTargetClass(tempClass);
                // teacher/profits_apply passes an empty list even though teacher/profits, which
                // shares its profits package, lists both interceptors.
                List<PageInterceptorBean> pageInterceptors = new ArrayList<>(0);
                List<PageInterceptorBean> tempPageInterceptors;

                tempPageInterceptors = pageInterceptors;
                routerBean.setPageInterceptors(tempPageInterceptors);

                routerBeanMap.put("teacher/profits_apply", routerBean);

            }
        }

        {
            // [老师模块的介绍页面] [com.renvenia.panda.business.teacher.ui.application.TeacherApplicationDescActivity]
            {
                final RouterBean routerBean = new RouterBean();
                routerBean.setDesc("老师模块的介绍页面");
                Class<?> tempClass = TeacherApplicationDescActivity.class;
                routerBean.setTargetClass(tempClass);
                List<PageInterceptorBean> pageInterceptors = new ArrayList<>(0);
                List<PageInterceptorBean> tempPageInterceptors;

                tempPageInterceptors = pageInterceptors;
                routerBean.setPageInterceptors(tempPageInterceptors);

                // teacher/application_desc is stored under its own key; only the text after the
                // slash tells it apart from teacher/application.
                routerBeanMap.put("teacher/application_desc", routerBean);

            }
        }

        {
            // [用户模块的老师申请] [com.renvenia.panda.business.teacher.ui.application.TeacherApplicationActivity]
            {
                final RouterBean routerBean = new RouterBean();
                routerBean.setDesc("用户模块的老师申请");
                Class<?> tempClass = TeacherApplicationActivity.class;
                routerBean.setTargetClass(tempClass);
                List<PageInterceptorBean> pageInterceptors = new ArrayList<>(0);
                List<PageInterceptorBean> tempPageInterceptors;

                tempPageInterceptors = pageInterceptors;
                routerBean.setPageInterceptors(tempPageInterceptors);

                // The base application path holds an empty list, so the table gives
                // teacher/application no "login" entry.
                routerBeanMap.put("teacher/application", routerBean);

            }
        }

        {
            // [老师模块的设置页面] [com.renvenia.panda.business.teacher.ui.setting.TeacherAboutUsActivity]
            {
                final RouterBean routerBean = new RouterBean();
                routerBean.setDesc("老师模块的设置页面");
                Class<?> tempClass = TeacherAboutUsActivity.class;
                routerBean.setTargetClass(tempClass);
                // teacher/about and teacher/setting sit in the same setting package but build
                // their lists independently: this one stays empty, teacher/setting gets "login".
                List<PageInterceptorBean> pageInterceptors = new ArrayList<>(0);
                List<PageInterceptorBean> tempPageInterceptors;

                tempPageInterceptors = pageInterceptors;
                routerBean.setPageInterceptors(tempPageInterceptors);

                routerBeanMap.put("teacher/about", routerBean);

            }
        }

        {
            // [用户模块的老师邀请收益] [com.renvenia.panda.business.teacher.ui.profits.TeacherProfitsInviteActivity]
            {
                final RouterBean routerBean = new RouterBean();
                routerBean.setDesc("用户模块的老师邀请收益");
                Class<?> tempClass = TeacherProfitsInviteActivity.class;
                routerBean.setTargetClass(tempClass);
                // Empty list: teacher/profits_invite lists neither interceptor, unlike
                // teacher/profits and teacher/invite.
                List<PageInterceptorBean> pageInterceptors = new ArrayList<>(0);
                List<PageInterceptorBean> tempPageInterceptors;

                tempPageInterceptors = pageInterceptors;
                routerBean.setPageInterceptors(tempPageInterceptors);

                routerBeanMap.put("teacher/profits_invite", routerBean);

            }
        }

        {
            // [老师模块的网页页面] [com.renvenia.panda.business.teacher.ui.web.TeacherWebActivity]
            {
                final RouterBean routerBean = new RouterBean();
                routerBean.setDesc("老师模块的网页页面");
                Class<?> tempClass = TeacherWebActivity.class;
                routerBean.setTargetClass(tempClass);
                // An interceptor for teacher/web would be added to this list before
                // setPageInterceptors; as written it stays empty.
                List<PageInterceptorBean> pageInterceptors = new ArrayList<>(0);
                List<PageInterceptorBean> tempPageInterceptors;

                tempPageInterceptors = pageInterceptors;
                routerBean.setPageInterceptors(tempPageInterceptors);

                routerBeanMap.put("teacher/web", routerBean);

            }
        }

        {
            // [老师模块的修改名字] [com.renvenia.panda.business.teacher.ui.account.TeacherNameActivity]
            {
                final RouterBean routerBean = new RouterBean();
                routerBean.setDesc("老师模块的修改名字");
                Class<?> tempClass = TeacherNameActivity.class;
                routerBean.setTargetClass(tempClass);
                List<PageInterceptorBean> pageInterceptors = new ArrayList<>(1);
                List<PageInterceptorBean> tempPageInterceptors;

                tempPageInterceptors = pageInterceptors;
                // One "login" entry, added before the list is handed over, so the bean gets a list
                // of size one.
                tempPageInterceptors.add(new PageInterceptorBean(0, "login"));
                routerBean.setPageInterceptors(tempPageInterceptors);

                routerBeanMap.put("teacher/edit_name", routerBean);

            }
        }

        {
            // [用户编辑页面] [com.renvenia.panda.business.teacher.ui.account.TeacherAccountActivity]
            {
                final RouterBean routerBean = new RouterBean();
                routerBean.setDesc("用户编辑页面");
                Class<?> tempClass = TeacherAccountActivity.class;
                routerBean.setTargetClass(tempClass);
                // teacher/edit is a key of its own, separate from teacher/edit_name and
                // teacher/edit_nickname, and like them it lists only "login".
                List<PageInterceptorBean> pageInterceptors = new ArrayList<>(1);
                List<PageInterceptorBean> tempPageInterceptors;

                tempPageInterceptors = pageInterceptors;
                // Same single "login" entry as teacher/edit_name and teacher/edit_nickname.
                tempPageInterceptors.add(new PageInterceptorBean(0, "login"));
                routerBean.setPageInterceptors(tempPageInterceptors);

                routerBeanMap.put("teacher/edit", routerBean);

            }
        }

        {
            // [老师模块的主页] [com.renvenia.panda.business.teacher.ui.account.TeacherHomepageActivity]
            {
                final RouterBean routerBean = new RouterBean();
                routerBean.setDesc("老师模块的主页");
                Class<?> tempClass = TeacherHomepageActivity.class;
                routerBean.setTargetClass(tempClass);
                List<PageInterceptorBean> pageInterceptors = new ArrayList<>(2);
                List<PageInterceptorBean> tempPageInterceptors;

                tempPageInterceptors = pageInterceptors;
                tempPageInterceptors.add(new PageInterceptorBean(0, "login"));
                tempPageInterceptors.add(new PageInterceptorBean(0, "teacher"));
                routerBean.setPageInterceptors(tempPageInterceptors);

                // teacher/page is separate from teacher/page_edit: this one lists both interceptor
                // names, the edit page none.
                routerBeanMap.put("teacher/page", routerBean);

            }
        }

        {
            // [用户模块的老师登录] [com.renvenia.panda.business.teacher.ui.account.TeacherLoginActivity]
            {
                final RouterBean routerBean = new RouterBean();
                routerBean.setDesc("用户模块的老师登录");
                Class<?> tempClass = TeacherLoginActivity.class;
                routerBean.setTargetClass(tempClass);
                // Capacity 0: teacher/login carries no interceptors, while seven other paths in
                // this method list "login".
                List<PageInterceptorBean> pageInterceptors = new ArrayList<>(0);
                List<PageInterceptorBean> tempPageInterceptors;

                tempPageInterceptors = pageInterceptors;
                routerBean.setPageInterceptors(tempPageInterceptors);

                routerBeanMap.put("teacher/login", routerBean);

            }
        }

        {
            // [用户模块的老师邀请页面] [com.renvenia.panda.business.teacher.ui.invite.TeacherInviteActivity]
            {
                final RouterBean routerBean = new RouterBean();
                routerBean.setDesc("用户模块的老师邀请页面");
                Class<?> tempClass = TeacherInviteActivity.class;
                routerBean.setTargetClass(tempClass);
                // Third and last path with both "login" and "teacher", in the same order as
                // teacher/profits and teacher/page.
                List<PageInterceptorBean> pageInterceptors = new ArrayList<>(2);
                List<PageInterceptorBean> tempPageInterceptors;

                tempPageInterceptors = pageInterceptors;
                tempPageInterceptors.add(new PageInterceptorBean(0, "login"));
                tempPageInterceptors.add(new PageInterceptorBean(0, "teacher"));
                routerBean.setPageInterceptors(tempPageInterceptors);

                routerBeanMap.put("teacher/invite", routerBean);

            }
        }

        {
            // [老师模块的视频播放] [com.renvenia.panda.business.teacher.ui.video.TeacherVideoActivity]
            {
                final RouterBean routerBean = new RouterBean();
                routerBean.setDesc("老师模块的视频播放");
                Class<?> tempClass = TeacherVideoActivity.class;
                routerBean.setTargetClass(tempClass);
                // teacher/video passes an empty list, so, like teacher/web, its bean holds no
                // interceptor names.
                List<PageInterceptorBean> pageInterceptors = new ArrayList<>(0);
                List<PageInterceptorBean> tempPageInterceptors;

                tempPageInterceptors = pageInterceptors;
                routerBean.setPageInterceptors(tempPageInterceptors);

                // Final put; after it the map holds the 22 teacher paths added by this method on
                // top of anything the base initMap added.
                routerBeanMap.put("teacher/video", routerBean);

            }
        }

    }

    /**
     * Returns the fixed host "teacher", the prefix written into every key in initMap and the same
     * string TeacherModuleApplicationGeneratedDefault passes to the centers; changing it alone
     * leaves the keys and the host out of step.
     */
    @Override
    public String getHost() {
        return "teacher";
    }

}
