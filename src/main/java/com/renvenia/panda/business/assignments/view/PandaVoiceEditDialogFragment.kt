/*
 * Shows a full-screen recording dialog that controls VoiceRecorderService through startService
 * intents and learns its state back over three LiveEventBus channels. The record button flips
 * isVoiceRecording and sends a start or finish intent. The service posts elapsed seconds, its
 * recording flag and, when done, the file path. On open, the dialog asks the service for its
 * current info so the timer and button match a take already in progress. The finished path and the
 * last seen duration go to the setOnVoiceEditor listener, and then the dialog closes; pausing the
 * host stops recording and closes it as well.
 */
package com.renvenia.panda.business.assignments.view

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.renvenia.panda.base.onClick
import com.renvenia.panda.business.assignments.databinding.AssignmentsDialogVoiceBinding
import com.jeremyliao.liveeventbus.LiveEventBus
import com.xiaojinzi.component.support.LogUtil
import java.util.Locale

class PandaVoiceEditDialogFragment : DialogFragment() {

    /**
     * This is the dialog's own view of the service state: it flips on each button press and is
     * overwritten by every VOICE_STATUS event, so the service has the last word.
     */
    internal var isVoiceRecording = false

    private lateinit var mViewBinding: AssignmentsDialogVoiceBinding
    /**
     * This receives the file path and its length in seconds; while it is null, completion only
     * closes the dialog.
     */
    private var onVoiceEditor: ((String, Int) -> Unit)? = null
    /**
     * This holds the latest VOICE_DURATION value, kept so the completion callback can report it.
     */
    private var duration: Int = 0 //时长

    companion object {
        private val TAG = PandaVoiceEditDialogFragment::class.java.simpleName

        /**
         * Returns the new instance so the caller can attach the completion listener with
         * setOnVoiceEditor.
         */
        fun show(appCompatActivity: AppCompatActivity): PandaVoiceEditDialogFragment {
            val f = PandaVoiceEditDialogFragment()
            f.show(appCompatActivity.supportFragmentManager, TAG)
            return f
        }
    }


    override fun onStart() {
        super.onStart()
        dialog?.apply {
            window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mViewBinding = AssignmentsDialogVoiceBinding.inflate(inflater, container, false)
        return mViewBinding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Keeps the display awake so the screen timing out does not pause the host, which would
        // trigger onPause and end the take.
        mViewBinding.root.keepScreenOn = true
        updateRecordingDuration(0)

        // Back presses and outside taps no longer close the dialog, so Cancel is the way out that
        // discards the take.
        isCancelable = false
        //取消
        mViewBinding.tvCancel.onClick(800) {
            // This is sent before dismiss because dismissing alone reaches onPause, whose
            // STOP_RECORDER keeps the file.
            killVoiceService()
            dismiss()
        }
        //录音
        mViewBinding.btnVoice.onClick(800) {
            // The flag is flipped before acting: false to true sends an action-less start intent,
            // and true to false sends FINISH_RECORDER, which ends in a VOICE_COMPLETE event.
            isVoiceRecording = !isVoiceRecording
            if (isVoiceRecording) {
                startRecording()
            } else {
                finishRecording()
            }
            updateRecordingButton(isVoiceRecording)
        }
        // If the service is not running, this creates it; it then replies with its counter and
        // flag on the bus without starting a take.
        val intent = Intent(context, VoiceRecorderService::class.java)
        intent.action = VoiceRecorderService.GET_RECORDER_INFO
        context?.startService(intent)

        //状态监听
        LiveEventBus.get(VoiceRecorderService.VOICE_DURATION, Int::class.java)
                .observe(this) {
                    duration = it
                    updateRecordingDuration(it)
                }
        LiveEventBus.get(VoiceRecorderService.VOICE_STATUS, Boolean::class.java)
                .observe(this) {
                    isVoiceRecording = it
                    updateRecordingButton(isVoiceRecording)
                }
        LiveEventBus.get(VoiceRecorderService.VOICE_COMPLETE, String::class.java)
                .observe(this) {
                    // Pairs the path with whatever second count arrived last on VOICE_DURATION.
                    onVoiceEditor?.invoke(it, duration)
                    dismiss()
                }
    }

    private fun updateRecordingDuration(duration: Int) {
        mViewBinding.tvDuration.text = formatDuration(duration)
    }

    /**
     * Leaving the foreground ends the session: STOP_RECORDER posts no completion event, so the
     * listener is not called, and the dialog closes.
     */
    override fun onPause() {
        stopRecording()
        super.onPause()
        dismiss()
    }

    private fun stopRecording() {
        val intent = Intent(context, VoiceRecorderService::class.java)
        intent.action = VoiceRecorderService.STOP_RECORDER
        try {
            context?.startService(intent)
        } catch (e: Exception) {
        }
    }


    /**
     * Formats seconds as mm:ss and adds an hh: part only from one hour up; for example, 75 gives
     * 01:15 and 3725 gives 01:02:05.
     */
    private fun formatDuration(duration: Int): String {
        val stb = StringBuilder(8)
        val hour = duration / 3600
        val min = duration % 3600 / 60
        val sec = duration % 60
        if (duration >= 3600) {
            stb.append(String.format(Locale.getDefault(), "%02d", hour)).append(":")
        }
        stb.append(String.format(Locale.getDefault(), "%02d", min)).append(":")
        stb.append(String.format(Locale.getDefault(), "%02d", sec))
        return stb.toString()
    }

    internal fun updateRecordingButton(recording: Boolean) {
        mViewBinding.btnVoice.text = if (recording) "点击结束" else "点击录制"
    }

    /**
     * Sends no action, which the service's dispatch treats as a start command.
     */
    internal fun startRecording() {
        val intent = Intent(context, VoiceRecorderService::class.java)
        context?.startService(intent)
    }

    internal fun finishRecording() {
        val intent = Intent(context, VoiceRecorderService::class.java)
        intent.action = VoiceRecorderService.FINISH_RECORDER
        try {
            context?.startService(intent)
        } catch (e: Exception) {
        }
    }

    /**
     * KILL_RECORDER stops recording and deletes the recorded file.
     */
    internal fun killVoiceService() {
        LogUtil.loge("killVoiceService")
        val intent = Intent(context, VoiceRecorderService::class.java)
        intent.action = VoiceRecorderService.KILL_RECORDER
        try {
            context?.startService(intent)
        } catch (e: Exception) {
        }
    }

    fun setOnVoiceEditor(listener: (String, Int) -> Unit) {
        onVoiceEditor = listener
    }

}
