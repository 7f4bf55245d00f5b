/*
 * A compound view that shows a voice clip's label and a seconds count, and counts that number down
 * while playing. setVoiceInfo stores the full duration. start posts a runnable on the view that
 * lowers the shown number once per second. cancel, or the end of the countdown, puts the full
 * duration back and re-enables clicks. start and cancel both remove any pending task first, so at
 * most one countdown runs. setVoiceTime and reset change only the text.
 */
package com.renvenia.panda.business.assignments.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import com.renvenia.panda.base.utils.core.gone
import com.renvenia.panda.business.assignments.R

class PandaVoiceButton @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val titleView: AppCompatTextView
    private val durationView: AppCompatTextView

    private var mTask: TimeCountDownTask? = null
    /**
     * Full length from setVoiceInfo; while it is 0, a started countdown finishes on its first run.
     */
    private var mDuration: Int = 0

    init {
        LayoutInflater.from(context).inflate(R.layout.assignments_layout_edit_mark_voice, this)
        titleView = findViewById(R.id.view_photo_editor_tag_name)
        durationView = findViewById(R.id.view_photo_editor_duration)
        // The inflated layout's delete control is hidden for this view.
        findViewById<View>(R.id.view_photo_editor_delete).gone()
    }

    fun setVoiceInfo(typeName: String?, duration: Int?) {
        titleView.text = typeName
        // A null duration keeps the previous length and the displayed text.
        duration?.run {
            mDuration = duration
            displayVoiceDuration(duration)
        }
    }

    fun setVoiceTime(progress: Int) {
        displayVoiceDuration(progress)
    }

    fun reset() {
        displayVoiceDuration(mDuration)
    }

    private fun displayVoiceDuration(duration: Int) {
        durationView.text = context.getString(R.string.assignments_voice_duration, duration)
    }

    fun start() {
        mTask?.run {
            // Removing the old task first keeps two runnables from ticking the same label.
            removeCallbacks(this)
            mTask = null
        }
        mTask = TimeCountDownTask(mDuration)
        // Clicks stay off during the countdown; the task turns them back on once it reaches zero.
        isClickable = false
        post(mTask)
    }

    fun cancel() {
        mTask?.run {
            removeCallbacks(this)
            mTask = null
        }
        isClickable = true
        displayVoiceDuration(mDuration)
    }

    // Counts down once per second, then restores the full duration and clickability
    private inner class TimeCountDownTask(private var time: Int) : Runnable {
        override fun run() {
            // With time 3 the first run, posted at once, shows 2, then 1 and 0 at one-second
            // steps; the run after that finds 0 and restores mDuration.
            if (time > 0) {
                time--
                displayVoiceDuration(time)
                postDelayed(this, 1000L)
                return
            }
            displayVoiceDuration(mDuration)
            isClickable = true
        }
    }
}
