/*
 * Groups the string constants for the component router. Each nested object holds one module's HOST
 * plus the path names of its pages, and Interceptor holds the custom interceptor names. All are
 * compile-time constants, so they can appear in annotation arguments. Several objects reuse the
 * same strings, so a value only tells pages apart together with its object.
 */
package com.renvenia.panda.base.component

/**
 * @Description: 组件化Host常量，需要有开发者管理
 *
 * HOST : 组件化唯一Host
 * Interceptor : 自定义拦截器
 */
object ComponentsConfig {
    /**
     * The same text also appears as Teacher.LOGIN and Teacher.HOST, so searching for a value finds
     * both uses.
     */
    object Interceptor {
        const val LOGIN = "login"
        const val TEACHER = "teacher"
    }

    object Account {
        const val HOST = "account"
        const val INDEX = "account_home"
        const val LOGIN = "account_login"
        const val EDIT = "account_edit"
        const val SETTING = "account_setting"
    }

    /**
     * Teacher paths carry no host prefix, for example LOGIN is "login". Account, Study and Course,
     * by contrast, prefix paths such as INDEX with their host name.
     */
    object Teacher {

        const val HOST = "teacher"
        const val INDEX = "teacher_home"
        const val LOGIN = "login"
        const val MINE = "mine"
        const val EDIT = "edit"
        const val EDIT_NAME = "edit_name"
        const val EDIT_NICKNAME = "edit_nickname"
        const val VIDEO = "video"

        const val PAGE = "page"
        const val PAGE_EDIT = "page_edit"

        const val INVITE = "invite"
        const val INVITE_HISTORY = "invite_history"

        const val APPLICATION = "application"
        const val APPLICATION_EDIT = "application_edit"
        const val APPLICATION_DESC = "application_desc"
        const val APPLICATION_FAIL = "application_fail"
        const val APPLICATION_SUCCESS = "application_success"

        const val PROFITS = "profits"
        const val PROFITS_ACCOUNT = "profits_account"
        const val PROFITS_APPLY = "profits_apply"
        const val PROFITS_SUCCESS = "profits_success"
        const val PROFITS_INVITE = "profits_invite"

        // 设置页面
        const val SETTING = "setting"
        const val ABOUT = "about"
        const val WEB = "web"
    }

    object Live {
        const val HOST = "live"
        const val CALL = "live_call"
    }

    object App {
        const val HOST = "app"

        // 学生主界面管理页
        const val STUDENT = "student"

        // 教师主界面管理页
        const val TEACHER = "teacher"
    }

    object Study {
        const val HOST = "study"
        const val INDEX = "study_home"
        const val COURSE = "study_course"
    }

    object Course {
        const val HOST = "course"
        const val INDEX = "course_home"
    }

    object Assignments {
        const val HOST = "assignments"
        const val SQUARE = "square"
        const val SQUARE_RULE = "square_rule"
        const val SQUARE_SIMULATION = "square_simulation"
        const val EVALUATION = "evaluation"
        const val REASON = "reason"
        const val REASON_SIMULATION = "reason_simulation"
        const val CORRECT = "correct"
        const val PREVIEW = "preview"
        const val CORRECT_SIMULATION = "correct_simulation"
        const val CORRECT_RETURN = "correct_return"
        const val CORRECT_FINISH = "correct_finish"
        /**
         * The value orders its words as correct_simulation_finish, unlike the constant name, so
         * look it up by value.
         */
        const val CORRECT_FINISH_SIMULATION = "correct_simulation_finish"
        const val HISTORY_TEACHER = "history_teacher"
        const val EDIT_DETAIL = "edit_detail"
        const val HISTORY_TEACHER_FRAGMENT = "history_teacher_fragment"
        const val CORRECT_DETAIL = "correct_detail"
        /**
         * The value is correct_add_detail, not correct_detail_add; CORRECT_ADD below is a separate
         * path.
         */
        const val CORRECT_DETAIL_ADD = "correct_add_detail"
        const val CORRECT_ADD = "correct_add"
        const val REVIEW = "review"

        const val REVIEW_DETAIL = "review_detail"
    }

    object Im {
        const val HOST = "im"
        const val AUDIO = "audio"
    }
}
