package com.renvenia.panda.teacher

import android.os.Looper
import com.renvenia.panda.AppTest
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The README's start command: with the stand-in backend running, Robolectric creates the
 * manifest's Application and the launcher activity, the launch animation ends, and it prints which
 * screen opened.
 */
class StartApp : AppTest() {
    @Test
    fun start() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        println("started ${splash.application.javaClass.simpleName}, launcher ${splash.javaClass.simpleName}, backend ${server.url()}")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        val next = shadowOf(splash).nextStartedActivity
        println("screen opened: ${next?.component?.className ?: "none"}")
    }
}
