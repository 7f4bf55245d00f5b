package com.renvenia.panda.teacher

import android.os.Looper
import com.renvenia.panda.AppTest
import com.renvenia.panda.business.teacher.ui.account.TeacherLoginActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class StartTest : AppTest() {
    @Test
    fun launchWithNoAccountOpensLogin() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(TeacherLoginActivity::class.java.name, next.component?.className)
    }
}
