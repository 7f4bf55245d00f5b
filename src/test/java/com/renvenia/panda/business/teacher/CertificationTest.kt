package com.renvenia.panda.business.teacher

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.internal.list.PlainListDialogAdapter
import com.afollestad.materialdialogs.list.checkItems
import com.afollestad.materialdialogs.list.getListAdapter
import com.renvenia.panda.AppTest
import com.renvenia.panda.base.component.AccountService
import com.renvenia.panda.base.component.AssignmentsRouter
import com.renvenia.panda.base.component.TeacherRouter
import com.renvenia.panda.base.entity.TeacherStatus
import com.renvenia.panda.business.assignments.square.AssignmentsSquareSimulationActivity
import com.renvenia.panda.business.teacher.data.local.AccountDao
import com.renvenia.panda.business.teacher.ui.account.TeacherLoginActivity
import com.renvenia.panda.business.teacher.ui.application.TeacherApplicationDescActivity
import com.renvenia.panda.business.teacher.ui.application.TeacherApplicationEditActivity
import com.renvenia.panda.business.teacher.ui.application.TeacherApplicationFailActivity
import com.renvenia.panda.business.teacher.ui.application.TeacherApplicationSuccessActivity
import com.renvenia.panda.business.teacher.ui.profits.TeacherProfitsActivity
import com.renvenia.panda.teacher.MainActivity
import com.xiaojinzi.component.impl.Router
import com.xiaojinzi.component.impl.RouterErrorResult
import com.xiaojinzi.component.impl.service.ServiceManager
import com.xiaojinzi.component.support.CallbackAdapter
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropActivity
import com.zhihu.matisse.ui.MatisseActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import java.io.File
import java.net.URI
import java.time.Duration

class CertificationTest : AppTest() {
    private val newcomer = "13900000061"   // not in the seed: a new account that never applied

    @Test
    fun othersAreSentToCertificationWhichOpensTheForm() {
        val main = launch<MainActivity>(logIn(newcomer))
        // For an account that has never applied, the invite route fails with an error and the
        // certification page opens instead.
        var error: RouterErrorResult? = null
        Router.with(main).host("teacher").path("invite").navigate(object : CallbackAdapter() {
            override fun onError(errorResult: RouterErrorResult) {
                error = errorResult
            }
        })
        val desc = launch<TeacherApplicationDescActivity>(started(main, TeacherApplicationDescActivity::class.java))
        assertNotNull(error)
        assertEquals("${server.url()}/teacher/apply_desc.html", shadowOf(webView(desc)).lastLoadedUrl)

        val apply = desc.findViewById<TextView>(R.id.btn_apply)
        // The button's state and label are set once the application status arrives, so the test
        // waits for both.
        waitUntil { apply.isEnabled && apply.text == desc.getString(R.string.teacher_application_apply) }
        apply.performClick()
        val form = started(desc, TeacherApplicationEditActivity::class.java)
        // A first application opens the form with teacher_status false. A resend after rejection
        // passes true.
        assertFalse(form.getBooleanExtra("teacher_status", true))
    }

    @Test
    fun applicationIsCheckedSentAndThenApproved() {
        val main = launch<MainActivity>(logIn(newcomer))
        var desc = openCertification(main)
        val apply = desc.findViewById<TextView>(R.id.btn_apply)
        waitUntil { apply.isEnabled && apply.text == desc.getString(R.string.teacher_application_apply) }
        apply.performClick()
        val formIntent = started(desc, TeacherApplicationEditActivity::class.java)
        val form = launch<TeacherApplicationEditActivity>(formIntent)
        shadowOf(form.application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)

        pickPicture(form, R.id.iv_avatar)
        form.findViewById<EditText>(R.id.et_nickname).setText("Ms. Chen")
        form.findViewById<EditText>(R.id.et_name).setText("Chen Jing")
        choose(form, R.id.tv_gender_value, 1)
        choose(form, R.id.tv_subject_value, 1)
        choose(form, R.id.tv_grade_value, 2, 3)
        val id = form.findViewById<EditText>(R.id.et_id)
        // Seventeen digits fail the ID check. The same value with a trailing X passes it and
        // reaches the next error.
        id.setText("11010519491231002")
        form.findViewById<EditText>(R.id.et_phone).setText("13900000062")
        val submit = form.findViewById<View>(R.id.btn_submit)
        submit.performClick()
        assertEquals("身份证号码错误", snackbar(form))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))   // the message goes away

        id.setText("11010519491231002X")
        Thread.sleep(900)   // the button takes one tap in 800 ms
        submit.performClick()
        assertEquals("请上传学历证书", snackbar(form))

        pickPicture(form, R.id.iv_education_card)
        Thread.sleep(900)
        submit.performClick()
        val successIntent = started(form, TeacherApplicationSuccessActivity::class.java)
        // Both pictures must be uploaded, and each key is grouped by its prefix before the first
        // slash.
        assertEquals(setOf("teacher-image", "teacher-certificate"), server.uploadedKeys().map { it.substringBefore('/') }.toSet())

        // Leaving the success page ends the form and the certification page.
        val success = launch<TeacherApplicationSuccessActivity>(successIntent)
        success.findViewById<View>(R.id.base_toolbar_left_btn).performClick()
        // Results are handed back by hand. Ending the success page finishes the form, and the
        // form's result then finishes the certification page.
        shadowOf(form).receiveResult(successIntent, shadowOf(success).resultCode, null)
        assertTrue(form.isFinishing)
        shadowOf(desc).receiveResult(formIntent, shadowOf(form).resultCode, null)
        assertTrue(desc.isFinishing)

        desc = openCertification(main)
        val ongoing = desc.getString(R.string.teacher_application_ongoing)
        waitUntil { desc.findViewById<TextView>(R.id.btn_apply).text == ongoing }

        // The operator approves; starting to mark makes the account a teacher.
        server.setReviewDecision("approve")
        // The page is reopened so it reloads the status after the review decision.
        desc = openCertification(main)
        val start = desc.findViewById<TextView>(R.id.btn_apply)
        waitUntil { start.text == desc.getString(R.string.teacher_application_success) }
        start.performClick()
        assertTrue(desc.isFinishing)
        val accounts = ServiceManager.get(AccountService::class.java)!!
        // Tapping start sets the stored account's teacherStatus to 1 and the service then reports
        // OFFICIAL.
        assertEquals(1, get<AccountDao>(AccountDao::class.java).getAccountById(accounts.userId)?.teacherStatus)
        assertEquals(TeacherStatus.OFFICIAL, accounts.userStatus())
    }

    @Test
    fun rejectedApplicationShowsTheReasonAndResendOpensTheForm() {
        val main = launch<MainActivity>(logIn("13800000003"))   // seeded applicant "Ms. Zhao", rejected
        val desc = openCertification(main)
        val button = desc.findViewById<TextView>(R.id.btn_apply)
        waitUntil { button.text == desc.getString(R.string.teacher_application_fail_tip) }
        button.performClick()
        val failIntent = started(desc, TeacherApplicationFailActivity::class.java)
        val fail = launch<TeacherApplicationFailActivity>(failIntent)
        val reason = fail.findViewById<TextView>(R.id.tv_reason)
        waitUntil { reason.text.isNotEmpty() }
        assertEquals("The education certificate photo is unreadable.", reason.text.toString())

        fail.findViewById<View>(R.id.btn_resend).performClick()
        shadowOf(desc).receiveResult(failIntent, shadowOf(fail).resultCode, null)
        val form = started(desc, TeacherApplicationEditActivity::class.java)
        assertTrue(form.getBooleanExtra("teacher_status", false))
    }

    @Test
    fun loggedOutUserLogsInAndGoesOnToThePage() {
        // Built without logIn, so the profits route is intercepted by the login screen.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Router.withApi(TeacherRouter::class.java).toProfitsView(main)
        val loginIntent = started(main, TeacherLoginActivity::class.java)
        val login = launch<TeacherLoginActivity>(loginIntent)
        login.findViewById<EditText>(R.id.et_phone).setText("13800000001")   // seeded certified teacher
        login.findViewById<View>(R.id.tv_send_code).performClick()
        waitUntil { server.lastSmsCode("13800000001") != null }
        login.findViewById<EditText>(R.id.et_message_code).setText(server.lastSmsCode("13800000001"))
        login.findViewById<View>(R.id.btn_login).performClick()
        waitUntil { login.isFinishing }

        // The login result must be forwarded for the held route to go on to the profits page.
        shadowOf(main).receiveResult(loginIntent, shadowOf(login).resultCode, null)
        started(main, TeacherProfitsActivity::class.java)
    }

    @Test
    fun traineeOnTheSquareGoesToThePracticeSquare() {
        val main = launch<MainActivity>(logIn("13800000002"))   // seeded trainee "Mr. Li"
        var error: RouterErrorResult? = null
        // A trainee's route to the square fails with an error and redirects to the practice
        // square.
        Router.withApi(AssignmentsRouter::class.java).toSquareView(main, object : CallbackAdapter() {
            override fun onError(errorResult: RouterErrorResult) {
                error = errorResult
            }
        })
        started(main, AssignmentsSquareSimulationActivity::class.java)
        assertNotNull(error)
    }

    private fun openCertification(main: MainActivity): TeacherApplicationDescActivity {
        Router.withApi(TeacherRouter::class.java).toDescView(main)
        return launch(started(main, TeacherApplicationDescActivity::class.java))
    }

    /**
     * Taps the picture [viewId] of the form: the picker hands back the newest picture, the user
     * crops it, and it is uploaded and shown.
     */
    private fun pickPicture(form: Activity, viewId: Int) {
        // Without mounted storage getExternalFilesDir returns null and the !! below throws.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)   // the phone's storage
        val pictures = form.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!
        // The newest picture in the pictures folder is what the picker hands back, so the file is
        // written before the tap.
        File(pictures, "photo.png").writeBytes(URI("${server.url()}/files/teacher-wang.png").toURL().readBytes())
        val picture = form.findViewById<ImageView>(viewId)
        val shown = picture.drawable
        picture.performClick()
        val pick = started(form, MatisseActivity::class.java)
        // The picker is only created. Its result code and intent are forwarded to the form as they
        // stand.
        val picker = Robolectric.buildActivity(MatisseActivity::class.java, pick).create().get()
        shadowOf(form).receiveResult(pick, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)

        val crop = started(form, UCropActivity::class.java)
        // The crop screen is never run. The test writes the cropped file to the output uri the
        // form chose and reports success with that same uri.
        val output = crop.getParcelableExtra<Uri>(UCrop.EXTRA_OUTPUT_URI)!!
        File(pictures, "photo.png").copyTo(File(output.path!!))
        shadowOf(form).receiveResult(crop, Activity.RESULT_OK, Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output))
        // Upload and display run asynchronously, so the test waits until the drawable is replaced.
        waitUntil { picture.drawable !== shown }
    }

    /** Taps [viewId] and picks [items] in the list dialog it opens. */
    private fun choose(form: Activity, viewId: Int, vararg items: Int) {
        // The previous dialog is kept so the wait below ends only when a new dialog is showing,
        // not on one left over from an earlier choice.
        val before = ShadowDialog.getLatestDialog()
        form.findViewById<View>(viewId).performClick()
        waitUntil { ShadowDialog.getLatestDialog().let { it !== before && it.isShowing } }
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        val adapter = dialog.getListAdapter()
        // A plain list is single choice, so single() throws unless exactly one item is given.
        // Multi-choice lists check every item and need the positive button to confirm.
        if (adapter is PlainListDialogAdapter) {
            adapter.itemClicked(items.single())
        } else {
            dialog.checkItems(items)
            dialog.getActionButton(WhichButton.POSITIVE).performClick()
        }
        shadowOf(Looper.getMainLooper()).idle()
    }
}
