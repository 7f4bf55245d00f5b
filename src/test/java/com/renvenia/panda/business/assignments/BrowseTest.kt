package com.renvenia.panda.business.assignments

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.GsonBuilder
import com.renvenia.panda.AppTest
import com.renvenia.panda.base.component.AccountService
import com.renvenia.panda.base.component.AssignmentsRouter
import com.renvenia.panda.base.entity.TeacherStatus
import com.renvenia.panda.base.helper.OnFileUploadListener
import com.renvenia.panda.base.helper.OssService
import com.renvenia.panda.base.helper.UploadFileType
import com.renvenia.panda.base.network.ApiResult
import com.renvenia.panda.business.assignments.correct.AssignmentsCorrectActivity
import com.renvenia.panda.business.assignments.correct.AssignmentsCorrectReturnActivity
import com.renvenia.panda.business.assignments.correct.AssignmentsCorrectSimulationActivity
import com.renvenia.panda.business.assignments.data.model.entity.AssignmentsEntity
import com.renvenia.panda.business.assignments.data.model.entity.AssignmentsStatus
import com.renvenia.panda.business.assignments.data.repository.IAssignmentsRepository
import com.renvenia.panda.business.assignments.evaluation.AssignmentsEvaluationActivity
import com.renvenia.panda.business.assignments.helper.VoiceHelper
import com.renvenia.panda.business.assignments.history.AssignmentsHistoryActivity
import com.renvenia.panda.business.assignments.preview.AssignmentsPreviewActivity
import com.renvenia.panda.business.assignments.reason.AssignmentsReasonActivity
import com.renvenia.panda.business.assignments.reason.AssignmentsReasonSimulationActivity
import com.renvenia.panda.business.assignments.review.AssignmentsReviewActivity
import com.renvenia.panda.business.assignments.review.AssignmentsReviewDetailActivity
import com.renvenia.panda.business.assignments.square.AssignmentsSquareActivity
import com.renvenia.panda.business.assignments.square.AssignmentsSquareRuleActivity
import com.renvenia.panda.business.assignments.square.AssignmentsSquareSimulationActivity
import com.renvenia.panda.business.assignments.view.MarkData
import com.renvenia.panda.business.assignments.view.MultipleType
import com.renvenia.panda.business.assignments.view.PandaPhotoTagView
import com.renvenia.panda.business.assignments.view.PandaVoiceButton
import com.renvenia.panda.teacher.MainActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.willy.ratingbar.ScaleRatingBar
import com.xiaojinzi.component.impl.Router
import com.xiaojinzi.component.impl.service.ServiceManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.net.URI
import java.time.Duration

/**
 * Drives the assignment screens against the backend, logged in as a seeded certified teacher or a
 * seeded trainee. The teacher's own work is done through the repository so each screen has data to
 * show.
 */
class BrowseTest : AppTest() {
    private val teacher = "13800000001"   // seeded certified teacher "Ms. Wang"
    private val trainee = "13800000002"   // seeded trainee "Mr. Li"

    // ---- the square and the practice square

    @Test
    fun squareLoadsPageByPageOpensPreviewTakesAnAssignmentAndShowsTheRules() {
        val main = launch<MainActivity>(logIn(teacher))
        Router.withApi(AssignmentsRouter::class.java).toSquareView(main)
        val square = launch<AssignmentsSquareActivity>(started(main, AssignmentsSquareActivity::class.java))
        // "f0" is the tag ViewPager2's FragmentStateAdapter gives the fragment of its first page.
        val page = square.supportFragmentManager.findFragmentByTag("f0")!!.requireView()
        val list = page.findViewById<RecyclerView>(R.id.base_layout_list)
        waitUntil { list.items().size == 10 }   // 11 open assignments, 10 to a page
        (list.parent as SmartRefreshLayout).autoLoadMore()
        waitUntil { list.items().size == 11 }
        // The eleven open assignments are 101 to 111, in that order across both pages.
        assertEquals((101..111).toList(), list.items().map { it.id })

        // Clicking a row opens the preview. The row's right button takes the assignment instead.
        list.row(0).performClick()
        assertEquals(101, started(square, AssignmentsPreviewActivity::class.java).getIntExtra("assignments_id", 0))

        list.row(1).findViewById<View>(R.id.btn_right).performClick()
        val grading = started(square, AssignmentsCorrectActivity::class.java)
        assertEquals(102, grading.getIntExtra("assignments_id", 0))
        assertEquals(8, grading.getIntExtra("grade_id", 0))
        // Taking 102 removes its row at once, leaving 10 of the 11.
        assertEquals(10, list.items().size)
        assertFalse(list.items().any { it.id == 102 })
        waitUntil {   // the rows below move up
            list.findViewHolderForAdapterPosition(1)?.itemView?.findViewById<TextView>(R.id.tv_title)?.text == "一年级 语文"
        }

        square.findViewById<View>(R.id.base_toolbar_right_title).performClick()
        val rules = launch<AssignmentsSquareRuleActivity>(started(square, AssignmentsSquareRuleActivity::class.java))
        // The rules page is a web page from the server, at <server>/assignments/square_rule.html.
        assertEquals("${server.url()}/assignments/square_rule.html", shadowOf(webView(rules)).lastLoadedUrl)
    }

    @Test
    fun practiceSquareListsPapersWaitingOnesOpenGradingAndFailedOnesTheRejection() {
        val (practice, list) = practiceWithAFailedPaper()
        // The waiting paper comes first and the failed one second, so row 0 can be graded and row
        // 1 has the reason button.
        assertEquals(listOf(AssignmentsStatus.WAIT, AssignmentsStatus.FAIL), list.items().map { it.status })

        list.row(0).findViewById<View>(R.id.btn_right).performClick()
        val grading = started(practice, AssignmentsCorrectSimulationActivity::class.java)
        assertEquals(901, grading.getIntExtra("assignments_id", 0))
        assertEquals(2, grading.getIntExtra("grade_id", 0))

        list.row(1).findViewById<View>(R.id.btn_left).performClick()
        val rejection = started(practice, AssignmentsReasonSimulationActivity::class.java)
        assertEquals(902, rejection.getIntExtra("assignments_id", 0))
        // The failed paper 902 keeps its grade_id of 5 when it is sent to the rejection page.
        assertEquals(5, rejection.getIntExtra("grade_id", 0))
    }

    @Test
    fun practiceListRefreshedAfterAFailedPaperIsHandedInAgainDropsItsReasonButton() {
        val (practice, list) = practiceWithAFailedPaper()
        assertTrue(list.row(1).findViewById<View>(R.id.btn_left).isVisible)

        server.setSimulationReview("none")   // marked again after resume, now under review
        handIn(902)
        (list.parent as SmartRefreshLayout).autoRefresh()
        // The reason button goes only once the refreshed row for 902 has this status.
        waitUntil { list.items()[1].status == AssignmentsStatus.FINISH }
        waitUntil { list.row(1).findViewById<TextView>(R.id.btn_right).text == practice.getString(R.string.assignments_square_ongoing) }
        assertFalse(list.row(1).findViewById<View>(R.id.btn_left).isVisible)
    }

    /** A trainee whose practice paper 902 failed review. */
    private fun traineeWithAFailedPaper(): MainActivity {
        val main = launch<MainActivity>(logIn(trainee))
        server.setSimulationReview("fail")   // the operator fails handed-in practice
        handIn(902)
        return main
    }

    /** The practice square, opened by the square route, after paper 902 failed review. */
    private fun practiceWithAFailedPaper(): Pair<Activity, RecyclerView> {
        val main = traineeWithAFailedPaper()
        Router.withApi(AssignmentsRouter::class.java).toSquareView(main)
        val practice = launch<AssignmentsSquareSimulationActivity>(started(main, AssignmentsSquareSimulationActivity::class.java))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))   // the list refreshes 400 ms after it opens
        val list = practice.findViewById<RecyclerView>(R.id.base_layout_list)
        // The trainee's practice list holds two papers: 901, waiting, and 902, failed.
        waitUntil { list.items().size == 2 }
        return practice to list
    }

    // ---- what the teacher looks at

    @Test
    fun previewShowsPhotosPageByPageTheStudentAndBothRemarks() {
        val main = launch<MainActivity>(logIn(teacher))
        Router.withApi(AssignmentsRouter::class.java).toPreviewView(main, 101)
        val preview = launch<AssignmentsPreviewActivity>(started(main, AssignmentsPreviewActivity::class.java))
        val name = preview.findViewById<TextView>(R.id.tv_name)
        // The name fills in only once the preview's data arrives, so it is waited for rather than
        // read at once.
        waitUntil { name.text.isNotEmpty() }
        assertEquals("Lily", name.text.toString())
        val pages = preview.findViewById<ViewPager2>(R.id.vp_preview)
        assertEquals(2, pages.adapter!!.itemCount)
        // Photos load asynchronously, and the second page is only bound after currentItem moves to
        // it.
        waitUntil { photo(pages, 0).drawable != null }
        pages.currentItem = 1
        waitUntil { photo(pages, 1).drawable != null }
        preview.findViewById<View>(R.id.btn_remark_text).performClick()
        assertEquals("Please check question 4, I am not sure about it.", dialogText())

        val voice = "${server.url()}/files/voice-102.amr"
        // The shadow player only prepares a source it has media info for. This registers a 4000 ms
        // clip under the voice URL.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice), ShadowMediaPlayer.MediaInfo(4000, 0))
        Router.withApi(AssignmentsRouter::class.java).toPreviewView(main, 102)
        val second = launch<AssignmentsPreviewActivity>(started(main, AssignmentsPreviewActivity::class.java))
        val voiceButton = second.findViewById<View>(R.id.btn_remark_voice)
        waitUntil { voiceButton.isSelected }
        voiceButton.performClick()
        assertPlaying(voice)
    }

    @Test
    fun historyTabsListTheTeachersAssignmentsAndRowsOpenTheirPages() {
        val main = launch<MainActivity>(logIn(teacher))
        // There are three assignments in three states: 103 taken, 102 graded and 104 given back.
        // Each of the tabs ongoing, finished and returned gets one.
        take(103)
        take(102); grade(102)
        take(104); giveBack(104)
        val history = openHistory(main)
        val tabs = history.findViewById<ViewPager2>(R.id.vp_history)

        val ongoing = tab(history, 0)
        ongoing.row(0).performClick()
        assertEquals(103, started(history, AssignmentsPreviewActivity::class.java).getIntExtra("assignments_id", 0))
        ongoing.row(0).findViewById<View>(R.id.btn_left).performClick()
        assertEquals(103, started(history, AssignmentsCorrectReturnActivity::class.java).getIntExtra("assignments_id", 0))
        ongoing.row(0).findViewById<View>(R.id.btn_right).performClick()
        assertEquals(103, started(history, AssignmentsCorrectActivity::class.java).getIntExtra("assignments_id", 0))
        waitUntil { ongoing.items().isEmpty() }   // taken to grading, the row leaves the list

        tabs.currentItem = 1
        val finished = tab(history, 1)
        finished.row(0).performClick()
        assertEquals(102, started(history, AssignmentsReviewActivity::class.java).getIntExtra("assignments_id", 0))
        finished.row(0).findViewById<View>(R.id.btn_right).performClick()
        assertEquals(102, started(history, AssignmentsEvaluationActivity::class.java).getIntExtra("assignments_id", 0))

        tabs.currentItem = 2
        val returned = tab(history, 2)
        returned.row(0).findViewById<View>(R.id.btn_right).performClick()
        assertEquals(104, started(history, AssignmentsReasonActivity::class.java).getIntExtra("assignments_id", 0))
    }

    @Test
    fun historyThatFailedToLoadLoadsAgainOnReload() {
        val main = launch<MainActivity>(logIn(teacher))
        // With the backend down, the history's first tab shows its error view instead of a list.
        server.stop()
        val history = openHistory(main)
        waitUntil { history.supportFragmentManager.findFragmentByTag("f0")?.view != null }
        val page = history.supportFragmentManager.findFragmentByTag("f0")!!.requireView()
        val error = page.findViewById<View>(R.id.base_layout_error)
        waitUntil { error.isVisible }

        server.start(URI(System.getProperty("panda.server")).port)   // back, seeded afresh
        // This is taken only after the restart, because the restarted backend is seeded afresh and
        // would not know an earlier take.
        take(103)
        error.findViewById<View>(R.id.btnReload).performClick()
        val list = page.findViewById<RecyclerView>(R.id.base_layout_list)
        // The reload fetches again, and the list now holds exactly the one ongoing assignment,
        // 103.
        waitUntil { list.items().map { it.id } == listOf(103) }
        assertTrue(list.isVisible)
    }

    /** The history, opened from the Mine tab. */
    private fun openHistory(main: MainActivity): AssignmentsHistoryActivity {
        main.findViewById<View>(R.id.main_menu_mine).performClick()
        // The Mine tab's fragment is found by the tag "mine".
        val mine = main.supportFragmentManager.findFragmentByTag("mine")!!
        waitUntil { mine.isVisible }
        mine.requireView().findViewById<View>(R.id.btn_history).performClick()
        return launch(started(main, AssignmentsHistoryActivity::class.java))
    }

    @Test
    fun ratingShowsTheStudentsStarsAndComment() {
        val main = launch<MainActivity>(logIn(teacher))
        take(102); grade(102)   // the student rated it 2 stars: "Too short."
        Router.withApi(AssignmentsRouter::class.java).toEvaluationView(main, 102)
        val rating = launch<AssignmentsEvaluationActivity>(started(main, AssignmentsEvaluationActivity::class.java))
        val name = rating.findViewById<TextView>(R.id.tv_name)
        waitUntil { name.text.isNotEmpty() }
        assertEquals("Tom", name.text.toString())
        assertEquals("初二 物理", rating.findViewById<TextView>(R.id.tv_title).text.toString())
        // rating is a Float, hence 2f.
        assertEquals(2f, rating.findViewById<ScaleRatingBar>(R.id.rb_score).rating)
        assertEquals("Too short.", rating.findViewById<TextView>(R.id.tv_evaluation).text.toString())
    }

    @Test
    fun deliveredCorrectionReplaysMarksPlaysVoiceShowsTextAndOpensTheDetail() {
        val main = launch<MainActivity>(logIn(teacher))
        take(101)
        // These are the page ids that the marks and the detail are tied to.
        val pages = ok { repo.loadAssignments(me, 101) }.images
        val detailImage = upload(UploadFileType.TASK_IMAGE)
        val detailVoice = upload(UploadFileType.TASK_VOICE)
        // The detail carries its own voice mark, with a duration of 6.
        val detailMarks = json(MarkData(MultipleType.VOICE_ANALYSIS.type, 0.5f, 0.5f, voiceObjectKey = detailVoice, duration = 6))
        // This saves a detail for the first page. Its id is what the DETAIL mark below points to.
        val detailId = ok { repo.uploadAssignmentsDetail(me, 101, pages[0].id, detailImage, detailMarks, TeacherStatus.OFFICIAL) }
        val voice = upload(UploadFileType.TASK_VOICE)
        // The first page gets three marks: a voice, a text and a link to the saved detail. Every
        // other page gets a tick.
        grade(101,
            MarkData(MultipleType.VOICE.type, 0.2f, 0.2f, voiceObjectKey = voice, duration = 3),
            MarkData(MultipleType.TEXT.type, 0.5f, 0.4f, inputText = "Carry the one in question 4."),
            MarkData(MultipleType.DETAIL.type, 0.7f, 0.6f, detailId = detailId))

        Router.withApi(AssignmentsRouter::class.java).toReviewView(main, 101)
        val review = launch<AssignmentsReviewActivity>(started(main, AssignmentsReviewActivity::class.java))
        waitUntil { review.supportFragmentManager.findFragmentByTag("f0")?.view != null }
        // With 3 marks, the layer ends up holding 4 children: the photo and then the three marks.
        val marks = marksOf(review.supportFragmentManager.findFragmentByTag("f0")!!.requireView()
            .findViewById(R.id.photo_tag_view), 3)

        // Voice marks play from <server>/<bucket>/<object key>.
        val voiceUrl = "${server.url()}/${OssService.BUCKET_NAME}/$voice"
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voiceUrl), ShadowMediaPlayer.MediaInfo(3000, 0))
        marks[0].performClick()
        assertPlaying(voiceUrl)
        marks[1].performClick()
        assertEquals("Carry the one in question 4.", dialogText())
        marks[2].performClick()
        val detailIntent = started(review, AssignmentsReviewDetailActivity::class.java)
        assertEquals(detailId, detailIntent.getIntExtra("assignments_detail_id", 0))

        val detail = launch<AssignmentsReviewDetailActivity>(detailIntent)
        val tagView = detail.findViewById<PandaPhotoTagView>(R.id.iv_voice_tag)
        val button = marksOf(tagView, 1).single() as PandaVoiceButton
        assertTrue(((tagView.getChildAt(0) as ViewGroup).getChildAt(0) as ImageView).drawable != null)
        val time = button.findViewById<TextView>(R.id.view_photo_editor_duration)
        assertEquals("6″", time.text.toString())
        val detailUrl = "${server.url()}/${OssService.BUCKET_NAME}/$detailVoice"
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(detailUrl), ShadowMediaPlayer.MediaInfo(6000, 0))
        button.performClick()
        assertPlaying(detailUrl)
        // Two seconds of main-looper time into the 6 s clip, 6 − 2 = 4.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals("4″", time.text.toString())   // counts down while it plays
    }

    @Test
    fun deliveredCorrectionPagesThroughALongAssignment() {
        val main = launch<MainActivity>(logIn(teacher))
        take(111); grade(111)   // four pages
        Router.withApi(AssignmentsRouter::class.java).toReviewView(main, 111)
        val review = launch<AssignmentsReviewActivity>(started(main, AssignmentsReviewActivity::class.java))
        val pages = review.findViewById<ViewPager2>(R.id.vp_preview)
        waitUntil { pages.adapter?.itemCount == 4 }
        // The pages are visited forward and then back, so pages built earlier are shown again. The
        // check is only that the activity stays open.
        for (page in listOf(1, 2, 3, 2, 1, 0)) {
            pages.currentItem = page
            waitUntil { review.supportFragmentManager.findFragmentByTag("f$page")?.view != null }
        }
        assertFalse(review.isFinishing)
    }

    @Test
    fun ratingAndCorrectionPagesShowWhyTheServerRefuses() {
        val main = launch<MainActivity>(logIn(teacher))
        take(102); grade(102)
        // The same teacher logs in on another phone, which ends this phone's login.
        post("/public", "mobile=$teacher")
        // The /public post above makes the backend record a fresh code, which this login uses.
        post("/teacher/api/login", "mobile=$teacher&code=${server.lastSmsCode(teacher)}")
        val router = Router.withApi(AssignmentsRouter::class.java)
        for ((open, page) in listOf<Pair<() -> Unit, Class<out Activity>>>(
            { router.toEvaluationView(main, 102) } to AssignmentsEvaluationActivity::class.java,
            { router.toReviewView(main, 102) } to AssignmentsReviewActivity::class.java,
            { router.toReviewDetailView(main, 1) } to AssignmentsReviewDetailActivity::class.java)) {   // any detail id
            // The count is taken before opening, so only a toast from this page counts.
            val shown = ShadowToast.shownToastCount()
            open()
            launch<Activity>(started(main, page))
            waitUntil { ShadowToast.shownToastCount() > shown }
            // The page's name is the assertion message, so a failure says which page showed no
            // refusal.
            assertEquals(page.simpleName, "login expired, please log in again", toast())
        }
    }

    @Test
    fun returnReasonShowsTheTypeRemarkAndPhotos() {
        val main = launch<MainActivity>(logIn(teacher))
        take(104); giveBack(104)
        Router.withApi(AssignmentsRouter::class.java).toReasonView(main, 104)
        val reason = launch<AssignmentsReasonActivity>(started(main, AssignmentsReasonActivity::class.java))
        val name = reason.findViewById<TextView>(R.id.tv_name)
        waitUntil { name.text.isNotEmpty() }
        assertEquals("Ms. Wang", name.text.toString())
        assertEquals("退回原因：Pages are missing", reason.findViewById<TextView>(R.id.tv_reason_type).text.toString())
        assertEquals("退回备注：Page 3 is not in the photos.", reason.findViewById<TextView>(R.id.tv_reason_name).text.toString())
        assertEquals(2, reason.findViewById<ViewPager2>(R.id.vp_preview).adapter!!.itemCount)
    }

    @Test
    fun practiceRejectionShowsTheReasonAndResumeGradesAgainThenCloses() {
        val main = traineeWithAFailedPaper()
        Router.withApi(AssignmentsRouter::class.java).toReasonSimulationView(main, 902, 5)
        val rejection = launch<AssignmentsReasonSimulationActivity>(started(main, AssignmentsReasonSimulationActivity::class.java))
        val reason = rejection.findViewById<TextView>(R.id.tv_reason)
        waitUntil { reason.text.isNotEmpty() }
        assertEquals("Too many wrong marks on page 1.", reason.text.toString())
        // The practice paper has one page, so the grading page's label ends in "/1".
        assertEquals(1, rejection.findViewById<ViewPager2>(R.id.vp_preview).adapter!!.itemCount)

        rejection.findViewById<View>(R.id.btn_resume).performClick()
        val gradingIntent = started(rejection, AssignmentsCorrectSimulationActivity::class.java)
        assertEquals(902, gradingIntent.getIntExtra("assignments_id", 0))
        assertEquals(5, gradingIntent.getIntExtra("grade_id", 0))
        val grading = launch<AssignmentsCorrectSimulationActivity>(gradingIntent)
        val pageLabel = grading.findViewById<TextView>(R.id.tv_page)
        waitUntil { pageLabel.text.endsWith("/1") }   // the paper loads for another try
        // The grading page's RESULT_OK comes back to the rejection page, which then closes.
        shadowOf(rejection).receiveResult(gradingIntent, Activity.RESULT_OK, null)
        assertTrue(rejection.isFinishing)
    }

    // ---- the teacher's own work, done through the app's repository as its grading screens do

    private val repo get() = get<IAssignmentsRepository>(IAssignmentsRepository::class.java)
    /**
     * This is a getter, so it is read on each use and follows the current login.
     */
    private val me get() = ServiceManager.get(AccountService::class.java)!!.userId

    /**
     * Only the first value of the flow is taken. A Failure becomes an AssertionError carrying its
     * message.
     */
    private fun <T> ok(call: suspend () -> Flow<ApiResult<T>>): T = runBlocking {
        when (val result = call().first()) {
            is ApiResult.Success -> result.value
            is ApiResult.Failure -> throw AssertionError(result.throwable.message)
        }
    }

    private fun json(vararg marks: MarkData) =
        GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(marks.toList())

    private fun take(id: Int) = ok { repo.byAssignmentsTo(me, id) }

    /** Marks every page (the first with [firstPage], the others with a tick) and hands it in. */
    private fun grade(id: Int, vararg firstPage: MarkData) {
        val pages = ok { repo.loadAssignments(me, id) }.images
        pages.forEachIndexed { i, page ->
            val marks = if (i == 0 && firstPage.isNotEmpty()) json(*firstPage) else json(MarkData(MultipleType.CORRECT.type, 0.3f, 0.3f))
            // i == pages.lastIndex is true only for the last page. With a single page, that is the
            // first call.
            ok<Any> { repo.uploadAssignmentsData(me, id, page.id, 3, i == pages.lastIndex, marks, TeacherStatus.OFFICIAL) }
        }
    }

    private fun giveBack(id: Int) {
        // This picks the seeded reason type by its name. first throws if no type has that name.
        val type = ok { repo.loadReason(me) }.first { it.name == "Pages are missing" }
        ok { repo.returnSquare(id, "Page 3 is not in the photos.", type, me) }
    }

    /** A trainee marks the practice paper [id] and hands it in. */
    private fun handIn(id: Int) {
        val pages = ok { repo.loadAssignmentsSimulate(me, id) }.images
        pages.forEachIndexed { i, page ->
            ok<Any> { repo.uploadAssignmentsData(me, id, page.id, 5, i == pages.lastIndex,
                json(MarkData(MultipleType.WRONG.type, 0.4f, 0.4f)), TeacherStatus.SIMULATION) }
        }
    }

    private fun post(path: String, form: String) =
        (URI("${server.url()}$path").toURL().openConnection() as java.net.HttpURLConnection).run {
            requestMethod = "POST"
            doOutput = true
            setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            // toByteArray() encodes the form as UTF-8.
            outputStream.use { it.write(form.toByteArray()) }
            // Reading the response is what sends the request and waits for it. An error status
            // makes inputStream throw.
            inputStream.use { it.readBytes() }
        }

    /** Uploads a file through the app's OSS service and returns its object key. */
    private fun upload(type: UploadFileType): String {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, type.name)
        // Any image the backend serves will do as the file to upload.
        file.writeBytes(URI("${server.url()}/files/hw-101-1.png").toURL().readBytes())
        var key: String? = null
        OssService(object : OnFileUploadListener {
            override fun onLoadPath(remotePath: String) {}
            override fun onSuccess(remotePath: String) { key = remotePath }
            // On error the key is set to empty, so the wait ends and the assertion below fails
            // instead of timing out.
            override fun onError() { key = "" }
        }).asyncPutFile(type, file.path)
        waitUntil { key != null }
        assertTrue(key!!.isNotEmpty())
        Thread.sleep(2)   // keys are named by the millisecond
        return key!!
    }

    // ---- reading the screens

    private fun RecyclerView.items() = (adapter as BaseQuickAdapter<*, *>).data.map { it as AssignmentsEntity }

    private fun RecyclerView.row(position: Int): View {
        // Rows bind only after layout, so the view holder may not exist yet.
        waitUntil { findViewHolderForAdapterPosition(position) != null }
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun tab(activity: AppCompatActivity, position: Int): RecyclerView {
        waitUntil { activity.supportFragmentManager.findFragmentByTag("f$position")?.view != null }
        val list = activity.supportFragmentManager.findFragmentByTag("f$position")!!.requireView()
            .findViewById<RecyclerView>(R.id.base_layout_list)
        // This waits for at least one row, so an empty tab times out here.
        waitUntil { (list.adapter?.itemCount ?: 0) > 0 }
        return list
    }

    private fun photo(pager: ViewPager2, position: Int): ImageView {
        // ViewPager2's first child is its internal RecyclerView.
        val list = pager.getChildAt(0) as RecyclerView
        waitUntil { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById(R.id.iv_assignments)
    }

    /** The [count] marks that [tagView] places over its photo once the photo has loaded. */
    private fun marksOf(tagView: PandaPhotoTagView, count: Int): List<View> {
        val layer = tagView.getChildAt(0) as FrameLayout
        waitUntil {   // they are placed 500 ms after the page has its data
            // Each pass advances the main looper by 100 ms, so the 500 ms delay is over after
            // about five passes.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // The count is count + 1 because child 0 of the layer is the photo and the marks
            // follow it.
            layer.childCount == count + 1
        }
        return (1..count).map { layer.getChildAt(it) }
    }

    private fun assertPlaying(url: String) {
        // VoiceHelper keeps one shared player, so the voice checked is always the last one
        // started.
        waitUntil { VoiceHelper.instance.mediaPlayer?.isPlaying == true }
        assertEquals(DataSource.toDataSource(url), shadowOf(VoiceHelper.instance.mediaPlayer).dataSource)
    }

    private fun dialogText(): String {
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        return ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.md_text_message).text.toString()
    }
}
