package com.renvenia.panda.business.teacher

import android.os.Looper
import android.view.View
import android.widget.EditText
import com.renvenia.panda.AppTest
import com.renvenia.panda.business.teacher.data.local.AccountDao
import com.renvenia.panda.business.teacher.ui.account.TeacherLoginActivity
import com.renvenia.panda.teacher.MainActivity
import com.renvenia.panda.teacher.SplashActivity
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class LoginTest : AppTest() {
    private val phone = "13900000007"

    @Test
    fun phoneAndSmsCodeLogInToImAndOpenTheMainScreen() {
        // logIn returns the intent of the screen started after login.
        val next = logIn(phone)
        assertEquals(MainActivity::class.java.name, next.component?.className)
        val user = MMKV.mmkvWithID("user")
        val id = user.decodeString("account_id", "")!!
        // The account row saved locally must carry the phone that was used.
        assertEquals(phone, get<AccountDao>(AccountDao::class.java).getAccountById(id)?.phone)
        // An IM credential must be stored for the later IM login.
        assertTrue(user.decodeString("im", "")!!.isNotEmpty())
        // The IM user is the account id prefixed with "t".
        assertEquals("t$id", V2TIMManager.getInstance().loginUser)

        // Started again with the account stored, the app logs into IM and opens the main screen.
        V2TIMManager.getInstance().logout(null)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Five seconds of main-looper time pass, so any delayed work on the splash screen runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        waitUntil { shadowOf(splash).nextStartedActivity?.component?.className == MainActivity::class.java.name }
        assertEquals("t$id", V2TIMManager.getInstance().loginUser)
    }

    @Test
    fun wrongPhoneOrCodeIsRefused() {
        val login = Robolectric.buildActivity(TeacherLoginActivity::class.java).setup().get()
        val phoneField = login.findViewById<EditText>(R.id.et_phone)
        val sendCode = login.findViewById<View>(R.id.tv_send_code)
        // The number has eleven digits but is still refused, and no code is sent for it.
        phoneField.setText("12345678901")
        sendCode.performClick()
        assertEquals(login.getString(R.string.teacher_login_phone_error), snackbar(login))
        assertNull(server.lastSmsCode("12345678901"))

        Thread.sleep(900)   // the code button takes one tap in 800 ms
        phoneField.setText(phone)
        sendCode.performClick()
        waitUntil { server.lastSmsCode(phone) != null }
        waitUntil { !sendCode.isClickable }   // the countdown runs
        val loginButton = login.findViewById<View>(R.id.btn_login)
        // The entered code always differs from the one sent: 1111 if 0000 was sent, otherwise
        // 0000.
        login.findViewById<EditText>(R.id.et_message_code).setText(if (server.lastSmsCode(phone) == "0000") "1111" else "0000")
        loginButton.performClick()
        // The button turns enabled again once the login attempt has ended.
        waitUntil { loginButton.isEnabled }
        // Any error text will do, as long as login stays on this screen.
        assertNotNull(snackbar(login))
        assertNull(shadowOf(login).nextStartedActivity)
        assertFalse(login.isFinishing)
    }
}
