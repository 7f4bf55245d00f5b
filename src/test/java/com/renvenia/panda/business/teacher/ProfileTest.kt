package com.renvenia.panda.business.teacher

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Environment
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.isVisible
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.internal.list.PlainListDialogAdapter
import com.afollestad.materialdialogs.list.getListAdapter
import com.blankj.utilcode.util.PathUtils
import com.meiqia.meiqiasdk.activity.MQConversationActivity
import com.renvenia.panda.AppTest
import com.renvenia.panda.base.update.DownloadService
import com.renvenia.panda.business.teacher.data.local.AccountDao
import com.renvenia.panda.business.teacher.ui.account.TeacherAccountActivity
import com.renvenia.panda.business.teacher.ui.account.TeacherHomepageActivity
import com.renvenia.panda.business.teacher.ui.account.TeacherHomepageEditActivity
import com.renvenia.panda.business.teacher.ui.account.TeacherLoginActivity
import com.renvenia.panda.business.teacher.ui.account.TeacherNameActivity
import com.renvenia.panda.business.teacher.ui.account.TeacherNicknameActivity
import com.renvenia.panda.business.teacher.ui.profits.TeacherProfitsActivity
import com.renvenia.panda.business.teacher.ui.setting.TeacherAboutUsActivity
import com.renvenia.panda.business.teacher.ui.setting.TeacherSettingActivity
import com.renvenia.panda.business.teacher.ui.video.TeacherVideoActivity
import com.renvenia.panda.business.teacher.ui.web.TeacherWebActivity
import com.renvenia.panda.business.teacher.widget.AccountMenuLayout
import com.renvenia.panda.teacher.MainActivity
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.mmkv.MMKV
import com.yalantis.ucrop.UCrop
import com.zhihu.matisse.ui.MatisseActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL

class ProfileTest : AppTest() {
    private val teacher = "13800000001"   // seeded: Ms. Wang, certified
    /**
     * A getter rather than a stored value, so each use reads the current application.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The id is read again on every use, so it follows the account currently stored.
     */
    private val accountId get() = MMKV.mmkvWithID("user").decodeString("account_id", "")!!
    private fun account() = get<AccountDao>(AccountDao::class.java).getAccountById(accountId)

    private fun nextStarted(): Intent {
        var next: Intent? = null
        // Starts can be posted after the click, so this waits. Reading the application-wide queue
        // catches starts from fragments and activities alike; each call takes one intent from that
        // queue.
        waitUntil { shadowOf(app).nextStartedActivity?.also { next = it } != null }
        return next!!
    }

    /** Logs in, opens the main screen and its mine tab; returns the tab's view. */
    private fun mineTab(phone: String = teacher): View {
        val main = launch<MainActivity>(logIn(phone))
        main.findViewById<View>(R.id.main_menu_mine).performClick()
        val mine = main.supportFragmentManager.findFragmentByTag("mine")!!
        // The fragment's view is used only once the fragment is resumed and visible, so clicks
        // reach a live screen.
        waitUntil { mine.isResumed && mine.isVisible }
        return mine.requireView()
    }

    private fun <T : Activity> open(from: View, row: Int): T {
        from.findViewById<View>(row).performClick()
        return launch(nextStarted())
    }

    private fun latestDialog() = ShadowDialog.getLatestDialog() as MaterialDialog

    private fun TextView.string() = text.toString()

    @Test
    fun avatarIsPickedCroppedCompressedUploadedSavedAndShown() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        val account = open<TeacherAccountActivity>(mineTab(), R.id.layout_edit)
        val photo = File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "photo.png")
        // The server's picture gives the picker a real image to hand on to cropping and
        // compression.
        photo.writeBytes(URL("${server.url()}/files/home-left.png").readBytes())

        account.findViewById<View>(R.id.layout_user_avatar).performClick()
        val pick = shadowOf(account).nextStartedActivityForResult.intent
        val picker = Robolectric.buildActivity(MatisseActivity::class.java, pick).setup().get()
        // The picker's result is handed back, and that starts the crop request read below.
        shadowOf(account).receiveResult(pick, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        // uCrop (native cropping) is played by the test: it writes the cropped picture where asked
        val crop = shadowOf(account).nextStartedActivityForResult.intent
        val cropped = crop.getParcelableExtra<Uri>(UCrop.EXTRA_OUTPUT_URI)!!
        photo.copyTo(File(cropped.path!!))
        shadowOf(account).receiveResult(crop, Activity.RESULT_OK, Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped))

        // The upload happens in the background, so this waits for the server to record a key.
        waitUntil { server.uploadedKeys().isNotEmpty() }
        // Exactly one upload is expected; single() fails on none or more than one.
        val key = server.uploadedKeys().single()
        // The key is the avatar folder, then eight digits, then Android_, a number and .png.
        assertTrue(key, key.matches(Regex("avatar/\\d{8}/Android_\\d+\\.png")))
        // The saved avatar URL must end with the uploaded key.
        waitUntil { account()?.avatar?.endsWith(key) == true }
        val avatar = account.findViewById<AccountMenuLayout>(R.id.layout_user_avatar).getRightView()
        waitUntil { avatar.isVisible && avatar.drawable is BitmapDrawable }
    }

    @Test
    fun genderPickedFromTheListIsSavedAndShown() {
        val account = open<TeacherAccountActivity>(mineTab("13900000009"), R.id.layout_edit)
        val gender = account.findViewById<AccountMenuLayout>(R.id.layout_user_gender)
        assertEquals("保密", gender.rightText)
        gender.performClick()
        // The item is found by its position in the resource array, so reordering the array does
        // not break the test.
        val genders = account.resources.getStringArray(R.array.base_account_gender)
        (latestDialog().getListAdapter() as PlainListDialogAdapter).itemClicked(genders.indexOf("男"))
        val saved = account.getString(R.string.teacher_edit_success)
        // The saved toast is matched through its message view, because that is where its text is
        // shown.
        waitUntil { ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text == saved }
        assertEquals("男", gender.rightText)
    }

    @Test
    fun nameAndNicknameTakeOneToTenCharactersAndRefuseAnEmptyField() {
        val account = open<TeacherAccountActivity>(mineTab(), R.id.layout_edit)
        val edit = open<TeacherNameActivity>(account.window.decorView, R.id.layout_user_name)
        val field = edit.findViewById<EditText>(R.id.et_name)
        val done = edit.findViewById<TextView>(R.id.base_toolbar_right_title)
        assertEquals("Wang Fang", field.string())
        field.setText("")
        // An empty name disables the done button.
        assertFalse(done.isEnabled)
        field.setText("Wang Li")
        done.performClick()
        waitUntil { edit.isFinishing }
        assertEquals("Wang Li", account()?.name)
        waitUntil { account.findViewById<AccountMenuLayout>(R.id.layout_user_name).rightText == "Wang Li" }

        val nick = open<TeacherNicknameActivity>(account.window.decorView, R.id.layout_user_nickname)
        val nickField = nick.findViewById<EditText>(R.id.et_nickname)
        val nickDone = nick.findViewById<TextView>(R.id.base_toolbar_right_title)
        nickField.setText("Fang Fang 1")   // 11 characters, kept whole and refused
        assertFalse(nickDone.isEnabled)
        nickField.setText("")
        assertFalse(nickDone.isEnabled)
        nickField.setText("Fang")
        nickDone.performClick()
        waitUntil { nick.isFinishing }
        assertEquals("Fang", account()?.nickname)
    }

    @Test
    fun homepageShowsItsFieldsAndAnEditedValueComesBack() {
        val page = open<TeacherHomepageActivity>(mineTab(), R.id.btn_homepage)
        assertEquals("Ms. Wang", page.findViewById<TextView>(R.id.tv_nickname).string())
        assertEquals("20213400000001", page.findViewById<TextView>(R.id.tv_number).string())
        assertEquals("B.Ed., Normal University", page.findViewById<TextView>(R.id.tv_experience).string())
        assertEquals("Patient, step-by-step", page.findViewById<TextView>(R.id.tv_characteristic).string())
        val profile = page.findViewById<TextView>(R.id.tv_profile)
        assertEquals("Primary school maths teacher for 8 years.", profile.string())

        page.findViewById<View>(R.id.btn_profile).findViewById<View>(R.id.iv_rightIcon).performClick()
        val request = nextStarted()
        assertEquals(4, request.getIntExtra("homepage_edit", 0))
        val edit = launch<TeacherHomepageEditActivity>(request)
        edit.findViewById<EditText>(R.id.et_data).setText("Maths teacher who loves puzzles.")
        edit.findViewById<View>(R.id.base_toolbar_right_title).performClick()
        waitUntil { edit.isFinishing }
        // The edited text comes back through the activity result, which the test passes on by
        // hand.
        shadowOf(page).receiveResult(request, shadowOf(edit).resultCode, shadowOf(edit).resultIntent)
        assertEquals("Maths teacher who loves puzzles.", profile.string())
        // The edited profile must also be saved to the local account.
        assertEquals("Maths teacher who loves puzzles.", account()?.teacherProfile)
    }

    @Test
    fun logOutEndsImClearsAccountAndStoredTokensAndTheMineHeaderOpensLogin() {
        val mine = mineTab()
        val id = accountId
        val setting = open<TeacherSettingActivity>(mine, R.id.btn_setting)
        setting.findViewById<View>(R.id.btn_logout).performClick()
        waitUntil { setting.isFinishing }
        assertTrue(V2TIMManager.getInstance().loginUser.isNullOrEmpty())
        assertNull(get<AccountDao>(AccountDao::class.java).getAccountById(id))
        val user = MMKV.mmkvWithID("user")
        // Each key is checked on its own and named in the failure message.
        for (key in listOf("account_id", "account_token", "token")) assertEquals(key, "", user.decodeString(key, ""))

        // After logout the header falls back to the default user name, and its avatar leads to
        // login.
        waitUntil { mine.findViewById<TextView>(R.id.tv_nickname).string() == setting.getString(R.string.teacher_username) }
        mine.findViewById<View>(R.id.iv_avatar).performClick()
        assertEquals(TeacherLoginActivity::class.java.name, nextStarted().component?.className)
    }

    @Test
    fun checkForUpdatesOffersTheNewerVersionAndDownloadsIt() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        val service = Robolectric.buildService(DownloadService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(Intent(app, DownloadService::class.java),
            ComponentName(app, DownloadService::class.java), service.onBind(null))   // the system binds it
        // The server offers version 2.0, newer than the installed app.
        server.setLatestVersion(2, 0)
        val setting = open<TeacherSettingActivity>(mineTab(), R.id.btn_setting)
        setting.findViewById<View>(R.id.btn_update).performClick()
        waitUntil { ShadowDialog.getLatestDialog() is MaterialDialog }
        val dialog = latestDialog()
        assertEquals(setting.getString(R.string.base_update_app, "1.0.0"),
            dialog.findViewById<TextView>(com.afollestad.materialdialogs.R.id.md_text_message).string())
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        // Accepting the dialog starts an intent carrying the APK MIME type, which is the install
        // step.
        assertEquals("application/vnd.android.package-archive", nextStarted().type)
    }

    @Test
    fun settingsShowTheCacheSizeAndClearIt() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        val junk = File(PathUtils.getExternalAppDataPath(), "cache/junk.bin")
        junk.parentFile!!.mkdirs()
        // 3 * 512 * 1024 = 1,572,864 bytes, which is 1.5 MiB and shown as "1.5M".
        junk.writeBytes(ByteArray(3 * 512 * 1024))
        val setting = open<TeacherSettingActivity>(mineTab(), R.id.btn_setting)
        val cache = setting.findViewById<AccountMenuLayout>(R.id.btn_cache)
        waitUntil { cache.rightText != null }
        assertEquals("1.5M", cache.rightText)
        cache.performClick()
        latestDialog().getActionButton(WhichButton.POSITIVE).performClick()
        // The file is deleted in the background, so this waits until it is gone.
        waitUntil { !junk.exists() }
    }

    @Test
    fun aboutShowsTheVersionDialsSupportAndOpensTheProtocolPage() {
        val setting = open<TeacherSettingActivity>(mineTab(), R.id.btn_setting)
        val about = open<TeacherAboutUsActivity>(setting.window.decorView, R.id.btn_about)
        assertEquals("V1.0.0", about.findViewById<AccountMenuLayout>(R.id.menu_version).rightText)
        about.findViewById<View>(R.id.menu_contact).performClick()
        latestDialog().getActionButton(WhichButton.POSITIVE).performClick()
        val dial = nextStarted()
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // The support number from the contact dialog is passed to the dialer, which is opened
        // rather than a call placed.
        assertEquals("tel:400-800-1234", dial.dataString)

        val protocol = about.findViewById<TextView>(R.id.tv_protocol)
        (protocol.text as Spanned).getSpans(0, protocol.length(), ClickableSpan::class.java)[0].onClick(protocol)
        val web = launch<TeacherWebActivity>(nextStarted())
        // The WebView may sit deep inside the container, so it is found by search.
        val page = webViewIn(web.findViewById(R.id.container))
        assertEquals(about.getString(R.string.teacher_url_protocol_user), shadowOf(page).lastLoadedUrl)
    }

    /**
     * This searches depth-first and returns the first WebView found; firstNotNullOf throws if
     * there is none.
     */
    private fun webViewIn(group: ViewGroup): WebView = (0 until group.childCount).map { group.getChildAt(it) }
        .firstNotNullOf { it as? WebView ?: (it as? ViewGroup)?.let(::webViewIn) }

    @Test
    fun videoPagePlaysTheHomeVideoAndClosesWhenItEnds() {
        val main = launch<MainActivity>(logIn(teacher))
        waitUntil { main.findViewById<TextView>(R.id.tv_hi).text.toString() == "Mark homework, earn as you teach" }
        main.findViewById<View>(R.id.btn_play).performClick()
        val video = launch<TeacherVideoActivity>(nextStarted())
        val player = (video.findViewById<ViewGroup>(R.id.video)).getChildAt(0) as android.widget.VideoView
        assertEquals("${server.url()}/files/introduce.mp4", shadowOf(player).videoURIString)
        // The completion callback is called by hand; once playback ends, the page must close.
        shadowOf(player).onCompletionListener.onCompletion(null)
        assertTrue(video.isFinishing)
    }

    @Test
    fun mineHeaderShowsTheAccountRowsOpenTheirScreensAndContactOpensTheChat() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val mine = mineTab()
        assertEquals("Ms. Wang", mine.findViewById<TextView>(R.id.tv_nickname).string())
        assertTrue(mine.findViewById<View>(R.id.layout_edit).isVisible)
        for ((row, screen) in listOf(
            R.id.layout_edit to TeacherAccountActivity::class.java.name,
            R.id.btn_history to "com.renvenia.panda.business.assignments.history.AssignmentsHistoryActivity",
            R.id.btn_setting to TeacherSettingActivity::class.java.name,
            R.id.btn_homepage to TeacherHomepageActivity::class.java.name,
            R.id.btn_profits to TeacherProfitsActivity::class.java.name)) {
            // Each click takes its own started intent, so the next row sees only its own start.
            mine.findViewById<View>(row).performClick()
            assertEquals(screen, nextStarted().component?.className)
        }
        val chat = open<MQConversationActivity>(mine, R.id.btn_contact)
        // The chat page shows the client info it was given: account id, nickname and avatar URL.
        assertEquals("customizedId: $accountId\nname: Ms. Wang\navatar: ${server.url()}/files/teacher-wang.png",
            chat.textView.string())
    }
}
