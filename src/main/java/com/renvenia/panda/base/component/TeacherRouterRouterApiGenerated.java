/*
 * Implements TeacherRouter by mapping each call to a Router request under host "teacher", with one
 * fixed path per screen and arguments placed in extras under fixed string keys. Some routes start
 * from a Fragment instead of a Context, and some pass a callback to navigate. Six routes,
 * page_edit, application_edit, application_fail, application_success, profits_account and
 * profits_success, set a random request code and pass Activity.RESULT_OK as the result code to
 * match. The BiCallback forms among them also receive the returned Intent.
 */
package com.renvenia.panda.base.component;

public final class TeacherRouterRouterApiGenerated implements TeacherRouter {

    @Override
    public void toLoginView(android.content.Context context, com.xiaojinzi.component.impl.Callback callback) {
        // The callback is passed straight to navigate; no request code is set.
        com.xiaojinzi.component.impl.Router.with(context)
            .host("teacher")
            .path("login")
            .navigate(callback);
    }

    @Override
    public void toEditView(androidx.fragment.app.Fragment fragment) {
        // Starts from the Fragment, so the screen is opened through that fragment rather than a
        // bare Context.
        com.xiaojinzi.component.impl.Router.with(fragment)
            .host("teacher")
            .path("edit")
            .navigate();
    }

    @Override
    public void toEditNameView(android.content.Context context) {
        com.xiaojinzi.component.impl.Router.with(context)
            .host("teacher")
            .path("edit_name")
            .navigate();
    }

    @Override
    public void toEditNicknameView(android.content.Context context) {
        com.xiaojinzi.component.impl.Router.with(context)
            .host("teacher")
            .path("edit_nickname")
            .navigate();
    }

    @Override
    public void toHomepageView(androidx.fragment.app.Fragment fragment) {
        // The registered path is "page"; the path string, not the method name, is what must match
        // the target screen.
        com.xiaojinzi.component.impl.Router.with(fragment)
            .host("teacher")
            .path("page")
            .navigate();
    }

    @Override
    public void toHomepageEditView(android.content.Context context, int homepageEdit, java.lang.String homepageEditData, com.xiaojinzi.component.impl.BiCallback<android.content.Intent> callback) {
        // Sends an int under homepage_edit and a String under homepage_edit_data; the Intent
        // returned with a result code matching Activity.RESULT_OK is handed to the BiCallback.
        com.xiaojinzi.component.impl.Router.with(context)
            .host("teacher")
            .path("page_edit")
            .putInt("homepage_edit", homepageEdit)
            .putString("homepage_edit_data", homepageEditData)
            .requestCodeRandom()
            .navigateForIntentAndResultCodeMatch(callback, android.app.Activity.RESULT_OK);
    }

    @Override
    public void toSettingView(androidx.fragment.app.Fragment fragment) {
        com.xiaojinzi.component.impl.Router.with(fragment)
            .host("teacher")
            .path("setting")
            .navigate();
    }

    @Override
    public void toAboutUsView(android.content.Context context) {
        com.xiaojinzi.component.impl.Router.with(context)
            .host("teacher")
            .path("about")
            .navigate();
    }

    @Override
    public void toWebView(android.content.Context context, java.lang.String webPath) {
        // The address goes under web_path as a String.
        com.xiaojinzi.component.impl.Router.with(context)
            .host("teacher")
            .path("web")
            .putString("web_path", webPath)
            .navigate();
    }

    @Override
    public void toDescView(android.content.Context context, com.xiaojinzi.component.impl.Callback callback) {
        // The path is application_desc; the callback goes to navigate without a request code.
        com.xiaojinzi.component.impl.Router.with(context)
            .host("teacher")
            .path("application_desc")
            .navigate(callback);
    }

    @Override
    public void toApplicationView(android.content.Context context) {
        com.xiaojinzi.component.impl.Router.with(context)
            .host("teacher")
            .path("application")
            .navigate();
    }

    @Override
    public void toApplicationEditView(android.content.Context context, boolean teacherStatus, com.xiaojinzi.component.impl.Callback callback) {
        // The boolean travels under teacher_status, and the callback is tied to a RESULT_OK match
        // through a random request code.
        com.xiaojinzi.component.impl.Router.with(context)
            .host("teacher")
            .path("application_edit")
            .putBoolean("teacher_status", teacherStatus)
            .requestCodeRandom()
            .navigateForResultCodeMatch(callback, android.app.Activity.RESULT_OK);
    }

    @Override
    public void toApplicationFailView(android.content.Context context, com.xiaojinzi.component.impl.Callback callback) {
        // The fail and success screens take no extras and report back only through the result-code
        // match.
        com.xiaojinzi.component.impl.Router.with(context)
            .host("teacher")
            .path("application_fail")
            .requestCodeRandom()
            .navigateForResultCodeMatch(callback, android.app.Activity.RESULT_OK);
    }

    @Override
    public void toApplicationSuccessView(android.content.Context context, com.xiaojinzi.component.impl.Callback callback) {
        com.xiaojinzi.component.impl.Router.with(context)
            .host("teacher")
            .path("application_success")
            .requestCodeRandom()
            .navigateForResultCodeMatch(callback, android.app.Activity.RESULT_OK);
    }

    @Override
    public void toProfitsView(android.content.Context context) {
        com.xiaojinzi.component.impl.Router.with(context)
            .host("teacher")
            .path("profits")
            .navigate();
    }

    @Override
    public void toProfitsInviteView(android.content.Context context) {
        com.xiaojinzi.component.impl.Router.with(context)
            .host("teacher")
            .path("profits_invite")
            .navigate();
    }

    @Override
    public void toProfitsAccountView(android.content.Context context, java.lang.String accountPhone, com.xiaojinzi.component.impl.BiCallback<android.content.Intent> callback) {
        // The phone number goes in under account_phone, and the BiCallback gets the returned
        // Intent on a RESULT_OK match.
        com.xiaojinzi.component.impl.Router.with(context)
            .host("teacher")
            .path("profits_account")
            .putString("account_phone", accountPhone)
            .requestCodeRandom()
            .navigateForIntentAndResultCodeMatch(callback, android.app.Activity.RESULT_OK);
    }

    @Override
    public void toProfitsApplyView(android.content.Context context) {
        com.xiaojinzi.component.impl.Router.with(context)
            .host("teacher")
            .path("profits_apply")
            .navigate();
    }

    @Override
    public void toProfitsApplySuccessView(android.content.Context context, com.xiaojinzi.component.impl.Callback callback) {
        // The registered path is profits_success, not profits_apply_success.
        com.xiaojinzi.component.impl.Router.with(context)
            .host("teacher")
            .path("profits_success")
            .requestCodeRandom()
            .navigateForResultCodeMatch(callback, android.app.Activity.RESULT_OK);
    }

    @Override
    public void toInviteStudentView(androidx.fragment.app.Fragment fragment) {
        com.xiaojinzi.component.impl.Router.with(fragment)
            .host("teacher")
            .path("invite")
            .navigate();
    }

    @Override
    public void toInviteStudentHistoryView(android.content.Context context) {
        com.xiaojinzi.component.impl.Router.with(context)
            .host("teacher")
            .path("invite_history")
            .navigate();
    }

    @Override
    public void toVideoView(androidx.fragment.app.Fragment fragment, java.lang.String videoPath) {
        // Launched from the Fragment, with the address passed as a String under video_path.
        com.xiaojinzi.component.impl.Router.with(fragment)
            .host("teacher")
            .path("video")
            .putString("video_path", videoPath)
            .navigate();
    }

}
