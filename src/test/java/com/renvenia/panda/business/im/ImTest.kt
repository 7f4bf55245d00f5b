package com.renvenia.panda.business.im

import android.Manifest
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import com.renvenia.panda.AppTest
import com.renvenia.panda.business.assignments.evaluation.AssignmentsEvaluationActivity
import com.renvenia.panda.business.assignments.square.AssignmentsSquareActivity
import org.json.JSONObject
import com.renvenia.panda.base.component.AccountService
import com.renvenia.panda.base.component.ImRouter
import com.renvenia.panda.business.im.audio.CallModel
import com.renvenia.panda.business.im.audio.IMAudioActivity
import com.renvenia.panda.teacher.MainActivity
import com.blankj.utilcode.util.GsonUtils
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.mmkv.MMKV
import com.tencent.trtc.TRTCCloud
import com.xiaojinzi.component.impl.Router
import com.xiaojinzi.component.impl.service.ServiceManager
import cn.jpush.android.api.JPushInterface
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class ImTest : AppTest() {
    private val phone = "13900000011"
    private val student = "s42"
    private lateinit var teacher: String

    private fun loggedIn(): MainActivity {
        val main = launch<MainActivity>(logIn(phone))
        // Read only after login, because every faked student message addresses this user as
        // invitee.
        teacher = V2TIMManager.getInstance().loginUser
        // Granted before any call screen opens, so those screens already hold the microphone
        // permission.
        shadowOf(RuntimeEnvironment.getApplication() as Application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        return main
    }

    /** The student's side of the call: a custom message as the app parses it. */
    private fun studentSends(action: Int, callId: String, homework: String = "7", from: String = student) {
        val model = CallModel().apply {
            this.callId = callId; roomId = 99; this.action = action; callType = 1
            sender = from; invitee = teacher; id = homework; senderAvatar = ""; inviteeAvatar = ""
        }
        V2TIMManager.deliver(from, GsonUtils.toJson(model).toByteArray())
        // The message is handled on the main looper. Idling runs that handling before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun lastSent(): CallModel =
        GsonUtils.fromJson(String(V2TIMManager.sentMessages().last().customElem.data), CallModel::class.java)

    private fun ringing(callId: String): IMAudioActivity {
        studentSends(1, callId)
        // nextStartedActivity removes the intent it returns, so every call to ringing() sees only
        // the screen its own message started.
        val started = shadowOf(RuntimeEnvironment.getApplication() as Application).nextStartedActivity
        assertEquals(IMAudioActivity::class.java.name, started.component?.className)
        return launch(started)
    }

    /** The teacher calls the student about homework 7 from [main]; the call screen that opens. */
    private fun callStudent(main: MainActivity): IMAudioActivity {
        val me = ServiceManager.get(AccountService::class.java)!!.userId
        Router.withApi(ImRouter::class.java).toAudioView(main, "7", true, me, "", student, "")
        shadowOf(Looper.getMainLooper()).idle()
        return launch(shadowOf(main).nextStartedActivity)
    }

    private fun IMAudioActivity.tap(id: Int) = findViewById<View>(id).performClick()

    @Test
    fun incomingCallIsAnsweredWithTimerAndPageThenHungUp() {
        loggedIn()
        // A message carrying no call data must start nothing. Otherwise the next started activity
        // checked in ringing() would not be the call screen.
        V2TIMManager.deliver(student, null)   // a plain message, no call in it
        shadowOf(Looper.getMainLooper()).idle()
        val call = ringing("c1")
        assertEquals(call.getString(R.string.im_audio_request_student), call.findViewById<android.widget.TextView>(R.id.tv_title).text)

        call.tap(R.id.iv_dialing)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(7, lastSent().action)
        assertNotNull(TRTCCloud.sharedInstance(call).enteredRoom)
        assertEquals(View.VISIBLE, call.findViewById<View>(R.id.layout_duration).visibility)
        val page = call.findViewById<android.view.ViewGroup>(R.id.container)
        assertEquals(1, page.childCount)   // the assignment page
        // A student who is already in the room must not add a second page to the container.
        TRTCCloud.sharedInstance(call).simulateRemoteUserEnterRoom(student)   // the student was in the room already
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, page.childCount)

        call.tap(R.id.btn_hangup_call)
        shadowOf(Looper.getMainLooper()).idle()
        // Hanging up asks for confirmation first, and only the positive button ends the call.
        val dialogs = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        dialogs.findViewById<View>(R.id.btn_positive).performClick()
        assertTrue(call.isFinishing)
    }

    @Test
    fun incomingCallEndsOnRejectCancelAndNoAnswer() {
        loggedIn()
        val rejected = ringing("c1")
        rejected.tap(R.id.iv_hangup)
        shadowOf(Looper.getMainLooper()).idle()
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_positive).performClick()
        assertEquals(3, lastSent().action)
        assertTrue(rejected.isFinishing)

        val cancelled = ringing("c2")
        studentSends(2, "c2")
        assertTrue(cancelled.isFinishing)

        val unanswered = ringing("c3")
        // Advances the clock past the ringing timeout. The finish is then awaited rather than
        // asserted at once, since it need not happen within this idle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        waitUntil { unanswered.isFinishing }
    }

    @Test
    fun outgoingCallInvitesWithPushInfoAndEndsOnReject() {
        val main = loggedIn()
        val call = callStudent(main)
        val invite = V2TIMManager.sentMessages().last()
        assertEquals(student, invite.userID)
        assertEquals(1, lastSent().action)
        assertTrue(String(invite.offlinePushInfo.ext).contains("homework_id"))   // the invite itself travels in the push

        TRTCCloud.sharedInstance(call).simulateRemoteUserEnterRoom(student)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, call.findViewById<View>(R.id.layout_duration).visibility)

        TRTCCloud.sharedInstance(call).simulateRemoteUserLeaveRoom(student, 0)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(call.isFinishing)

        val second = callStudent(main)
        // The reply reuses the current call's id so that it matches this call and not the previous
        // one.
        studentSends(3, lastSent().callId)
        assertEquals(second.getString(R.string.im_audio_busy), toast())
        assertTrue(second.isFinishing)
    }

    @Test
    fun outgoingCallKeepsItsIdsWhileBusyAndLeavesTheRoomWhenUnanswered() {
        val main = loggedIn()
        val call = callStudent(main)
        val callId = lastSent().callId
        // While this outgoing call is open, a second incoming call from another sender is answered
        // with action 6 to that sender. The open call's own id must survive this, which the cancel
        // below checks.
        studentSends(1, "other", from = "s43")   // another student calls meanwhile
        assertEquals(6, lastSent().action)
        assertEquals("s43", V2TIMManager.sentMessages().last().userID)
        call.tap(R.id.iv_hangup)
        shadowOf(Looper.getMainLooper()).idle()
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_positive).performClick()
        assertEquals(2, lastSent().action)   // the cancel names this call
        assertEquals(callId, lastSent().callId)
        assertEquals(student, V2TIMManager.sentMessages().last().userID)

        val second = callStudent(main)
        val room = TRTCCloud.sharedInstance(second)
        assertNotNull(room.enteredRoom)
        // Action 4 must both finish the call screen and leave the room with local audio stopped,
        // not just close the page.
        studentSends(4, lastSent().callId)   // the student's phone gave up ringing
        assertTrue(second.isFinishing)
        assertNull(room.enteredRoom)
        assertFalse(room.isLocalAudioStarted)
    }

    @Test
    fun pushRegistersAndItsNotificationsOpenTheSquareOrTheRating() {
        val app = RuntimeEnvironment.getApplication() as Application
        // A push registration id exists before anyone logs in. The alias is set only at login.
        assertTrue(JPushInterface.getRegistrationID(app).isNotEmpty())
        val main = launch<MainActivity>(logIn("13800000001"))   // a certified teacher
        assertEquals("13800000001", JPushInterface.currentAlias())

        fun open(status: Int): Intent {
            // The params object is encoded as a string and then nested as the string value of
            // "params" in the extra, so the receiver has to parse it twice; "hid" travels as the
            // string "3" yet is read back as the int extra 3.
            val params = "{\"type\":1,\"params\":{\"status\":$status,\"subject_id\":\"2\",\"grade_id\":\"1\",\"hid\":\"3\"}}"
            app.sendBroadcast(Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).setPackage(app.packageName)
                .putExtra(JPushInterface.EXTRA_EXTRA, JSONObject().put("params", params).toString()))
            shadowOf(Looper.getMainLooper()).idle()
            return shadowOf(main).nextStartedActivity
        }
        val rating = open(8)
        assertEquals(AssignmentsEvaluationActivity::class.java.name, rating.component?.className)
        assertEquals(3, rating.getIntExtra("assignments_id", 0))
        assertEquals(AssignmentsSquareActivity::class.java.name, open(7).component?.className)
    }

    @Test
    fun kickOffLogsTheUserOutAndLeavesForHome() {
        val main = loggedIn()
        assertEquals(phone, JPushInterface.currentAlias())
        V2TIMManager.simulateKickedOffline()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(ServiceManager.get(AccountService::class.java)!!.isLogin().value!!)
        assertEquals("", MMKV.mmkvWithID("user").decodeString("account_id", ""))
        val home = shadowOf(main).nextStartedActivity
        // Being kicked offline clears the stored account and then leaves through a home-category
        // intent.
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME))
    }
}
