package com.renvenia.panda.teacher

import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Environment
import android.provider.Settings
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import com.renvenia.panda.AppTest
import com.renvenia.panda.base.update.DownloadService
import com.renvenia.panda.base.widget.NumberProgressBar
import com.renvenia.panda.business.teacher.data.local.CommonDao
import com.renvenia.panda.business.teacher.ui.invite.TeacherInviteActivity
import com.renvenia.panda.business.teacher.ui.video.TeacherVideoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import java.net.URI

class MainScreenTest : AppTest() {
    private val teacher = "13800000001"   // seeded, certified (status 1)
    private val app get() = RuntimeEnvironment.getApplication()

    private fun MainActivity.fragment(tag: String) = supportFragmentManager.findFragmentByTag(tag)!!

    private fun nextStarted(): Intent {
        var next: Intent? = null
        waitUntil { shadowOf(app).nextStartedActivity?.also { next = it } != null }
        return next!!
    }

    @Test
    fun tabsSwitchBackTwiceExitsPushPromptOpensSettingsAndGradesAreStored() {
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        notifications.setNotificationsEnabled(false)
        val details = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:${app.packageName}"))
        shadowOf(app.packageManager).addResolveInfoForIntent(details, ResolveInfo())   // the device's settings app
        val main = launch<MainActivity>(logIn(teacher))

        val push = main.fragment("push") as DialogFragment
        push.requireView().findViewById<View>(R.id.btn_confirm).performClick()
        val settings = nextStarted()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:${app.packageName}", settings.dataString)
        notifications.setNotificationsEnabled(true)   // turned on in the settings page

        val home = main.fragment("teacher_home")
        val mine = main.fragment("mine")
        assertTrue(home.isVisible && !mine.isVisible)
        main.findViewById<View>(R.id.main_menu_mine).performClick()
        waitUntil { mine.isVisible && !home.isVisible }
        main.findViewById<View>(R.id.main_menu_assignments).performClick()
        waitUntil { home.isVisible && !mine.isVisible }

        waitUntil { get<CommonDao>(CommonDao::class.java).queryGradeAll().size == 12 }
        Thread.sleep(500)   // the version check follows; the stand-in names no newer version
        waitUntil { true }
        assertNull(main.supportFragmentManager.findFragmentByTag("update"))

        main.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertEquals(main.getString(R.string.base_app_exit),
            ShadowToast.getLatestToast().view!!.findViewById<TextView>(android.R.id.message).text.toString())
        assertFalse(main.isFinishing)
        main.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertTrue(main.isFinishing)
    }

    @Test
    fun homeShowsTheIntroAndItsButtonsOpenSquareInviteAndVideo() {
        val main = launch<MainActivity>(logIn(teacher))
        val hi = main.findViewById<TextView>(R.id.tv_hi)
        waitUntil { hi.text.toString() == "Mark homework, earn as you teach" }
        assertEquals("Welcome to Panda Teacher", main.findViewById<TextView>(R.id.tv_welcome).text.toString())
        assertTrue(main.findViewById<TextView>(R.id.tv_desc).text.startsWith("Take students' homework"))

        main.findViewById<View>(R.id.btn_assignments).performClick()
        assertEquals("com.renvenia.panda.business.assignments.square.AssignmentsSquareActivity",
            nextStarted().component?.className)
        main.findViewById<View>(R.id.btn_invitation).performClick()
        assertEquals(TeacherInviteActivity::class.java.name, nextStarted().component?.className)
        main.findViewById<View>(R.id.btn_play).performClick()
        val video = nextStarted()
        assertEquals(TeacherVideoActivity::class.java.name, video.component?.className)
        assertEquals("${server.url()}/files/introduce.mp4", video.getStringExtra("video_path"))
    }

    @Test
    fun homeShowsTheErrorStateWhenTheServerFailsAndReloadLoadsAgain() {
        val next = logIn(teacher)
        server.stop()
        val main = launch<MainActivity>(next)
        val home = main.fragment("teacher_home").requireView()
        val error = home.findViewById<View>(R.id.base_layout_error)
        waitUntil { error.isVisible }

        server.start(URI(System.getProperty("panda.server")).port)
        error.findViewById<View>(R.id.btnReload).performClick()
        waitUntil { home.findViewById<TextView>(R.id.tv_hi).text.toString() == "Mark homework, earn as you teach" }
        assertFalse(error.isVisible)
        assertTrue(home.findViewById<View>(R.id.base_layout_content).isVisible)
    }

    /** The system binds DownloadService for the app, as a device would. */
    private fun serveDownloadService() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        val service = Robolectric.buildService(DownloadService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            Intent(app, DownloadService::class.java), ComponentName(app, DownloadService::class.java),
            service.onBind(null))
    }

    private fun updateDialog(main: MainActivity): DialogFragment {
        waitUntil { main.supportFragmentManager.findFragmentByTag("update") != null }
        return main.fragment("update") as DialogFragment
    }

    @Test
    fun newerVersionIsDownloadedWithProgressAndInstalled() {
        serveDownloadService()
        server.setLatestVersion(2, 0)
        val main = launch<MainActivity>(logIn(teacher))
        val dialog = updateDialog(main)
        val view = dialog.requireView()
        assertEquals(main.getString(R.string.base_update_app, "1.0.0"),
            view.findViewById<TextView>(R.id.tv_title).text.toString())
        assertTrue(view.findViewById<View>(R.id.tv_ignore).isVisible)

        view.findViewById<View>(R.id.btn_update).performClick()
        val bar = view.findViewById<NumberProgressBar>(R.id.progress)
        assertTrue(bar.isVisible)
        val install = nextStarted()
        assertEquals("application/vnd.android.package-archive", install.type)
        assertEquals(100, bar.progress)
        assertFalse(dialog.isAdded)
    }

    @Test
    fun forcedUpdateCannotBeIgnoredOrClosed() {
        server.setLatestVersion(2, 2)
        val main = launch<MainActivity>(logIn(teacher))
        val dialog = updateDialog(main)
        assertFalse(dialog.isCancelable)
        assertFalse(dialog.requireView().findViewById<View>(R.id.tv_ignore).isVisible)
        assertFalse(dialog.requireView().findViewById<View>(R.id.ll_close).isVisible)
        dialog.requireDialog().onBackPressed()
        assertTrue(dialog.requireDialog().isShowing)
    }
}
