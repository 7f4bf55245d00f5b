/*
 * Implements AssignmentsRouter by turning each call into a Router request under host
 * "assignments", with one fixed path per screen and the arguments copied into extras under fixed
 * string keys. Three kinds of launch appear. A plain navigate call, with or without a callback, is
 * the simplest. The other routes set a random request code and pass Activity.RESULT_OK as the
 * result code to match, and the BiCallback forms also receive the returned Intent. The path and
 * key strings must equal what the target screens register and read, since the compiler cannot
 * check string values.
 */
package com.renvenia.panda.base.component;

public final class AssignmentsRouterRouterApiGenerated implements AssignmentsRouter {

    @Override
    public void toSquareView(android.content.Context context, com.xiaojinzi.component.impl.Callback callback) {
        // The callback goes straight to navigate and no request code is set, unlike the
        // result-matching routes further down.
        com.xiaojinzi.component.impl.Router.with(context)
            .host("assignments")
            .path("square")
            .navigate(callback);
    }

    @Override
    public void toSquareSimulationView(android.content.Context context) {
        // Fire-and-forget: navigate() is called with no callback.
        com.xiaojinzi.component.impl.Router.with(context)
            .host("assignments")
            .path("square_simulation")
            .navigate();
    }

    @Override
    public void toSquareRuleView(android.content.Context context) {
        com.xiaojinzi.component.impl.Router.with(context)
            .host("assignments")
            .path("square_rule")
            .navigate();
    }

    @Override
    public void toPreviewView(android.content.Context context, int assignmentsId) {
        // The id is sent as an int under assignments_id, the same key used by the correct, review,
        // evaluation, reason and correct_return routes.
        com.xiaojinzi.component.impl.Router.with(context)
            .host("assignments")
            .path("preview")
            .putInt("assignments_id", assignmentsId)
            .navigate();
    }

    @Override
    public void toCorrectView(android.content.Context context, int assignmentsId, int gradeId, com.xiaojinzi.component.impl.Callback callback) {
        // Two ints travel together, assignments_id and grade_id; correct_simulation and
        // reason_simulation send the same pair.
        com.xiaojinzi.component.impl.Router.with(context)
            .host("assignments")
            .path("correct")
            .putInt("assignments_id", assignmentsId)
            .putInt("grade_id", gradeId)
            .navigate(callback);
    }

    @Override
    public void toCorrectSimulationView(android.content.Context context, int assignmentsId, int gradeId, com.xiaojinzi.component.impl.Callback callback) {
        // requestCodeRandom comes before the final call so the launch carries a request code, and
        // the callback is tied to Activity.RESULT_OK as the result code to match.
        com.xiaojinzi.component.impl.Router.with(context)
            .host("assignments")
            .path("correct_simulation")
            .putInt("assignments_id", assignmentsId)
            .putInt("grade_id", gradeId)
            .requestCodeRandom()
            .navigateForResultCodeMatch(callback, android.app.Activity.RESULT_OK);
    }

    @Override
    public void toCorrectDetailAddView(androidx.fragment.app.Fragment fragment, int assignmentsId, int assignmentsImageId, com.xiaojinzi.component.impl.BiCallback<android.content.Intent> callback) {
        // Built from the Fragment rather than a Context, so the request is launched through that
        // fragment; the BiCallback receives the Intent that comes back with a result code matching
        // Activity.RESULT_OK.
        com.xiaojinzi.component.impl.Router.with(fragment)
            .host("assignments")
            .path("correct_add")
            .putInt("assignments_id", assignmentsId)
            .putInt("assignments_image_id", assignmentsImageId)
            .requestCodeRandom()
            .navigateForIntentAndResultCodeMatch(callback, android.app.Activity.RESULT_OK);
    }

    @Override
    public void toCorrectDetailView(android.content.Context context, int assignmentsId, int assignmentsImageId, java.lang.String imagePath, com.xiaojinzi.component.impl.BiCallback<android.content.Intent> callback) {
        // Same pair of ints as correct_add plus the image path as a String under image_path, but
        // launched from a Context instead of a Fragment.
        com.xiaojinzi.component.impl.Router.with(context)
            .host("assignments")
            .path("correct_detail")
            .putInt("assignments_id", assignmentsId)
            .putInt("assignments_image_id", assignmentsImageId)
            .putString("image_path", imagePath)
            .requestCodeRandom()
            .navigateForIntentAndResultCodeMatch(callback, android.app.Activity.RESULT_OK);
    }

    @Override
    public void toCorrectFinishView(android.content.Context context, java.lang.String assignmentsMoney, com.xiaojinzi.component.impl.Callback callback) {
        // The amount is passed as a String under assignments_money, so its formatting is whatever
        // the caller supplies.
        com.xiaojinzi.component.impl.Router.with(context)
            .host("assignments")
            .path("correct_finish")
            .putString("assignments_money", assignmentsMoney)
            .navigate(callback);
    }

    @Override
    public void toCorrectFinishSimulationView(android.content.Context context) {
        com.xiaojinzi.component.impl.Router.with(context)
            .host("assignments")
            .path("correct_simulation_finish")
            .navigate();
    }

    @Override
    public void toReviewView(android.content.Context context, int assignmentsId) {
        com.xiaojinzi.component.impl.Router.with(context)
            .host("assignments")
            .path("review")
            .putInt("assignments_id", assignmentsId)
            .navigate();
    }

    @Override
    public void toReviewDetailView(android.content.Context context, int assignmentsDetailId) {
        com.xiaojinzi.component.impl.Router.with(context)
            .host("assignments")
            .path("review_detail")
            .putInt("assignments_detail_id", assignmentsDetailId)
            .navigate();
    }

    @Override
    public void toCorrectReturnView(android.content.Context context, int assignmentsId, com.xiaojinzi.component.impl.Callback callback) {
        // Launched for a result like correct_simulation, but only assignments_id is sent.
        com.xiaojinzi.component.impl.Router.with(context)
            .host("assignments")
            .path("correct_return")
            .putInt("assignments_id", assignmentsId)
            .requestCodeRandom()
            .navigateForResultCodeMatch(callback, android.app.Activity.RESULT_OK);
    }

    @Override
    public void toTeacherHistory(androidx.fragment.app.Fragment fragment) {
        // Launched from a Fragment with no extras and no callback.
        com.xiaojinzi.component.impl.Router.with(fragment)
            .host("assignments")
            .path("history_teacher")
            .navigate();
    }

    @Override
    public void toEvaluationView(android.content.Context context, int assignmentsId) {
        com.xiaojinzi.component.impl.Router.with(context)
            .host("assignments")
            .path("evaluation")
            .putInt("assignments_id", assignmentsId)
            .navigate();
    }

    @Override
    public void toReasonView(android.content.Context context, int assignmentsId) {
        com.xiaojinzi.component.impl.Router.with(context)
            .host("assignments")
            .path("reason")
            .putInt("assignments_id", assignmentsId)
            .navigate();
    }

    @Override
    public void toReasonSimulationView(android.content.Context context, int assignmentsId, int gradeId) {
        // Sends the same id pair as correct_simulation but ends in a plain navigate with no
        // request code or result matching.
        com.xiaojinzi.component.impl.Router.with(context)
            .host("assignments")
            .path("reason_simulation")
            .putInt("assignments_id", assignmentsId)
            .putInt("grade_id", gradeId)
            .navigate();
    }

}
