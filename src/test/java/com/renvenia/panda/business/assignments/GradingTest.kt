package com.renvenia.panda.business.assignments

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.media.MediaRecorder
import android.os.Environment
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.internal.list.PlainListDialogAdapter
import com.afollestad.materialdialogs.list.getListAdapter
import com.afollestad.materialdialogs.list.getRecyclerView
import com.renvenia.panda.AppTest
import com.renvenia.panda.base.component.AccountService
import com.renvenia.panda.base.component.AssignmentsRouter
import com.renvenia.panda.business.assignments.correct.AssignmentsCorrectActivity
import com.renvenia.panda.business.assignments.correct.AssignmentsCorrectAddActivity
import com.renvenia.panda.business.assignments.correct.AssignmentsCorrectDetailActivity
import com.renvenia.panda.business.assignments.correct.AssignmentsCorrectFinishActivity
import com.renvenia.panda.business.assignments.correct.AssignmentsCorrectFragment
import com.renvenia.panda.business.assignments.correct.AssignmentsCorrectReturnActivity
import com.renvenia.panda.business.assignments.correct.AssignmentsCorrectSimulationActivity
import com.renvenia.panda.business.assignments.correct.AssignmentsCorrectSimulationFinishActivity
import com.renvenia.panda.business.assignments.square.AssignmentsSquareActivity
import com.renvenia.panda.business.assignments.square.AssignmentsSquareSimulationActivity
import com.renvenia.panda.business.assignments.view.MarkData
import com.renvenia.panda.business.assignments.view.PandaEditorView
import com.renvenia.panda.business.assignments.view.VoiceRecorderService
import com.renvenia.panda.business.teacher.ui.profits.TeacherProfitsActivity
import com.renvenia.panda.teacher.MainActivity
import com.xiaojinzi.component.impl.Router
import com.xiaojinzi.component.impl.service.ServiceManager
import com.xiaojinzi.component.support.CallbackAdapter
import com.zhihu.matisse.ui.MatisseActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowMediaRecorder
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/** MediaRecorder as Robolectric gives it, plus the file that a real recorder writes once it starts. */
@Implements(MediaRecorder::class)
class FileWritingMediaRecorder : ShadowMediaRecorder() {
    @Implementation
    override fun start() {
        super.start()
        // The shadow writes nothing of its own. Without this file the existence checks on voice
        // paths and the upload of the recording would find no file.
        File(outputPath).writeBytes("#!AMR\n".toByteArray())
    }
}

@Config(shadows = [FileWritingMediaRecorder::class])
class GradingTest : AppTest() {
    private val teacher = "13800000001"   // seeded certified teacher "Ms. Wang"
    private lateinit var userId: String

    /** The phone's storage, where the recorder keeps its voice files (unmounted, they would land in the working directory). */
    @Before
    fun mountStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
    }

    // ---- the jobs

    @Test
    fun pagesAreMarkedAndSentThenTheEarningsPageOpens() {
        val (_, correct) = grading(101)
        val time = correct.findViewById<TextView>(R.id.tv_time)
        assertTrue(time.text.startsWith("剩余时间 "))
        val before = time.text.toString()
        // Sixty-one seconds crosses at least one whole minute, so the text must differ even if the
        // countdown only shows minutes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertTrue(time.text.toString() != before)
        assertEquals("1/2", correct.findViewById<TextView>(R.id.tv_page).text.toString())

        var page = page(correct, 0)
        mark(page, R.id.btn_action_correct, 0.25f, 0.25f)
        mark(page, R.id.btn_action_wrong, 0.5f, 0.5f)
        mark(page, R.id.btn_action_line, 0.75f, 0.75f)
        page.requireView().findViewById<View>(R.id.btn_action_text).performClick()
        val input = dialog(correct, "PandaTextEditDialogFragment")
        input.requireView().findViewById<EditText>(R.id.add_text_edit_text).setText(" Check step 2 ")
        input.requireView().findViewById<View>(R.id.btn_confirm).performClick()
        val voice = recordVoice(correct, page)
        // Five marks: tick, cross, line, text and voice, in that order.
        assertEquals(5, marks(page).size)
        // Undo, then the cross's delete button, removes the cross.
        page.requireView().findViewById<View>(R.id.btn_action_undo).performClick()
        marks(page)[1].findViewById<View>(R.id.view_photo_editor_delete).performClick()
        // Of the type numbers following that order, only the cross's 2 is gone and the order of
        // the rest is kept.
        assertEquals(listOf(1, 3, 4, 5), marks(page).map { markType(it) })
        page.requireView().findViewById<View>(R.id.btn_next).performClick()
        waitUntil { correct.findViewById<TextView>(R.id.tv_page).text.toString() == "2/2" }

        page = page(correct, 1)
        // A voice mark is deleted locally and on the server, so its file must exist before
        // deletion and not after.
        val dropped = recordVoice(correct, page)
        assertTrue(File(dropped.path).exists())
        page.requireView().findViewById<View>(R.id.btn_action_undo).performClick()
        marks(page)[0].findViewById<View>(R.id.view_photo_editor_delete).performClick()
        waitUntil { marks(page).isEmpty() }
        assertFalse(File(dropped.path).exists())
        assertFalse(dropped.key in server.uploadedKeys())
        mark(page, R.id.btn_action_correct, 0.5f, 0.5f)
        page.requireView().findViewById<TextView>(R.id.btn_next).let {
            assertEquals("完成", it.text.toString())
            it.performClick()
        }
        button(WhichButton.POSITIVE)
        val finishIntent = started(correct, AssignmentsCorrectFinishActivity::class.java)
        assertTrue(correct.isFinishing)
        assertEquals("3.50", finishIntent.getStringExtra("assignments_money"))

        // The backend's copy must match the screen: four marks on page one in placing order, the
        // text sent trimmed, and page two holding only the tick.
        val sent = post("/student/work-check-info", "user_id=$userId&hid=101").getJSONObject("data").getJSONArray("img_list")
        val first = sent.getJSONObject(0).getJSONArray("student_type_information")
        assertEquals(listOf(1, 3, 4, 5), (0 until first.length()).map { first.getJSONObject(it).getInt("type") })
        // Index 2 is the text mark once the cross is gone. The spaces typed around it are not
        // sent.
        assertEquals("Check step 2", first.getJSONObject(2).getString("inputText"))
        assertEquals(voice.key, first.getJSONObject(3).getString("voiceObjectKey"))
        // The second page's voice mark was deleted before sending, so only the tick remains.
        assertEquals(1, sent.getJSONObject(1).getJSONArray("student_type_information").length())

        val finish = launch<AssignmentsCorrectFinishActivity>(finishIntent)
        assertEquals("¥3.50", finish.findViewById<TextView>(R.id.tv_price).text.toString())
        finish.findViewById<View>(R.id.btn_resume).performClick()
        started(finish, AssignmentsSquareActivity::class.java)
        finish.findViewById<View>(R.id.btn_profits).performClick()
        started(finish, TeacherProfitsActivity::class.java)
    }

    @Test
    fun backAsksFirstAndAtTimeUpTheAssignmentGoesBackToTheSquare() {
        val (_, correct) = grading(101)
        correct.findViewById<View>(R.id.btn_back).performClick()
        assertEquals("批改尚未完成，确定要退出吗？", dialogMessage())
        button(WhichButton.NEGATIVE)
        assertFalse(correct.isFinishing)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30))
        assertTrue(correct.isFinishing)
        assertEquals("批改超时，作业已退回作业广场", toast())
        // Polled because the return to the square reaches the backend from outside the main
        // looper.
        waitUntil { 101 in square() }
    }

    @Test
    fun leavingBeforeTimeUpSendsNoTimeoutLater() {
        val (_, correct) = grading(101)
        correct.findViewById<View>(R.id.btn_back).performClick()
        button(WhichButton.POSITIVE)
        assertTrue(correct.isFinishing)
        // The page is taken through destroy so that whatever it tears down on destroy is in effect
        // before the clock is advanced.
        screen.pause().stop().destroy()

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30))
        Thread.sleep(500)   // a late report would go out from a background thread
        assertFalse(101 in square())
    }

    @Test
    fun voiceMarkWhoseFileIsGoneIsRemovedAndOneThatCannotBeCheckedStays() {
        val (_, correct) = grading(101)
        val page = page(correct, 0)
        val gone = recordVoice(correct, page)
        (URL("${server.url()}/panda-app/${gone.key}").openConnection() as HttpURLConnection).run {
            requestMethod = "DELETE"
            responseCode
        }
        page.requireView().findViewById<View>(R.id.btn_action_undo).performClick()
        marks(page)[0].findViewById<View>(R.id.view_photo_editor_delete).performClick()
        waitUntil { marks(page).isEmpty() }

        recordVoice(correct, page)
        // With the server down, the existence check for the voice file fails. The mark must then
        // stay, a toast must be shown, and no progress dialog may be left open.
        server.stop()
        page.requireView().findViewById<View>(R.id.btn_action_undo).performClick()
        marks(page)[0].findViewById<View>(R.id.view_photo_editor_delete).performClick()
        waitUntil { toast() == "文件删除失败" }
        assertEquals(1, marks(page).size)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun reopenedAssignmentGoesOnAtTheFirstPageNotSent() {
        val (main, correct) = grading(101)
        val page = page(correct, 0)
        mark(page, R.id.btn_action_correct, 0.5f, 0.5f)
        page.requireView().findViewById<View>(R.id.btn_next).performClick()
        waitUntil { correct.findViewById<TextView>(R.id.tv_page).text.toString() == "2/2" }

        // Reopening must show "2/2" after the first page was sent, and going back must load that
        // page's tick from the backend.
        Router.withApi(AssignmentsRouter::class.java).toCorrectView(main, 101, 3, CallbackAdapter())
        val again = launch<AssignmentsCorrectActivity>(started(main, AssignmentsCorrectActivity::class.java))
        // A non-empty countdown shows the reopened page has loaded.
        waitUntil { again.findViewById<TextView>(R.id.tv_time).text.isNotEmpty() }
        assertEquals("2/2", again.findViewById<TextView>(R.id.tv_page).text.toString())
        again.findViewById<View>(R.id.tv_previous).performClick()
        waitUntil { again.findViewById<TextView>(R.id.tv_page).text.toString() == "1/2" }
        assertEquals(listOf(1), marks(page(again, 0)).map { markType(it) })   // the sent marks come back
    }

    @Test
    fun practicePaperIsMarkedWithoutCountdownAndItsFinishPageCloses() {
        val main = launch<MainActivity>(logIn("13800000002"))   // seeded trainee "Mr. Li"
        userId = ServiceManager.get(AccountService::class.java)!!.userId!!
        Router.withApi(AssignmentsRouter::class.java).toSquareSimulationView(main)
        val square = launch<AssignmentsSquareSimulationActivity>(started(main, AssignmentsSquareSimulationActivity::class.java))
        val list = square.findViewById<RecyclerView>(R.id.base_layout_list)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))   // the list loads through its pull-to-refresh animation
        waitUntil { list.childCount > 0 }
        list.getChildAt(0).findViewById<View>(R.id.btn_right).performClick()   // paper 901, two pages
        val gradingIntent = started(square, AssignmentsCorrectSimulationActivity::class.java)
        val correct = launch<AssignmentsCorrectSimulationActivity>(gradingIntent)
        waitUntil { correct.findViewById<TextView>(R.id.tv_page).text.toString() == "1/2" }

        var page = page(correct, 0)
        mark(page, R.id.btn_action_correct, 0.5f, 0.5f)
        page.requireView().findViewById<View>(R.id.btn_next).performClick()
        waitUntil { correct.findViewById<TextView>(R.id.tv_page).text.toString() == "2/2" }
        page = page(correct, 1)
        mark(page, R.id.btn_action_wrong, 0.5f, 0.5f)
        page.requireView().findViewById<View>(R.id.btn_next).performClick()
        button(WhichButton.POSITIVE)
        waitUntil { correct.isFinishing }
        // Practice papers have no countdown, so the time field stays empty.
        assertTrue(correct.findViewById<TextView>(R.id.tv_time).text.isEmpty())
        assertEquals(2, post("/simulate/order-list", "user_id=$userId&page=1").getJSONArray("data").getJSONObject(0).getInt("status"))

        // Robolectric does not return results between activities on its own. The result code the
        // grading page set is handed to the square, which then opens its finish page.
        shadowOf(square).receiveResult(gradingIntent, shadowOf(correct).resultCode, null)
        val finish = launch<AssignmentsCorrectSimulationFinishActivity>(started(square, AssignmentsCorrectSimulationFinishActivity::class.java))
        finish.findViewById<View>(R.id.btn_resume).performClick()
        assertTrue(finish.isFinishing)
    }

    @Test
    fun returnNeedsARemarkForTheOtherReasonAndSendsIt() {
        val (_, correct) = grading(101)
        correct.findViewById<View>(R.id.tv_undo).performClick()
        val returnIntent = started(correct, AssignmentsCorrectReturnActivity::class.java)
        val back = launch<AssignmentsCorrectReturnActivity>(returnIntent)
        val send = back.findViewById<View>(R.id.btn_return)
        // The button is enabled only after the reasons have loaded, and the first reason is
        // preselected.
        waitUntil { send.isEnabled }
        assertEquals("Pictures are unclear", back.findViewById<TextView>(R.id.tv_reason).text.toString())
        back.findViewById<View>(R.id.layout_reason).performClick()
        val reasons = ShadowDialog.getLatestDialog() as MaterialDialog
        assertEquals(listOf("Pictures are unclear", "Pages are missing", "Not homework", "Other"), listed(reasons))
        (reasons.getListAdapter() as PlainListDialogAdapter).itemClicked(3)
        assertEquals("Other", back.findViewById<TextView>(R.id.tv_reason).text.toString())

        send.performClick()
        // Choosing "Other" makes the remark required.
        assertEquals("选择其他原因时请填写退回备注", toast())
        back.findViewById<EditText>(R.id.et_remark).setText("Page 3 is cut off")
        // "Page 3 is cut off" is 17 characters against a limit of 200.
        assertEquals("17/200", back.findViewById<TextView>(R.id.tv_remark_total).text.toString())
        Thread.sleep(900)   // the button takes one tap in 800 ms
        send.performClick()
        waitUntil { back.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(back).resultCode)
        val reason = post("/student/back-reason", "user_id=$userId&id=101").getJSONObject("data")
        assertEquals("Other", reason.getString("back_type_name"))
        assertEquals("Page 3 is cut off", reason.getString("back_reason"))

        // Handing RESULT_OK from the return page back to the grading page must close it.
        shadowOf(correct).receiveResult(returnIntent, Activity.RESULT_OK, null)
        assertTrue(correct.isFinishing)
    }

    @Test
    fun whenTheBackendHasTakenTheAssignmentBackPagesAndReturnsShowWhyAndCanBeSentAgain() {
        val (_, correct) = grading(101)
        val page = page(correct, 0)
        mark(page, R.id.btn_action_correct, 0.5f, 0.5f)
        // The backend takes the assignment back while the page is still open, so the next request
        // made from the page fails with the backend's message.
        post("/teacher/homework/task-timeout", "user_id=$userId&hid=101")   // the time ran out on the backend
        page.requireView().findViewById<View>(R.id.btn_next).performClick()
        waitUntil { toast() != null }
        assertEquals("time is up, assignment 101 went back to the square", toast())

        correct.findViewById<View>(R.id.tv_undo).performClick()
        val back = launch<AssignmentsCorrectReturnActivity>(started(correct, AssignmentsCorrectReturnActivity::class.java))
        val send = back.findViewById<View>(R.id.btn_return)
        waitUntil { send.isEnabled }
        send.performClick()
        waitUntil { snackbar(back) != null }
        assertEquals("time is up, assignment 101 went back to the square", snackbar(back))
        // After a failed send the button is enabled again, so the return can be sent once more.
        assertTrue(send.isEnabled)

        val detail = launch<AssignmentsCorrectDetailActivity>(pickPicture(launch(startedDetailAdd(correct))))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        // The toast text expected below may already be the latest toast from earlier in this test,
        // so the count tells a new toast apart from an old one.
        val shown = ShadowToast.shownToastCount()
        detail.findViewById<View>(R.id.btn_confirm).performClick()
        completeDirectly()
        waitUntil { ShadowToast.shownToastCount() > shown }
        assertEquals("time is up, assignment 101 went back to the square", toast())
    }

    @Test
    fun workedSolutionIsUploadedAndComesBackAsADetailMark() {
        val (_, correct) = grading(101)
        val page = page(correct, 0)
        val addIntent = startedDetailAdd(correct)
        val add = launch<AssignmentsCorrectAddActivity>(addIntent)
        val detailIntent = pickPicture(add)
        val detail = launch<AssignmentsCorrectDetailActivity>(detailIntent)
        val editor = detail.findViewById<PandaEditorView>(R.id.edit_layout)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))   // the picture is set after 500 ms
        waitUntil { editor.mControlView.width > 0 }

        val modes = listOf("错误分析", "思路点拨", "正确答案")
        val mode = detail.findViewById<TextView>(R.id.tv_voice_mode)
        val record = detail.findViewById<View>(R.id.btn_recorder)
        for ((index, label) in modes.withIndex()) {
            Thread.sleep(900)   // each button takes one tap in 800 ms
            mode.performClick()
            (ShadowDialog.getLatestDialog() as MaterialDialog).let { (it.getListAdapter() as PlainListDialogAdapter).itemClicked(index) }
            assertEquals(label, mode.text.toString())
            record.performClick()
            runServices()
            Thread.sleep(900)
            record.performClick()
            runServices()
            // The picture plus one mark for each recording so far.
            waitUntil { editor.mControlView.childCount == index + 2 }
        }
        detail.findViewById<View>(R.id.btn_confirm).performClick()
        waitUntil { detail.isFinishing }
        val result = shadowOf(detail).resultIntent
        val detailId = result.getIntExtra("assignments_detail_id", 0)
        val info = post("/student/detail-info", "user_id=$userId&teacher_img_id=$detailId").getJSONObject("data")
        // single() also requires that exactly one picture was uploaded.
        assertTrue(info.getString("student_img_url").endsWith(server.uploadedKeys().single { it.startsWith("task-image/") }))
        val notes = info.getJSONArray("student_type_information")
        // One voice note per mode, in the order the modes were picked.
        assertEquals(listOf(7, 8, 9), (0 until notes.length()).map { notes.getJSONObject(it).getInt("type") })

        // The detail page's result is handed down the chain by hand: detail to add, then add to
        // grading page.
        shadowOf(add).receiveResult(detailIntent, shadowOf(detail).resultCode, result)
        assertTrue(add.isFinishing)
        shadowOf(correct).receiveResult(addIntent, shadowOf(add).resultCode, shadowOf(add).resultIntent)
        val mark = marks(page).single().getTag(R.id.mark_data) as MarkData
        // The worked solution comes back to the page as one mark that holds the id of the uploaded
        // detail.
        assertEquals(6, mark.type)
        assertEquals(detailId, mark.detailId)
    }

    @Test
    fun workedSolutionWithoutVoiceNotesIsSentOnCompleteDirectly() {
        val (_, correct) = grading(101)
        val detailIntent = pickPicture(launch(startedDetailAdd(correct)))
        val detail = launch<AssignmentsCorrectDetailActivity>(detailIntent)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        detail.findViewById<View>(R.id.btn_confirm).performClick()
        assertEquals("当前页面还没有添加任何讲解，确定直接完成吗？", dialogMessage())
        completeDirectly()
        waitUntil { detail.isFinishing }
        assertTrue(shadowOf(detail).resultIntent.getIntExtra("assignments_detail_id", 0) > 0)
    }

    // ---- helpers

    /** Logs in as the certified teacher, takes assignment [hid] as the square would, and opens its grading page. */
    private fun grading(hid: Int): Pair<MainActivity, AssignmentsCorrectActivity> {
        val main = launch<MainActivity>(logIn(teacher))
        userId = ServiceManager.get(AccountService::class.java)!!.userId!!
        // The assignment is taken on the backend first, as the square does, before the grading
        // page is opened for it.
        assertEquals(2000, post("/teacher/homework/accept-order", "hid=$hid&user_id=$userId&teacher_id=$userId").getInt("code"))
        // Granted up front so the voice tool records without a permission prompt.
        shadowOf(main.application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        Router.withApi(AssignmentsRouter::class.java).toCorrectView(main, hid, 3, CallbackAdapter())
        // The controller is kept in screen so a test can drive pause, stop and destroy later.
        // setup() brings the page up to resumed and visible.
        screen = Robolectric.buildActivity(AssignmentsCorrectActivity::class.java, started(main, AssignmentsCorrectActivity::class.java)).setup()
        val correct = screen.get()
        waitUntil { correct.findViewById<TextView>(R.id.tv_time).text.isNotEmpty() }
        return main to correct
    }

    /** The grading page that grading() opened, as the system drives it. */
    private lateinit var screen: ActivityController<AssignmentsCorrectActivity>

    /** Opens the worked-solution page from the first page's detail tool, and returns its intent. */
    private fun startedDetailAdd(correct: AssignmentsCorrectActivity): Intent {
        page(correct, 0).requireView().findViewById<View>(R.id.btn_action_detail).performClick()
        return started(correct, AssignmentsCorrectAddActivity::class.java)
    }

    /**
     * Taps the add area of [add]: the picker hands back the newest picture of the phone's pictures
     * folder, it is compressed, and the intent of the page that opens next is returned.
     */
    private fun pickPicture(add: AssignmentsCorrectAddActivity): Intent {
        shadowOf(add.application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        val pictures = add.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!
        // The picker returns the newest picture in this folder, so a real image from the server is
        // placed there first.
        File(pictures, "solution.png").writeBytes(URL("${server.url()}/files/hw-101-1.png").readBytes())
        add.findViewById<View>(R.id.layout_add).performClick()
        val pick = started(add, MatisseActivity::class.java)
        // Only create() runs, and the result is read right after it, so the picker must have set
        // its result during creation.
        val picker = Robolectric.buildActivity(MatisseActivity::class.java, pick).create().get()
        shadowOf(add).receiveResult(pick, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        return started(add, AssignmentsCorrectDetailActivity::class.java)
    }

    /** The message of the dialog on screen. */
    private fun dialogMessage(): String {
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        return (ShadowDialog.getLatestDialog() as MaterialDialog).view.contentLayout
            .findViewById<TextView>(com.afollestad.materialdialogs.R.id.md_text_message).text.toString()
    }

    /** The items that the list dialog shows. */
    private fun listed(dialog: MaterialDialog): List<String> {
        shadowOf(Looper.getMainLooper()).idle()
        val list = dialog.getRecyclerView()
        // Only rows the list has laid out are read, so this relies on all reasons fitting on
        // screen.
        return (0 until list.childCount).map {
            list.getChildAt(it).findViewById<TextView>(com.afollestad.materialdialogs.R.id.md_title).text.toString()
        }
    }

    /** Taps the button "直接完成" (complete directly) of the dialog on screen. */
    private fun completeDirectly() {
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        // The action may sit on either button, so it is found by its text. single() fails if
        // neither or both carry it.
        listOf(WhichButton.POSITIVE, WhichButton.NEGATIVE).map { dialog.getActionButton(it) }
            .single { it.text.toString() == "直接完成" }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps [which] of the dialog on screen. */
    private fun button(which: WhichButton) {
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(which).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The ids on the square. */
    private fun square(): List<Int> {
        val items = post("/teacher/homework/task-square", "user_id=$userId&page=1&square=1").getJSONArray("data")
        return (0 until items.length()).map { items.getJSONObject(it).getInt("id") }
    }

    /** The page fragment at [position], once its picture has loaded. */
    private fun page(activity: FragmentActivity, position: Int): AssignmentsCorrectFragment {
        var page: AssignmentsCorrectFragment? = null
        // ViewPager2's FragmentStateAdapter tags each page "f" plus its item id, which is the
        // position when ids are not overridden.
        waitUntil { (activity.supportFragmentManager.findFragmentByTag("f$position") as? AssignmentsCorrectFragment)?.also { page = it }?.view != null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))   // the page loads its picture after 500 ms
        // A width above zero means the picture area has been laid out, so fractions of its size
        // give real points.
        waitUntil { control(page!!).width > 0 }
        return page!!
    }

    private fun editor(page: AssignmentsCorrectFragment) = page.requireView().findViewById<PandaEditorView>(R.id.edit_layout)

    private fun control(page: AssignmentsCorrectFragment) = editor(page).mControlView

    /** The marks on the page, in the order they were placed. */
    private fun marks(page: AssignmentsCorrectFragment): List<View> {
        shadowOf(Looper.getMainLooper()).idle()
        val control = control(page)
        return (1 until control.childCount).map { control.getChildAt(it) }   // child 0 is the picture
    }

    private fun markType(mark: View) =
        (mark.getTag(R.id.mark_data) as MarkData).type

    /** Picks the tool [toolId] and taps the picture at the fractions [fx], [fy] of its size. */
    private fun mark(page: AssignmentsCorrectFragment, toolId: Int, fx: Float, fy: Float) {
        page.requireView().findViewById<View>(toolId).performClick()
        val editor = editor(page)
        val control = control(page)
        // Touch coordinates are in the editor's space, so the control's offset is added. For
        // example, with left 0, width 400 and fx 0.25, x is 100.
        val x = control.left + control.width * fx
        val y = control.top + control.height * fy
        val t = SystemClock.uptimeMillis()
        // Both events share the down time t so they form one gesture. The up 50 ms later makes it
        // a tap.
        editor.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        editor.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
    }

    private class Voice(val path: String, val key: String)

    /** Records a voice mark through the voice dialog and the recorder service, and waits for its upload. */
    private fun recordVoice(activity: FragmentActivity, page: AssignmentsCorrectFragment): Voice {
        val count = marks(page).size
        /**
         * Keys uploaded before this call are kept so the new upload shows up as the set
         * difference.
         */
        val keys = server.uploadedKeys().toSet()
        page.requireView().findViewById<View>(R.id.btn_action_voice).performClick()
        val dialog = dialog(activity, "PandaVoiceEditDialogFragment")
        runServices()
        val button = dialog.requireView().findViewById<TextView>(R.id.btn_voice)
        button.performClick()
        runServices()
        /**
         * The changed label confirms recording has started before the second tap stops it.
         */
        assertEquals("点击结束", button.text.toString())
        Thread.sleep(900)   // the button takes one tap in 800 ms
        button.performClick()
        runServices()
        /**
         * The mark appears only once the recording has been stopped and handled.
         */
        waitUntil { marks(page).size == count + 1 }
        val mark = marks(page).last().getTag(R.id.mark_data) as MarkData
        assertTrue(mark.voiceObjectKey in server.uploadedKeys() - keys)
        return Voice(mark.voicePath!!, mark.voiceObjectKey!!)
    }

    private var recorder: ServiceController<VoiceRecorderService>? = null

    /** Runs the services that the app started, as the system would: one recorder at a time, gone once it stops itself. */
    private fun runServices() {
        val app = RuntimeEnvironment.getApplication() as Application
        while (true) {
            // The looper is idled before each pop because handling one command can post work that
            // starts the next service.
            shadowOf(Looper.getMainLooper()).idle()
            // nextStartedService removes the intent it returns, so the loop ends once no started
            // service is left unhandled.
            val intent = shadowOf(app).nextStartedService ?: return
            // A recorder that stopped itself is destroyed and replaced; one still running takes
            // the new command, so only one recorder instance ever exists at a time.
            val running = recorder?.takeIf { !shadowOf(it.get()).isStoppedBySelf }
            if (running == null) recorder?.destroy()
            val service = running ?: Robolectric.buildService(VoiceRecorderService::class.java).create().also { recorder = it }
            // Flags 0 and start id 1 on every command. A recorder that is still running gets each
            // later intent on the same instance.
            service.withIntent(intent).startCommand(0, 1)
        }
    }

    /** The dialog fragment shown under [tag], once its view is there. */
    private fun dialog(activity: FragmentActivity, tag: String): DialogFragment {
        var dialog: DialogFragment? = null
        waitUntil { (activity.supportFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.also { dialog = it }?.view != null }
        return dialog!!
    }

    /** Calls the stand-in backend as the app would, and returns its reply. */
    private fun post(path: String, form: String): JSONObject {
        val connection = URL(server.url() + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        connection.outputStream.use { it.write(form.toByteArray()) }
        return JSONObject(connection.inputStream.bufferedReader().readText())
    }
}
