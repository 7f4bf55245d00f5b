/*
 * Shows one page of an assignment image so a teacher can put marks on it and submit them. The
 * page's entity and settings come in through the fragment arguments. After a short delay, initData
 * loads the image and any saved marks into PandaPhotoEditor. The action buttons set the editor's
 * current mark type, and the undo button's selected state is the undo mode that the editor reads
 * back. submitAssignments turns the editor's marks into JSON and either uploads them through the
 * view model or only posts a page-change event on LiveEventBus. Voice marks are recorded, uploaded
 * with OssService and added to the editor; removing one deletes the local and remote files before
 * the editor drops it.
 */
package com.renvenia.panda.business.assignments.correct

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ThreadUtils
import com.renvenia.panda.base.BaseFragment
import com.renvenia.panda.base.component.AccountService
import com.renvenia.panda.base.component.AssignmentsRouter
import com.renvenia.panda.base.entity.TeacherStatus
import com.renvenia.panda.base.helper.DialogHelper
import com.renvenia.panda.base.helper.OnFileDeleteListener
import com.renvenia.panda.base.helper.OnFileUploadListener
import com.renvenia.panda.base.helper.OssService
import com.renvenia.panda.base.helper.PermissionHelper
import com.renvenia.panda.base.helper.UploadFileType
import com.renvenia.panda.base.lastClickTime
import com.renvenia.panda.base.network.ApiResult
import com.renvenia.panda.base.utils.core.loge
import com.renvenia.panda.base.widget.loading.PandaLoadingDialog
import com.renvenia.panda.business.assignments.ASSIGNMENTS_ACTION_PAGE
import com.renvenia.panda.business.assignments.R
import com.renvenia.panda.business.assignments.data.model.entity.AssignmentSimulationInfoEntity
import com.renvenia.panda.business.assignments.databinding.AssignmentsFragmentCorrectBinding
import com.renvenia.panda.business.assignments.helper.VoiceHelper
import com.renvenia.panda.business.assignments.square.AssignmentsViewModel
import com.renvenia.panda.business.assignments.view.MarkData
import com.renvenia.panda.business.assignments.view.MultipleType
import com.renvenia.panda.business.assignments.view.OnPhotoEditorListener
import com.renvenia.panda.business.assignments.view.PandaEditActionButton
import com.renvenia.panda.business.assignments.view.PandaPhotoEditor
import com.renvenia.panda.business.assignments.view.PandaTextEditDialogFragment
import com.renvenia.panda.business.assignments.view.PandaVoiceEditDialogFragment
import com.google.gson.GsonBuilder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.xiaojinzi.component.Component
import com.xiaojinzi.component.anno.ServiceAutowiredAnno
import com.xiaojinzi.component.impl.BiCallback
import com.xiaojinzi.component.impl.Router
import com.xiaojinzi.component.impl.RouterResult
import com.xiaojinzi.component.support.CallbackAdapter
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File
import java.util.Calendar

/**
 * Acts as the editor's OnPhotoEditorListener, so the editor reports added and removed views, voice
 * taps and voice removals back here and asks isUndoMode.
 */
class AssignmentsCorrectFragment : BaseFragment<AssignmentsFragmentCorrectBinding>(), OnPhotoEditorListener {

    /**
     * Created non-cancelable in initUI. It is shown before each upload, submit and voice delete,
     * and dismissed in their callbacks; any use before initUI throws because it is lateinit.
     */
    private lateinit var mPandaLoadingDialog: PandaLoadingDialog
    /**
     * Resolved through Koin; its uploadAssignments returns LiveData that requestSubmit observes.
     */
    internal val mSquareViewModel: AssignmentsViewModel by viewModel()

    /**
     * Filled by Component.inject in initUI and null before that; requestSubmit does nothing while
     * it is null.
     */
    @JvmField
    @ServiceAutowiredAnno
    var mAccountService: AccountService? = null

    /**
     * Supplies the page id, image URL and saved mark JSON. While it is null, initData, the detail
     * button and submitAssignments do nothing.
     */
    private var mAssignments: AssignmentSimulationInfoEntity? = null

    private var mCurrentPosition: Int = 0
    /**
     * Missing keys read as 0 for these ints; both ids are passed to the upload and mAssignmentsId
     * also goes to the detail page.
     */
    private var mGradeId: Int = 0
    private var mAssignmentsId: Int = 0
    /**
     * Selects the button label, a confirm dialog before submit, and what happens after a
     * successful upload.
     */
    private var mIsLastPage: Boolean = false
    /**
     * Holds the six mark and action buttons that rotationAction turns; undo and next are not in
     * it.
     */
    private val mActionView = mutableListOf<PandaEditActionButton>()

    /**
     * Lazy, so the editor is first built when a handler or initData touches it, after the binding
     * exists.
     */
    internal val mPandaPhotoEditor: PandaPhotoEditor by lazy {
        PandaPhotoEditor(mContext, mViewBinding.editLayout, editorListener = this)
    }

    companion object {
        /**
         * The returned fragment reads the keys listed in getBundle from this bundle.
         */
        fun newInstance(bundle: Bundle? = null): AssignmentsCorrectFragment {
            val correctFragment = AssignmentsCorrectFragment()
            correctFragment.arguments = bundle
            return correctFragment
        }
    }


    /**
     * Keys missing from the bundle give null, 0 or false, which the fields above handle as
     * described.
     */
    override fun getBundle(bundle: Bundle) {
        super.getBundle(bundle)
        mAssignments = bundle.getParcelable("assignments")
        mCurrentPosition = bundle.getInt("position")
        mGradeId = bundle.getInt("grade_id")
        mAssignmentsId = bundle.getInt("assignments_id")
        mIsLastPage = bundle.getBoolean("assignments_last")
        if (mAssignments == null) {
            "作业是空的".loge()
        } else {
            "作业不是空的".loge()
        }
    }

    override fun initContentView(inflater: LayoutInflater): AssignmentsFragmentCorrectBinding {
        return AssignmentsFragmentCorrectBinding.inflate(layoutInflater)
    }

    /**
     * Ignores a click that follows the previous one on the same view within 800 ms,
     * unless the view is checkable; records the click time otherwise.
     */
    private fun isFastClick(view: View): Boolean {
        // Worked case: last accepted click at 1000 ms and a click at 1500 ms gives 500, which is
        // not over 800, so it is ignored and the time is not updated; a click at 1900 ms gives 900
        // and is accepted.
        val currentTime = Calendar.getInstance().timeInMillis
        if (currentTime - view.lastClickTime > 800 || view is Checkable) {
            view.lastClickTime = currentTime
            return false
        }
        return true
    }

    override fun initUI() {
        // Injection runs first so mAccountService is set before any submit can happen.
        Component.inject(this)
        showContent(true)
        mPandaLoadingDialog = PandaLoadingDialog(mContext).apply { setCancelable(false) }
        // Keeps the screen on while this page's view is attached.
        mViewBinding.root.keepScreenOn = true
        mViewBinding.btnNext.text =
            if (mIsLastPage) getString(R.string.base_complete) else getString(R.string.assignments_correct_page_next)

        // The correct, wrong and line buttons behave as a radio group. mShowLine marks the active
        // type, and tapping the lit one does nothing, so only another choice, handleDefaultButton
        // or undo clears it.
        mViewBinding.btnActionCorrect.setOnClickListener {
            if (!isFastClick(it)) {
                val button = it as PandaEditActionButton
                if (!button.mShowLine) {
                    button.mShowLine = !button.mShowLine
                    mPandaPhotoEditor.defaultType = MultipleType.CORRECT
                    mViewBinding.btnActionWrong.mShowLine = false
                    mViewBinding.btnActionLine.mShowLine = false
                }
            }
        }
        mViewBinding.btnActionWrong.setOnClickListener {
            if (!isFastClick(it)) {
                val button = it as PandaEditActionButton
                if (!button.mShowLine) {
                    button.mShowLine = !button.mShowLine
                    mPandaPhotoEditor.defaultType = MultipleType.WRONG
                    mViewBinding.btnActionCorrect.mShowLine = false
                    mViewBinding.btnActionLine.mShowLine = false
                }
            }
        }
        mViewBinding.btnActionLine.setOnClickListener {
            if (!isFastClick(it)) {
                val button = it as PandaEditActionButton
                if (!button.mShowLine) {
                    button.mShowLine = !button.mShowLine
                    mPandaPhotoEditor.defaultType = MultipleType.LINE
                    mViewBinding.btnActionCorrect.mShowLine = false
                    mViewBinding.btnActionWrong.mShowLine = false
                }
            }
        }
        // Before the text dialog opens, playback stops and the mark type is reset to NONE; the
        // text is trimmed before the editor adds it.
        mViewBinding.btnActionText.setOnClickListener {
            if (!isFastClick(it)) {
                stopVoicePlay()
                handleDefaultButton()
                activity?.let { activity ->
                    PandaTextEditDialogFragment.show(activity)
                        .setOnTextEditor { editText ->
                            log("the input text is $editText")
                            mPandaPhotoEditor.addText(editText.trim())
                        }
                }
            }
        }
        // The recording dialog only opens after the voice permission is granted, through
        // requestRecorderVoicePermission.
        mViewBinding.btnActionVoice.setOnClickListener {
            if (!isFastClick(it)) {
                handleDefaultButton()
                requestRecorderVoicePermission()
            }
        }
        // Does nothing until the page entity is present; the entity id is passed on as the image
        // id.
        mViewBinding.btnActionDetail.setOnClickListener {
            if (!isFastClick(it)) {
                mAssignments?.let {
                    handleDefaultButton()
                    redirectDetailPage(it.id)
                }
            }
        }
        // Filled once here so rotationAction can reach every action button except undo and next.
        mActionView.addAll(
            mutableListOf(
                mViewBinding.btnActionCorrect,
                mViewBinding.btnActionDetail,
                mViewBinding.btnActionLine,
                mViewBinding.btnActionVoice,
                mViewBinding.btnActionText,
                mViewBinding.btnActionWrong
            )
        )
        // isSelected on this button is the undo mode. Entering it disables the six action buttons,
        // clears the mark lines, stops playback and sets the type to NONE. Leaving it re-enables
        // them, but no mark type is lit again, so the user must pick one.
        mViewBinding.btnActionUndo.setOnClickListener {
            if (!isFastClick(it)) {
                it.isSelected = !it.isSelected
                mViewBinding.btnActionUndo.mActionText =
                    if (it.isSelected) getString(R.string.base_cancel) else getString(R.string.assignments_action_undo)
                mViewBinding.btnActionCorrect.apply {
                    mShowLine = false
                    isEnabled = !it.isSelected
                }
                mViewBinding.btnActionWrong.apply {
                    mShowLine = false
                    isEnabled = !it.isSelected
                }
                mViewBinding.btnActionLine.apply {
                    mShowLine = false
                    isEnabled = !it.isSelected
                }
                mViewBinding.btnActionVoice.apply {
                    isEnabled = !it.isSelected
                }
                mViewBinding.btnActionText.apply {
                    isEnabled = !it.isSelected
                }
                mViewBinding.btnActionDetail.apply {
                    isEnabled = !it.isSelected
                }
                if (it.isSelected && VoiceHelper.instance.isPlaying) {
                    VoiceHelper.instance.stop()
                }
                mPandaPhotoEditor.defaultType = MultipleType.NONE
                mPandaPhotoEditor.inUndoMode(it.isSelected)
            }
        }

        // On the last page a confirm dialog comes first and submits on confirm; other pages submit
        // at once.
        mViewBinding.btnNext.setOnClickListener {
            if (!isFastClick(it)) {
                if (mIsLastPage) {
                    DialogHelper.showCompleteAssignmentsDialog(
                        mContext,
                        R.string.assignments_correct_page_complete
                    ) {
                        it.dismiss()
                        submitAssignments()
                    }
                } else {
                    submitAssignments()
                }
            }
        }
    }

    override fun initData() {
        // Waits 500 ms on the UI thread before loading. Saved marks are parsed as a MarkData list
        // and added inside the image callback; a null or empty list adds nothing.
        ThreadUtils.runOnUiThreadDelayed({
            mAssignments?.let {
                mViewBinding.editLayout.setImageResource(it.assignmentUrl) {
                    val type = GsonUtils.getListType(MarkData::class.java)
                    val items = GsonUtils.fromJson<MutableList<MarkData>>(it.assignmentData, type)
                    if (!items.isNullOrEmpty()) {
                        for (markData in items) {
                            mPandaPhotoEditor.addMarkData(markData)
                        }
                    }
                }
            }
        }, 500)
    }

    internal fun submitAssignments() {
        val items = mPandaPhotoEditor.getEditData()
        if (items.isNullOrEmpty()) {
            return
        }

        mAssignments?.let {
            val gson = GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()
            val jsonEdit = gson.toJson(items)
            if (it.assignmentData.isEmpty()) {
                requestSubmit(it.id, jsonEdit)
            } else if (jsonEdit != it.assignmentData) {
                requestSubmit(it.id, jsonEdit)
            } else {
                LiveEventBus.get<Boolean>(ASSIGNMENTS_ACTION_PAGE).post(true)
            }
        }
    }

    /**
     * The detail screen gets the assignment id and this page's id. Its result intent's
     * "assignments_detail_id" is added to the editor, and 0 or a missing extra adds nothing.
     */
    internal fun redirectDetailPage(imageId: Int) {
        Router.withApi(AssignmentsRouter::class.java)
            .toCorrectDetailAddView(
                this,
                mAssignmentsId,
                imageId,
                object : BiCallback.BiCallbackAdapter<Intent>() {
                    override fun onSuccess(result: RouterResult, intent: Intent) {
                        super.onSuccess(result, intent)
                        val detailId =
                            intent.getIntExtra("assignments_detail_id", 0)
                        if (detailId != 0) {
                            mPandaPhotoEditor.addDetail(detailId)
                        }
                    }
                }
            )
    }

    /**
     * Once permission is granted, playback stops and the voice dialog opens. A null file is
     * ignored; otherwise the loading dialog shows until uploadVoiceFile's callback dismisses it.
     */
    internal fun requestRecorderVoicePermission() {
        PermissionHelper.requestVoice(object : PermissionHelper.OnPermissionGrantedListener {
            override fun onPermissionGranted() {
                activity?.let {
                    stopVoicePlay()
                    PandaVoiceEditDialogFragment.show(it as AppCompatActivity)
                        .setOnVoiceEditor { file, duration ->
                            file?.let {
                                log("complete voice file path : $it")
                                mPandaLoadingDialog.show()
                                uploadVoiceFile(it, duration)
                            }
                        }
                }
            }
        })
    }

    /**
     * Runs in lifecycleScope and leaves before showing the dialog if there is no account service.
     * The result is observed against the fragment's lifecycle, and only Success and Failure are
     * acted on.
     */
    private fun requestSubmit(id: Int, data: String) {
        lifecycleScope.launch {
            val account = mAccountService ?: return@launch
            mPandaLoadingDialog.show()
            mSquareViewModel.uploadAssignments(
                mAccountService?.userId,
                mAssignmentsId,
                id,
                mGradeId,
                mIsLastPage,
                data,
                account.userStatus()
            ).observe(this@AssignmentsCorrectFragment, Observer { result ->
                if (result is ApiResult.Success) {
                    val value = result.value
                    mPandaLoadingDialog.dismiss()
                    // On the last page a SIMULATION-status user returns RESULT_OK and closes the
                    // activity; others first open the finish screen with the returned money and
                    // close the activity once routing succeeds.
                    if (mIsLastPage) {
                        if (account.userStatus() == TeacherStatus.SIMULATION) {
                            activity?.setResult(Activity.RESULT_OK)
                            activity?.finish()
                        } else {
                            Router.withApi(AssignmentsRouter::class.java)
                                .toCorrectFinishView(mContext, value.money,
                                    object : CallbackAdapter() {
                                        override fun onSuccess(result: RouterResult) {
                                            super.onSuccess(result)
                                            activity?.finish()
                                        }
                                    }
                                )
                        }

                    } else {
                        // ASSIGNMENTS_ACTION_PAGE with true asks the host to move to the next
                        // page; pagePrevious posts false for the previous one.
                        LiveEventBus.get<Boolean>(ASSIGNMENTS_ACTION_PAGE).post(true)
                    }
                }
                // Failure dismisses the dialog and toasts the throwable's message.
                if (result is ApiResult.Failure) {
                    mPandaLoadingDialog.dismiss()
                    toast(result.throwable.message)
                }
            })
        }
    }

    /**
     * Clears all three mark lines and sets the editor to NONE, so the next editor action places no
     * correct, wrong or line mark until one is picked again.
     */
    internal fun handleDefaultButton() {
        mViewBinding.btnActionCorrect.mShowLine = false
        mViewBinding.btnActionWrong.mShowLine = false
        mViewBinding.btnActionLine.mShowLine = false
        mPandaPhotoEditor.defaultType = MultipleType.NONE
    }

    /**
     * Adds 90 and wraps at 360, so the angle cycles 0, 90, 180, 270, 0; for example 270 + 90 = 360
     * and 360 % 360 = 0. Each button in mActionView then gets the new angle.
     */
    fun rotationAction() {
        mPandaPhotoEditor.defaultRotation = mPandaPhotoEditor.defaultRotation + 90f
        mPandaPhotoEditor.defaultRotation = mPandaPhotoEditor.defaultRotation % 360f
        "旋转角度 ${mPandaPhotoEditor.defaultRotation}".loge()
        mActionView.forEach {
            it.rotationAction(mPandaPhotoEditor.defaultRotation)
        }
    }

    /**
     * Posts false so the host moves to the previous page; nothing is saved first.
     */
    fun pagePrevious() {
        LiveEventBus.get<Boolean>(ASSIGNMENTS_ACTION_PAGE).post(false)
    }

    /**
     * While any voice is playing, a tap only stops it, even if a different voice was tapped; the
     * next tap plays the tapped path.
     */
    override fun onVoiceClickListener(rootView: View, voicePath: String) {
        if (VoiceHelper.instance.isPlaying) VoiceHelper.instance.stop()
        else {
            VoiceHelper.instance.play(voicePath)
        }
    }

    override fun onAddViewListener(
        view: View,
        multipleType: MultipleType,
        numberOfAddedViews: Int,
        viewPercentX: Float,
        viewPercentY: Float
    ) {
        // Only logs the added view's type, count and position.
        log("onAddViewListener---viewType:${multipleType.type}  size:${numberOfAddedViews}  ,translationX: $viewPercentX ,translationY: $viewPercentY")
    }

    override fun onRemoveViewListener(
        view: View,
        multipleType: MultipleType,
        numberOfAddedViews: Int
    ) {
        // Each removal ends undo mode: the editor leaves it, the undo button goes back to its
        // normal label, and all six action buttons are enabled, so undo removes one item per
        // activation.
        log("onAddViewListener---viewType:${multipleType.type}  size:${numberOfAddedViews}")
        mPandaPhotoEditor.inUndoMode(false)
        mViewBinding.btnActionUndo.apply {
            isSelected = false
            mActionText = getString(R.string.assignments_action_undo)
        }
        mViewBinding.btnActionCorrect.isEnabled = true
        mViewBinding.btnActionWrong.isEnabled = true
        mViewBinding.btnActionLine.isEnabled = true
        mViewBinding.btnActionText.isEnabled = true
        mViewBinding.btnActionVoice.isEnabled = true
        mViewBinding.btnActionDetail.isEnabled = true
    }

    override fun onRemoveVoiceFile(view: View, multipleType: MultipleType, remoteKey: String?, voicePath: String?) {
        // The dialog stays until deleteVoiceFile's remote callback dismisses it.
        mPandaLoadingDialog.show()
        deleteVoiceFile(view, multipleType, voicePath, remoteKey)
    }


    internal fun uploadVoiceFile(voicePath: String, duration: Int) {
        // onLoadPath is ignored. On success the voice is added with both its local and remote
        // paths and its duration on the UI thread; on error only the dialog is dismissed and a
        // toast shown.
        OssService(object : OnFileUploadListener {
            override fun onLoadPath(remotePath: String) {

            }

            override fun onSuccess(remotePath: String) {
                ThreadUtils.runOnUiThread {
                    mPandaLoadingDialog.dismiss()
                    mPandaPhotoEditor.addVoice(
                        voicePath,
                        remotePath,
                        duration,
                        MultipleType.VOICE
                    )
                }
            }

            override fun onError() {
                ThreadUtils.runOnUiThread {
                    mPandaLoadingDialog.dismiss()
                }
                toast(getString(R.string.base_error))
            }

        }).also {
            // The upload starts right after the listener is built, and results arrive through the
            // callbacks above.
            it.asyncPutFile(UploadFileType.TASK_VOICE, voicePath)
        }
    }

    /**
     * The local file is deleted first, whatever the remote result. The editor only removes the
     * voice view after the remote delete succeeds, so with a null remote path the view stays.
     */
    private fun deleteVoiceFile(view: View, viewType: MultipleType, voicePath: String?, remotePath: String?) {
        if (voicePath != null && File(voicePath).exists()) {
            File(voicePath).delete()
        }
        if (remotePath != null) {
            OssService().deleteFile(remotePath, object : OnFileDeleteListener {
                override fun onSuccess() {
                    log("文件删除成功")
                    ThreadUtils.runOnUiThread {
                        mPandaLoadingDialog.dismiss()
                        mPandaPhotoEditor.voiceUndo(view, viewType)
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
     * The editor reads this to know whether a tap should remove a view instead of adding one.
     */
    override fun isUndoMode() = mViewBinding.btnActionUndo.isSelected

    /**
     * Playback is stopped on destroy and on pause so no voice keeps playing once the page leaves
     * the screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopVoicePlay()
    }

    override fun onPause() {
        super.onPause()
        stopVoicePlay()
    }

    /**
     * Stops only when something is playing.
     */
    internal fun stopVoicePlay() {
        if (VoiceHelper.instance.isPlaying) {
            VoiceHelper.instance.stop()
        }
    }

    /**
     * These editor callbacks need no action on this page and are left empty.
     */
    override fun onEditTextChangeListener(rootView: View, inputText: String) {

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


}
