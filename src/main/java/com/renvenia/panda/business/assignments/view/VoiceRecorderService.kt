/*
 * Records microphone audio to an AMR file as a started service, steered by intent actions and
 * reporting to observers over LiveEventBus. An intent without a known action begins a take: it
 * resets the second counter and schedules a one-second timer that posts each new count and ends
 * the take at VOICE_MAX. STOP, FINISH and KILL all pass through the synchronized
 * stopVoiceRecording, which cancels the timer and releases the recorder. FINISH then posts the
 * path and the now-false status, while KILL deletes the file. Recorder, timer, counter and path
 * are shared between the main thread and the timer thread.
 */
package com.renvenia.panda.business.assignments.view

import android.app.Service
import android.content.Intent
import android.media.MediaRecorder
import android.os.IBinder
import com.blankj.utilcode.util.PathUtils
import com.renvenia.panda.base.utils.core.logd
import com.jeremyliao.liveeventbus.LiveEventBus
import java.io.File
import java.util.Timer
import java.util.TimerTask
import kotlin.concurrent.thread

class VoiceRecorderService : Service() {
    companion object {
        private const val ACTION_PREFIX = "com.renvenia.panda.business.assignments.action."

        const val VOICE_DURATION = "voice_duration" //录制时长
        const val VOICE_STATUS = "voice_status" //录制状态
        const val VOICE_COMPLETE = "voice_complete" //录制完成
        const val GET_RECORDER_INFO = ACTION_PREFIX + "GET_RECORDER_INFO" //获取录制信息
        const val STOP_RECORDER = ACTION_PREFIX + "STOP_RECORDER" //停止录音
        const val FINISH_RECORDER = ACTION_PREFIX + "FINISH_RECORDER" //完成录音
        const val KILL_RECORDER = ACTION_PREFIX + "KILL_RECORDER" //销毁服务
        /**
         * 最大时长(秒)
         */
        const val VOICE_MAX = 60
    }

    private var recorder: MediaRecorder? = null
    private var isRecording: Boolean = false
    private var duration: Int = 0 //时长
    private var voicePath = "" //录音地址
    /**
     * This is replaced on every start, because a cancelled java.util.Timer cannot schedule new
     * tasks.
     */
    private var durationTimer: Timer = Timer()

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // Each known action returns early; any other action, including none, falls through and
        // starts a new take.
        when (intent.action) {
            GET_RECORDER_INFO -> {  //获取录制信息
                broadcastRecorderInfo()
                return START_NOT_STICKY
            }

            STOP_RECORDER -> {  //停止录制
                stopVoiceRecording()
                stopSelf()
                return START_NOT_STICKY
            }

            FINISH_RECORDER -> { //完成录制
                // Same sequence as the timer's limit branch: stop, post the path, then post
                // isRecording, which is now false.
                stopVoiceRecording()
                broadcastComplete()
                broadcastStatus()
                stopSelf()
                return START_NOT_STICKY
            }

            KILL_RECORDER -> {
                killSelf()
                return START_NOT_STICKY
            }
        }

        startVoiceRecording() //开始录制
        return START_NOT_STICKY
    }

    private fun killSelf() {
        stopVoiceRecording()
        // The file is deleted off the main thread; the thread reads voicePath when it runs, after
        // stopVoiceRecording has released the recorder.
        thread {
            logd("delete voice file")
            File(voicePath).delete()
        }
        stopSelf()
    }

    override fun onDestroy() {
        super.onDestroy()
        // If the recorder was already stopped, this call finds recorder null and only cancels the
        // timer again.
        stopVoiceRecording()
    }

    private fun startVoiceRecording() {
        // The path is the external music path string followed by the current epoch milliseconds
        // and .amr, so each take gets a new name.
        voicePath = PathUtils.getExternalAppMusicPath() + "${System.currentTimeMillis()}.amr"
        recorder = MediaRecorder().apply {
            setAudioSource(MediaRecorder.AudioSource.MIC)
            setOutputFormat(MediaRecorder.OutputFormat.AMR_NB)
            setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB)
            setAudioSamplingRate(8000) //采样率
            setAudioEncodingBitRate(64) //编码比特率 越大音质越高文件越大
            setOutputFile(voicePath)
            try {//开始
                prepare()
                start()
                // The counter and flag change only after start() succeeds; a failed prepare leaves
                // them untouched until stopVoiceRecording clears the flag.
                duration = 0
                isRecording = true
                broadcastRecorderInfo()
                durationTimer = Timer().also {
                    // The first tick comes after one second and then every second after that, on
                    // the timer's own thread.
                    it.scheduleAtFixedRate(getDurationUpdateTask(), 1000, 1000)
                }
            } catch (e: Exception) {  //异常监听
                logd("startVoiceRecording error is ${e.message}")
                stopVoiceRecording()
            }
        }
    }

    /**
     * 录制状态和时长广播
     */
    private fun broadcastRecorderInfo() {
        broadcastDuration()
        broadcastStatus()
    }

    private fun getDurationUpdateTask() = object : TimerTask() {
        override fun run() {
            logd("getDurationUpdateTask duration is $duration")
            // The check runs before the increment: ticks 1 to 60 raise the count to 60, and the
            // 61st tick, about 61 s in, stops the take and reports it the way FINISH does.
            if (duration == VOICE_MAX) { //够了
                stopVoiceRecording()
                broadcastComplete()
                broadcastStatus()
                return
            }
            duration++
            broadcastDuration() //广播时长
        }
    }

    // The timer thread and the main thread may both stop the same recorder.
    @Synchronized
    private fun stopVoiceRecording() {
        logd("stopVoiceRecording")
        durationTimer.cancel()
        // The flag is cleared before stop() so that status posts which follow read false; later
        // calls find recorder null and skip the release.
        isRecording = false
        recorder?.apply {
            try {
                // stop() throws when nothing was recorded; the recorder is still released.
                stop()
            } catch (e: Exception) {
                logd("stopVoiceRecording error is ${e.message}")
            }
            release()
        }
        recorder = null

    }

    /**
     * 广播时长
     */
    private fun broadcastDuration() {
        LiveEventBus.get<Int>(VOICE_DURATION)
                .post(duration)
    }

    /**
     * 广播状态
     */
    private fun broadcastStatus() {
        LiveEventBus.get<Boolean>(VOICE_STATUS)
                .post(isRecording)
    }

    /**
     * 广播完成
     */
    private fun broadcastComplete() {
        LiveEventBus.get<String>(VOICE_COMPLETE)
                .post(voicePath)
    }

    /**
     * Binding is not offered, so callers reach the service only through startService.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }
}
