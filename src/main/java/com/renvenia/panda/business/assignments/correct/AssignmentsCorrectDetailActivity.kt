/*
 * Lets a user annotate an assignment image with recorded voice comments and then submit the
 * result. Recording is driven by commands sent to VoiceRecorderService through startService
 * intents, and the service reports elapsed time, recording state and the finished file path back
 * through LiveEventBus events. Each finished recording is uploaded, then placed in the
 * PandaPhotoEditor as a voice mark of the currently chosen type. Deleting a mark removes the local
 * file and the remote copy before the mark is undone. Confirming uploads the image first, then
 * serializes the editor data and sends it with the image's remote path through the view model; on
 * success the activity returns the new detail id as its result and finishes.
 */
package com.renvenia.panda.business.assignments.correct

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.AdaptScreenUtils
import com.blankj.utilcode.util.ThreadUtils
import com.renvenia.panda.base.BaseActivity
import com.renvenia.panda.base.component.AccountService
import com.renvenia.panda.base.helper.DialogHelper
import com.renvenia.panda.base.helper.OnFileDeleteListener
import com.renvenia.panda.base.helper.OnFileUploadListener
import com.renvenia.panda.base.helper.OssService
import com.renvenia.panda.base.helper.PermissionHelper
import com.renvenia.panda.base.helper.UploadFileType
import com.renvenia.panda.base.network.ApiResult
import com.renvenia.panda.base.onClick
import com.renvenia.panda.base.widget.loading.PandaLoadingDialog
import com.renvenia.panda.business.assignments.R
import com.renvenia.panda.business.assignments.databinding.AssignmentsActivityCorrectDetailBinding
import com.renvenia.panda.business.assignments.helper.VoiceHelper
import com.renvenia.panda.business.assignments.square.AssignmentsViewModel
import com.renvenia.panda.business.assignments.view.MultipleType
import com.renvenia.panda.business.assignments.view.OnPhotoEditorListener
import com.renvenia.panda.business.assignments.view.PandaPhotoEditor
import com.renvenia.panda.business.assignments.view.VoiceRecorderService
import com.google.gson.GsonBuilder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.xiaojinzi.component.Component
import com.xiaojinzi.component.anno.AttrValueAutowiredAnno
import com.xiaojinzi.component.anno.ServiceAutowiredAnno
import java.io.File
import java.util.Locale
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Implements OnPhotoEditorListener so the editor created in initUiAndListener reports voice taps,
 * added views and voice removals back to this activity.
 */
class AssignmentsCorrectDetailActivity : BaseActivity<AssignmentsActivityCorrectDetailBinding>(),
    OnPhotoEditorListener {


    /**
     * Set from the "image_path" attribute by Component.inject; while it is null, confirming does
     * nothing and no image is shown.
     */
    @JvmField
    @AttrValueAutowiredAnno("image_path")
    var mImagePath: String? = null

    @JvmField
    @ServiceAutowiredAnno
    var mAccountService: AccountService? = null

    /**
     * Defaults to 0 when the attribute is absent and is sent unchanged with the final upload, as
     * is mAssignmentsImageId.
     */
    @JvmField
    @AttrValueAutowiredAnno("assignments_id")
    var mAssignmentsId = 0

    @JvmField
    @AttrValueAutowiredAnno("assignments_image_id")
    var mAssignmentsImageId = 0


    private val mSquareViewModel by viewModel<AssignmentsViewModel>()

    /**
     * Type given to the next finished recording; it is read when the completion event arrives, so
     * a type switched during recording applies to that recording.
     */
    private var viewType: MultipleType = MultipleType.VOICE_ANALYSIS
    private var isVoiceRecording = false //录音状态
    /**
     * Last value from the VOICE_DURATION event, read as seconds by formatDuration and passed along
     * when a recording is uploaded.
     */
    private var duration = 0

    private lateinit var mPandaPhotoEditor: PandaPhotoEditor
    private lateinit var mPandaLoadingDialog: PandaLoadingDialog


    override fun initContentView(): AssignmentsActivityCorrectDetailBinding {
        return AssignmentsActivityCorrectDetailBinding.inflate(layoutInflater)
    }

    override fun initUiAndListener(savedInstanceState: Bundle?) {

        // Must run before anything below reads the autowired fields.
        Component.inject(this)

        mViewBinding.baseToolbar.setLeftBtnClick {
            this.finish()
        }


        Intent(this, VoiceRecorderService::class.java)
            .apply { action = VoiceRecorderService.GET_RECORDER_INFO }
            .also { startService(it) }

        // Keeps the screen awake while this layout is visible, so a long recording is not cut off
        // by the display sleeping.
        mViewBinding.root.keepScreenOn = true

        // Not cancelable, so the user cannot dismiss it while an upload or delete is still
        // running.
        mPandaLoadingDialog = PandaLoadingDialog(this).apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }


        // Shows a zero time before the service sends its first duration event.
        updateRecordingDuration(0)

        mPandaPhotoEditor = PandaPhotoEditor(
            this,
            mViewBinding.editLayout,
            detailMode = true,
            editorListener = this
        )


        mViewBinding.tvVoiceMode.apply {
            this.setDrawable(
                0,
                ContextCompat.getDrawable(this.context, R.drawable.assignments_ic_mike),
                AdaptScreenUtils.pt2Px(8F),
                AdaptScreenUtils.pt2Px(12F)
            )
            // Starts on the first entry of the mode array, which matches the default
            // VOICE_ANALYSIS that index 0 maps to below.
            text = this.context.resources.getStringArray(R.array.assignments_voice_mode)[0]
        }

        //点击开始录音
        mViewBinding.btnRecorder.onClick {
            requestRecorderVoicePermission(it)
        }


        // 点击完成作答
        mViewBinding.btnConfirm.onClick {
            // Submitting is blocked while a recording is in progress.
            if (isVoiceRecording) {
                toastTip(R.string.assignments_correct_voice_tip)
            } else {
                mImagePath?.let { imagePath ->
                    if (mPandaPhotoEditor.getEditData().isEmpty()) {
                        displayConfirmDialog(imagePath)
                    } else {
                        uploadMarkData(imagePath)
                    }
                }
            }
        }


        //切换选项
        mViewBinding.tvVoiceMode.onClick { textView ->
            DialogHelper.showVoiceModeDialog(this, R.array.assignments_voice_mode) { index ->
                viewType = when (index) {
                    // Any index outside 0 to 2 falls back to analysis, and the label then comes
                    // from viewType.text rather than from the array.
                    0 -> MultipleType.VOICE_ANALYSIS
                    1 -> MultipleType.VOICE_IDEAS
                    2 -> MultipleType.VOICE_ANSWER
                    else -> MultipleType.VOICE_ANALYSIS
                }
                textView.text = viewType.text
            }
        }


        //录音时长
        LiveEventBus.get(VoiceRecorderService.VOICE_DURATION, Int::class.java)
            .observe(this) {
                duration = it
                updateRecordingDuration(duration)
            }

        //录音状态
        LiveEventBus.get(VoiceRecorderService.VOICE_STATUS, Boolean::class.java)
            .observe(this) {
                this.isVoiceRecording = it
                updateRecordingButton(isVoiceRecording)
                // When recording stops, the shown time goes back to zero, but the duration field
                // keeps its last value for the upload.
                if (!isVoiceRecording) {
                    updateRecordingDuration(0)
                }
            }

        //已完成
        LiveEventBus.get(VoiceRecorderService.VOICE_COMPLETE, String::class.java)
            .observe(this) { voicePath ->
                updateRecordingDuration(0)
                updateRecordingButton(false)
                // The loading dialog stays up until the voice upload reports success or error.
                mPandaLoadingDialog.show()
                uploadVoiceFile(viewType, voicePath, duration)
            }

        // Sets the image after a 500 ms delay on the UI thread, and only when a path was given.
        ThreadUtils.runOnUiThreadDelayed({
            mImagePath?.let {
                mViewBinding.editLayout.setImageResource(it)
            }
        }, 500)

    }


    /**
     * 申请 语音权限
     */
    private fun requestRecorderVoicePermission(btn: AppCompatImageButton) {
        PermissionHelper.requestVoice(object : PermissionHelper.OnPermissionGrantedListener {
            override fun onPermissionGranted() {

                // The selected state flips only after permission is granted, so a refused request
                // leaves the button as it was; the new state then decides whether to start or
                // finish.
                btn.isSelected = !btn.isSelected

                if (btn.isSelected) {
                    startRecording()
                } else {
                    //保存录音文件
                    finishRecording()
                    updateRecordingDuration(0)
                }
            }
        })
    }


    /**
     * 更新录音时长
     */
    private fun updateRecordingDuration(duration: Int) {
        mViewBinding.tvDuration.text = formatDuration(duration)
    }

    /**
     * 时长格式化
     */
    private fun formatDuration(duration: Int): String {

        // Capacity 8 fits the longest usual form "HH:MM:SS".
        val stringBuilder = StringBuilder(8)

        // Example: 3725 gives hour 1, minutes 2, second 5, so "01:02:05"; 125 gives "02:05"
        // because the hour part is added only from 3600 upward.
        val hour = duration / 3600
        val minutes: Int = duration % 3600 / 60
        val second: Int = duration % 60

        val locale = Locale.getDefault()
        if (duration >= 3600) {
            stringBuilder.append(String.format(locale, "%02d", hour)).append(":")
        }
        stringBuilder
            .append(String.format(locale, "%02d", minutes)).append(":")
            .append(String.format(locale, "%02d", second))


        return stringBuilder.toString()
    }


    //更新录音按钮状态
    private fun updateRecordingButton(recording: Boolean) {
        // This is the same selected state that requestRecorderVoicePermission toggles, so the
        // status events keep the button and the toggle in step.
        mViewBinding.btnRecorder.isSelected = recording
    }


    //确认弹窗
    private fun displayConfirmDialog(imagePath: String) {

        DialogHelper.showVoiceConfirmDialog(
            this,
            R.string.assignments_correct_voice_dialog_title,
            R.string.assignments_correct_voice_dialog_message,
            // The helper runs the action on its negative button, so that one says "complete directly".
            R.string.assignments_correct_voice_dialog_negative, R.string.assignments_correct_voice_dialog_positive
        ) {
            // Dismisses the prompt, then follows the same path as when marks exist.
            it.dismiss()
            uploadMarkData(imagePath)
        }

    }


    /**
     * 上传批改数据
     */
    private fun uploadMarkData(imagePath: String) {
        // The dialog is dismissed by the image upload's error callback or by the final submit
        // result.
        mPandaLoadingDialog.show()
        uploadImageFile(imagePath)
    }


    override fun onBackPressed() {
        // The recorder service is killed only if a recording was running when the user went back.
        super.onBackPressed()
        if (isVoiceRecording) {
            killVoiceService()
        }
    }


    /**
     * 语音录音
     */
    private fun startRecording() {
        //启动语音服务
        Intent(this, VoiceRecorderService::class.java).also {
            startService(it)
        }
    }


    private fun finishRecording() {
        Intent(this, VoiceRecorderService::class.java)
            .apply { action = VoiceRecorderService.FINISH_RECORDER }
            .also {
                try {
                    // startService can throw, for example when the app may not start services from
                    // the background; such failures are ignored here and in the other command
                    // senders.
                    startService(it)
                } catch (e: Exception) {
                }
            }
    }

    private fun stopRecording() {
        Intent(this, VoiceRecorderService::class.java)
            .apply { action = VoiceRecorderService.STOP_RECORDER }
            .also {
                try {
                    startService(it)
                } catch (e: Exception) {
                }
            }
    }


    /**
     * 杀死录音服务
     */
    private fun killVoiceService() {

        log("killVoiceService")

        Intent(this, VoiceRecorderService::class.java)
            .apply { action = VoiceRecorderService.KILL_RECORDER }
            .also {
                try {
                    this.startService(it)
                } catch (e: java.lang.Exception) {

                }
            }
    }


    override fun onPause() {
        // The stop command and the button reset happen on every pause, and any voice playback is
        // stopped as well.
        stopRecording()
        updateRecordingButton(false)
        super.onPause()
        if(VoiceHelper.getInstance().isPlaying) {
            VoiceHelper.getInstance().stop()
        }
    }


    override fun onResume() {
        super.onResume()
        // Resets the shown time on return, since the service may have stopped while the screen was
        // paused.
        updateRecordingDuration(0)
    }


    override fun onVoiceClickListener(rootView: View, voicePath: String) {
        // Tapping any voice mark while something is playing stops playback instead of switching to
        // the tapped one.
        if (VoiceHelper.getInstance().isPlaying) {
            VoiceHelper.getInstance().stop()
        } else {
            VoiceHelper.getInstance().play(voicePath)
        }
    }


    override fun onStartViewChangeListener(multipleType: MultipleType) {

    }


    override fun onStopViewChangeListener(
        multipleType: MultipleType,
        view: View,
        viewPercentX: Float,
        viewPercentY: Float
    ) {

    }


    override fun onAddViewListener(
        view: View,
        multipleType: MultipleType,
        numberOfAddedViews: Int,
        viewPercentX: Float,
        viewPercentY: Float
    ) {
        log(
            "onAddViewListener---viewType:${multipleType.type}" +
                    "  size:${numberOfAddedViews}" +
                    "  ,translationX: $viewPercentX" +
                    " ,translationY: $viewPercentY"
        )
    }


    override fun isUndoMode(): Boolean {
        // Returning false tells the editor this screen does not use undo mode.
        return false
    }

    override fun onEditTextChangeListener(rootView: View, inputText: String) {
        return
    }


    override fun onRemoveViewListener(
        view: View,
        multipleType: MultipleType,
        numberOfAddedViews: Int
    ) {
        log(
            "onRemoveViewListener---viewType:${multipleType.type}" +
                    "  size:${numberOfAddedViews}  "
        )
    }


    override fun onRemoveVoiceFile(
        view: View,
        multipleType: MultipleType,
        remoteKey: String?,
        voicePath: String?
    ) {
        // Playback stops before the prompt, and deletion starts only if the user confirms.
        if (VoiceHelper.getInstance().isPlaying) {
            VoiceHelper.getInstance().stop()
        }
        DialogHelper.displayDeleteVoiceDialog(this, R.string.assignments_correct_voice_delete) {
            if (it) {
                mPandaLoadingDialog.show()
                deleteVoiceFile(view, multipleType, voicePath, remoteKey)
            }
        }
    }


    private fun uploadVoiceFile(
        multipleType: MultipleType,
        voicePath: String,
        duration: Int
    ) {
        OssService(object : OnFileUploadListener {
            override fun onLoadPath(remotePath: String) {}

            // On success the mark is added on the UI thread with both the local and remote paths,
            // the duration and the type captured when recording completed.
            override fun onSuccess(remotePath: String) {
                ThreadUtils.runOnUiThread {
                    mPandaLoadingDialog.dismiss()
                    mPandaPhotoEditor.apply {
                        addVoice(voicePath, remotePath, duration, multipleType)
                    }
                }
            }

            override fun onError() {
                mPandaLoadingDialog.dismiss()
                log("语音上传失败")
                toast(getString(R.string.base_error))
            }
        }).asyncPutFile(UploadFileType.TASK_VOICE, voicePath)
    }


    private fun uploadImageFile(imagePath: String) {
        OssService(object : OnFileUploadListener {

            override fun onLoadPath(remotePath: String) {}

            override fun onSuccess(remotePath: String) {
                ThreadUtils.runOnUiThread {
                    // The edit data is read when the image upload succeeds, and Gson writes only
                    // its fields marked with @Expose.
                    val editData = mPandaPhotoEditor.getEditData()
                    GsonBuilder()
                        .excludeFieldsWithoutExposeAnnotation()
                        .create()
                        .toJson(editData)
                        .also {
                            // The data is submitted only after the image upload has succeeded,
                            // because the request needs the image's remote path.
                            uploadAssignmentsData(data = it, remotePath = remotePath)
                        }
                }
            }

            override fun onError() {
                log("图片上传失败")
                mPandaLoadingDialog.dismiss()
                toast(getString(R.string.base_error))
            }
        }).asyncPutFile(UploadFileType.TASK_IMAGE, imagePath)
    }


    private fun deleteVoiceFile(
        view: View,
        multipleType: MultipleType,
        voicePath: String?,
        remotePath: String?
    ) {

        // The local file is deleted first whatever the remote result; when remotePath is null,
        // only the local file is removed and the mark is not undone here.
        if (voicePath != null && File(voicePath).exists()) {
            File(voicePath).delete()
        }

        remotePath?.let {
            OssService().deleteFile(it, object : OnFileDeleteListener {
                override fun onSuccess() {
                    log("文件删除成功")
                    ThreadUtils.runOnUiThread {
                        mPandaLoadingDialog.dismiss()
                        // The mark is undone only after the remote delete succeeds, so a failed
                        // delete leaves it in the editor.
                        mPandaPhotoEditor.voiceUndo(view, multipleType)
                    }
                }

                override fun onError() {
                    log("文件删除失败")
                    mPandaLoadingDialog.dismiss()
                    toast("文件删除失败")
                }
            })
        }

    }


    /**
     * 上传点评数据
     */
    private fun uploadAssignmentsData(data: String, remotePath: String) {

        log("detail data: $data")

        lifecycleScope.launch {
            // The local copy allows a smart cast; without an account service or a user status
            // nothing is submitted.
            val accountService = mAccountService
            if (accountService != null) {
                val status = accountService.userStatus()
                if (status != null) {
                    mSquareViewModel.uploadAssignmentsDetail(
                        mAccountService?.userId,
                        mAssignmentsId,
                        mAssignmentsImageId,
                        remotePath,
                        data,
                        status
                    ).observe(this@AssignmentsCorrectDetailActivity, Observer {

                        // On success the new detail id goes back to the caller under
                        // "assignments_detail_id" with RESULT_OK.
                        if (it is ApiResult.Success) {
                            val detailId = it.value
                            mPandaLoadingDialog.dismiss()
                            val intent = Intent().apply {
                                putExtra("assignments_detail_id", detailId)
                            }
                            setResult(Activity.RESULT_OK, intent)
                            finish()
                        }

                        // On failure the dialog is closed and the throwable's message is shown, so
                        // the user can confirm again.
                        if (it is ApiResult.Failure) {
                            val message = it.throwable.message
                            mPandaLoadingDialog.dismiss()
                            toast(message)
                        }

                    })
                }
            }
        }
    }


}
