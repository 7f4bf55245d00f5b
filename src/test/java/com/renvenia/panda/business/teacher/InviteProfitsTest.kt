package com.renvenia.panda.business.teacher

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.AdaptScreenUtils
import com.renvenia.panda.AppTest
import com.renvenia.panda.base.component.TeacherRouter
import com.renvenia.panda.business.teacher.ui.invite.TeacherInviteActivity
import com.renvenia.panda.business.teacher.ui.invite.TeacherInviteHistoryActivity
import com.renvenia.panda.business.teacher.ui.profits.TeacherProfitsAccountActivity
import com.renvenia.panda.business.teacher.ui.profits.TeacherProfitsActivity
import com.renvenia.panda.business.teacher.ui.profits.TeacherProfitsApplyActivity
import com.renvenia.panda.business.teacher.ui.profits.TeacherProfitsInviteActivity
import com.renvenia.panda.business.teacher.ui.profits.TeacherProfitsSuccessActivity
import com.renvenia.panda.business.teacher.ui.web.TeacherWebActivity
import com.renvenia.panda.business.teacher.widget.AccountMenuLayout
import com.renvenia.panda.teacher.MainActivity
import com.tencent.mmkv.MMKV
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.xiaojinzi.component.impl.Router
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URI
import kotlin.concurrent.thread

class InviteProfitsTest : AppTest() {
    private val teacher = "13800000001"   // seeded certified teacher "Ms. Wang": invite money 150, payout phone her own

    @Test
    fun posterGetsTheNameAndQrCodeAndIsShared() {
        val main = launch<MainActivity>(logIn(teacher))
        main.findViewById<View>(R.id.btn_invitation).performClick()
        val invite = launch<TeacherInviteActivity>(started(main, TeacherInviteActivity::class.java))
        val poster = invite.findViewById<ImageView>(R.id.iv_poster)
        val name = invite.findViewById<TextView>(R.id.tv_name)
        val qr = invite.findViewById<ImageView>(R.id.iv_qr)
        waitUntil { name.text.isNotEmpty() && qr.drawable != null }
        // Seeded positions are in the 750 x 1000 poster template: name at (40, 600), QR code at (120, 400).
        assertEquals("Ms. Wang", name.text.toString())
        assertEquals(Color.parseColor("#333333"), name.currentTextColor)
        // Positions scale from the 750 x 1000 template to the measured poster, within 1 px. For a
        // 375 x 500 poster the name sits at (20, 300) and the QR code at (60, 200).
        assertEquals(poster.width * 40 / 750f, name.x, 1f)
        assertEquals(poster.height * 600 / 1000f, name.y, 1f)
        assertEquals(poster.width * 120 / 750f, qr.x, 1f)
        assertEquals(poster.height * 400 / 1000f, qr.y, 1f)
        // The whole QR code must lie inside the poster, not just its top edge.
        assertTrue(qr.y + qr.height <= poster.height)

        // Storage is granted before the tap so the share can go ahead without a permission prompt.
        shadowOf(invite.application).grantPermissions(
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        invite.findViewById<View>(R.id.btn_invite).performClick()
        // This waits for a share from this activity, so a share left over from an earlier screen
        // does not count.
        waitUntil { ShareAction.lastShared?.activity === invite }
        val shared = ShareAction.lastShared
        val layout = invite.findViewById<View>(R.id.layout_poster)
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, shared.platform)
        // The shared bitmap must have the poster layout's exact size, so the whole poster is
        // rendered and not just the image view.
        assertEquals(layout.width to layout.height, shared.media.asBitmap().let { it.width to it.height })

        invite.findViewById<View>(R.id.tv_reward).performClick()
        // Only the start of the history page is checked here; it is not launched.
        started(invite, TeacherInviteHistoryActivity::class.java)
    }

    @Test
    fun inviteHistoryPageOpensTheRewards() {
        val main = launch<MainActivity>(logIn(teacher))
        Router.withApi(TeacherRouter::class.java).toInviteStudentHistoryView(main)
        val history = launch<TeacherInviteHistoryActivity>(started(main, TeacherInviteHistoryActivity::class.java))
        val web = webView(history)
        val id = MMKV.mmkvWithID("user").decodeString("account_id", "")
        // The page is given the stored account id, so it opens for the logged-in teacher.
        assertEquals("${server.url()}/invite.html?userId=$id", shadowOf(web).lastLoadedUrl)

        // The page's script calls the bridge on the WebView's own thread.
        val bridge = shadowOf(web).getJavascriptInterface("inviteWithdraw") as TeacherInviteHistoryActivity
        // The thread is joined so the started page is checked only after the bridge call returns.
        thread { bridge.inviteWithdraw() }.join()
        started(history, TeacherProfitsInviteActivity::class.java)
    }

    @Test
    fun rewardsGoToTheSavedPayoutPhone() {
        val main = launch<MainActivity>(logIn(teacher))
        val rewards = openRewards(main)
        waitUntil { rewards.findViewById<TextView>(R.id.tv_price).text == "¥150" }
        val account = rewards.findViewById<AccountMenuLayout>(R.id.btn_account)
        assertEquals(teacher, account.leftText)

        server.stop()   // the withdrawal cannot reach the server: the teacher is told
        // The count is taken now so that only toasts raised by the tap below are counted.
        val shown = ShadowToast.shownToastCount()
        rewards.findViewById<View>(R.id.btn_apply).performClick()
        waitUntil { ShadowToast.shownToastCount() > shown }
        // A failed withdrawal must not move on to the success page.
        assertNull(shadowOf(rewards).nextStartedActivity)
        // The server restarts on the port from "panda.server", the same one the app was set up to
        // call.
        server.start(URI(System.getProperty("panda.server")).port)   // back, seeded afresh

        account.performClick()
        val accountIntent = started(rewards, TeacherProfitsAccountActivity::class.java)
        val accountPage = launch<TeacherProfitsAccountActivity>(accountIntent)
        val phone = accountPage.findViewById<EditText>(R.id.et_phone)
        val confirm = accountPage.findViewById<View>(R.id.btn_confirm)
        // Ten digits, one short of a phone number, so confirm stays disabled.
        phone.setText("1391234567")
        assertFalse(confirm.isEnabled)
        // A tap on the disabled button must not close the page.
        confirm.performClick()
        assertFalse(accountPage.isFinishing)
        phone.setText("13912345678")
        Thread.sleep(900)   // the button takes one tap in 800 ms
        confirm.performClick()
        waitUntil { accountPage.isFinishing }
        // Robolectric does not deliver the result on its own, so the test passes it back to the
        // rewards page.
        shadowOf(rewards).receiveResult(accountIntent, shadowOf(accountPage).resultCode, shadowOf(accountPage).resultIntent)
        assertEquals("13912345678", account.leftText)

        rewards.findViewById<View>(R.id.btn_apply).performClick()
        val successIntent = started(rewards, TeacherProfitsSuccessActivity::class.java)
        val success = launch<TeacherProfitsSuccessActivity>(successIntent)
        // After the success page returns, the rewards page is expected to close.
        shadowOf(rewards).receiveResult(successIntent, shadowOf(success).resultCode, null)
        assertTrue(rewards.isFinishing)

        val again = openRewards(main)
        // After the 150 is withdrawn, a fresh rewards page shows ¥0, and the new payout phone is
        // kept.
        waitUntil { again.findViewById<TextView>(R.id.tv_price).text == "¥0" }
        assertEquals("13912345678", again.findViewById<AccountMenuLayout>(R.id.btn_account).leftText)
    }

    @Test
    fun rewardsBelowTheMinimumAreNotWithdrawn() {
        val main = launch<MainActivity>(logIn("13800000002"))   // seeded "Mr. Li": invite money 40, minimum 100
        val rewards = openRewards(main)
        waitUntil { rewards.findViewById<TextView>(R.id.tv_price).text == "¥40" }
        rewards.findViewById<View>(R.id.btn_apply).performClick()
        // Below the minimum, only the error toast appears and no page opens.
        assertEquals(rewards.getString(R.string.teacher_profits_draw_error), toast())
        assertNull(shadowOf(rewards).nextStartedActivity)
    }

    @Test
    fun gradingProfitsAreWithdrawnAndListed() {
        val main = launch<MainActivity>(logIn(teacher))
        markAssignment(103, 10301)   // done in the grading screens: assignment 103 pays 2.00
        Router.withApi(TeacherRouter::class.java).toProfitsView(main)
        val profitsIntent = started(main, TeacherProfitsActivity::class.java)
        val profits = launch<TeacherProfitsActivity>(profitsIntent)
        // Waiting for ¥2.00 shows the marked assignment's pay has reached the profits page.
        waitUntil { profits.findViewById<TextView>(R.id.tv_money).text == "¥2.00" }

        profits.findViewById<View>(R.id.tv_profits_rule).performClick()
        val rule = launch<TeacherWebActivity>(started(profits, TeacherWebActivity::class.java))
        assertEquals("${server.url()}/teacher/profits_rule.html", shadowOf(webView(rule)).lastLoadedUrl)

        profits.findViewById<View>(R.id.btn_apply).performClick()
        val apply = launch<TeacherProfitsApplyActivity>(started(profits, TeacherProfitsApplyActivity::class.java))
        val take = apply.findViewById<View>(R.id.btn_apply)
        // This waits until the button is enabled, so the tap below is not lost on a disabled
        // button.
        waitUntil { take.isEnabled }
        assertEquals("¥2.00", apply.findViewById<TextView>(R.id.tv_apply_tip).text.toString())
        assertEquals(teacher, apply.findViewById<AccountMenuLayout>(R.id.tv_account).leftText)
        take.performClick()
        val successIntent = started(apply, TeacherProfitsSuccessActivity::class.java)
        val success = launch<TeacherProfitsSuccessActivity>(successIntent)
        shadowOf(apply).receiveResult(successIntent, shadowOf(success).resultCode, null)
        assertTrue(apply.isFinishing)

        // The withdrawal is listed, spaced by the dividers above and below it.
        val list = launch<TeacherProfitsActivity>(profitsIntent).findViewById<RecyclerView>(R.id.rv_history)
        waitUntil { list.childCount == 1 }
        val row = list.getChildAt(0)
        assertEquals("2.00", row.findViewById<TextView>(R.id.tv_title).text.toString())
        val bounds = Rect().also { list.getDecoratedBoundsWithMargins(row, it) }
        // With a 10 pt divider above and below the row, a 100 px row with pt2Px(10) = 20 px gives
        // bounds 140 px high.
        assertEquals(row.height + 2 * AdaptScreenUtils.pt2Px(10f), bounds.height())
    }

    private fun openRewards(main: MainActivity): TeacherProfitsInviteActivity {
        Router.withApi(TeacherRouter::class.java).toProfitsInviteView(main)
        return launch(started(main, TeacherProfitsInviteActivity::class.java))
    }

    /** Takes and marks the single-page assignment [hid] as the logged-in teacher, as the grading screens do. */
    private fun markAssignment(hid: Int, page: Int) {
        val user = MMKV.mmkvWithID("user")
        val id = user.decodeString("account_id", "")
        val token = user.decodeString("account_token", "")!!
        // The assignment is taken first; marking its only page with is_end=1 then completes it.
        post("/teacher/homework/accept-order", "hid=$hid&teacher_id=$id&user_id=$id", token)
        // The last field is already form-encoded, so the body is written as it stands.
        post("/teacher/homework/examine-task",
            "hid=$hid&sid=$page&is_end=1&user_id=$id&student_type_information=%5B%7B%22type%22%3A1%7D%5D", token)
    }

    private fun post(path: String, form: String, token: String) {
        val http = URI(server.url() + path).toURL().openConnection() as HttpURLConnection
        http.requestMethod = "POST"
        http.doOutput = true
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        http.setRequestProperty("User-Token", token)
        http.outputStream.use { it.write(form.toByteArray()) }
        val reply = http.inputStream.use { it.readBytes().decodeToString() }
        // Any reply without code 2000 stops the test, and the message names the path and the
        // reply.
        check(reply.contains("\"code\":2000")) { "$path: $reply" }
    }
}
