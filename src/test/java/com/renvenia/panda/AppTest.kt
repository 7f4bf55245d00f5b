package com.renvenia.panda

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import cn.jpush.android.api.JPushInterface
import com.renvenia.panda.business.im.audio.PandaAudioImpl
import com.renvenia.panda.business.teacher.R
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.trtc.TRTCCloud
import com.renvenia.panda.business.teacher.ui.account.TeacherLoginActivity
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import java.net.URI

/**
 * Base of the app's tests: the stand-in backend runs on the address that the setting panda.server
 * names, fresh for each test, and each test's Application starts Koin anew.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    lateinit var server: StubServer

    @Before
    fun startBackend() {
        server = StubServer(null)
        // Only the port of the panda.server setting is used. If the setting is missing, URI gets
        // null and throws before the server starts.
        server.start(URI(System.getProperty("panda.server")).port)
    }

    @After
    fun stopBackend() {
        // Koin is stopped so that the next test's Application can call startKoin again. Without
        // this, startKoin would throw because Koin is already started.
        stopKoin()
        server.stop()
        // The IM, audio room and push stand-ins and the call module live as long as the JVM.
        PandaAudioImpl.destroyInstance()
        V2TIMManager.reset()
        TRTCCloud.destroySharedInstance()
        JPushInterface.reset()
    }

    /** Runs the main looper while the app's background work goes on, until [done] holds. */
    fun waitUntil(seconds: Long = 10, done: () -> Boolean) {
        // seconds * 1000 gives the limit in ms, so the default of 10 gives 10,000 ms. done is
        // checked after each idle, so it sees the work that background results posted to the main
        // thread.
        val end = System.currentTimeMillis() + seconds * 1000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            // The limit is checked after done, so a condition that holds on the last pass still
            // passes.
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    /**
     * Logs in through the login screen with the code that the backend sent, and returns the
     * intent of the screen it opens next.
     */
    fun logIn(phone: String): Intent {
        val login = Robolectric.buildActivity(TeacherLoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.et_phone).setText(phone)
        login.findViewById<View>(R.id.tv_send_code).performClick()
        waitUntil { server.lastSmsCode(phone) != null }
        login.findViewById<EditText>(R.id.et_message_code).setText(server.lastSmsCode(phone))
        login.findViewById<View>(R.id.btn_login).performClick()
        var next: Intent? = null
        // nextStartedActivity is consumed when read, so it is kept in next rather than read a
        // second time.
        waitUntil { shadowOf(login).nextStartedActivity?.also { next = it } != null }
        return next!!
    }

    /** The WebView that [activity] shows (AgentWeb puts it inside its own layout). */
    fun webView(activity: Activity): WebView {
        fun find(view: View): WebView? = view as? WebView
            ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return find(activity.window.decorView)!!
    }

    /** The intent of the next activity that [from] starts, which must be of [type]. */
    fun started(from: Activity, type: Class<out Activity>): Intent {
        var next: Intent? = null
        waitUntil { shadowOf(from).nextStartedActivity?.also { next = it } != null }
        assertEquals(type.name, next!!.component?.className)
        return next!!
    }

    /** Starts the activity that [intent] names, as the system would. */
    fun <T : Activity> launch(intent: Intent): T {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<T>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** The text of the last toast (ToastUtils draws its own view). */
    fun toast(): String? {
        shadowOf(Looper.getMainLooper()).idle()
        val toast = ShadowToast.getLatestToast() ?: return null
        return ShadowToast.getTextOfLatestToast()
            ?: toast.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()
    }

    /** The text of the message bar (Snackbar) that [activity] shows, if any. */
    fun snackbar(activity: Activity): String? {
        shadowOf(Looper.getMainLooper()).idle()
        return activity.window.decorView
            .findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()
    }
}
