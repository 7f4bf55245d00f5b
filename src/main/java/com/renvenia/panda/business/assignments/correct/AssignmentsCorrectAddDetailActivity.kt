/*
 * Lets the user attach voice annotations to an assignment image in a photo editor and then submit
 * the image and its annotations. Recording runs in VoiceRecorderService, which is driven by intent
 * actions; it reports duration, status and completion back over LiveEventBus. On completion the
 * voice file is uploaded to OSS and added to the editor. Confirm uploads the image first, then
 * serializes the editor data and posts it through the view model, returning the new detail id as
 * the activity result. isVoiceRecording, duration and viewType are written by the observers and
 * the mode dialog, and read by confirm, back and the voice upload.
 */
package com.renvenia.panda.business.assignments.correct

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.ContextCompat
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
import com.renvenia.panda.business.assignments.databinding.AssignmentsActivityCorrectAddDetailBinding
import com.renvenia.panda.business.assignments.helper.VoiceHelper
import com.renvenia.panda.business.assignments.square.AssignmentsViewModel
import com.renvenia.panda.business.assignments.view.MultipleType
import com.renvenia.panda.business.assignments.view.OnPhotoEditorListener
import com.renvenia.panda.business.assignments.view.PandaPhotoEditor
import com.renvenia.panda.business.assignments.view.VoiceRecorderService
import com.google.gson.GsonBuilder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.xiaojinzi.component.Component
import java.io.File
import java.util.Locale
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * @Description:膜法批改录音、批注页面
 */
class AssignmentsCorrectAddDetailActivity : BaseActivity<AssignmentsActivityCorrectAddDetailBinding>(),
    OnPhotoEditorListener {
	private val mSquareViewModel: AssignmentsViewModel by viewModel()

	/**
	 * Sent with the detail upload; stays 0 if never assigned.
	 */
	@JvmField
	var mAssignmentsId = 0

	@JvmField
	var mAssignmentsImageId = 0

	/**
	 * When null, confirm does nothing and no image is loaded into the editor.
	 */
	@JvmField
	var mImagePath: String? = null

	@JvmField
	var mAccountService: AccountService? = null

	private lateinit var mPandaLoadingDialog: PandaLoadingDialog
	private lateinit var mPandaPhotoEditor: PandaPhotoEditor
	/**
	 * Mirrors the last VOICE_STATUS event; it blocks confirm and decides whether back kills the
	 * service.
	 */
	private var isVoiceRecording = false
	/**
	 * Last second count from VOICE_DURATION, handed to uploadVoiceFile when a recording completes.
	 */
	private var duration = 0
	/**
	 * Chosen in the voice mode dialog; it tags the next uploaded voice in the editor.
	 */
	private var viewType = MultipleType.VOICE_ANALYSIS

	override fun initContentView(): AssignmentsActivityCorrectAddDetailBinding =
		AssignmentsActivityCorrectAddDetailBinding.inflate(layoutInflater)

	override fun initUiAndListener(savedInstanceState: Bundle?) {
		Component.inject(this)
		mViewBinding.apply {
			baseToolbar.setLeftBtnClick { finish() }
			// Sends the GET_RECORDER_INFO action to the recorder service as soon as the UI is
			// built.
			startService(Intent(this@AssignmentsCorrectAddDetailActivity, VoiceRecorderService::class.java).apply {
				action = VoiceRecorderService.GET_RECORDER_INFO
			})

			// Keeps the screen on so it does not lock during a recording.
			root.keepScreenOn = true
			// The dialog cannot be dismissed by the user, so only the upload and delete callbacks
			// close it.
			mPandaLoadingDialog = PandaLoadingDialog(this@AssignmentsCorrectAddDetailActivity).apply {
				setCancelable(false)
				setCanceledOnTouchOutside(false)
			}

			updateRecordingDuration(0)
			mPandaPhotoEditor = PandaPhotoEditor(
				this@AssignmentsCorrectAddDetailActivity, editLayout,
				detailMode = true, editorListener = this@AssignmentsCorrectAddDetailActivity
			)

			tvVoiceMode.setDrawable(
				0, ContextCompat.getDrawable(tvVoiceMode.context, R.drawable.assignments_ic_mike),
				AdaptScreenUtils.pt2Px(8f), AdaptScreenUtils.pt2Px(12f)
			)
			// The first label matches the default viewType, VOICE_ANALYSIS.
			tvVoiceMode.text = tvVoiceMode.context.resources.getStringArray(R.array.assignments_voice_mode)[0]

			btnRecorder.onClick(800) { requestRecorderVoicePermission(it) }
			btnConfirm.onClick(800) {
				if (isVoiceRecording) {
					toastTip(R.string.assignments_correct_voice_tip)
				} else mImagePath?.let { path ->
					if (mPandaPhotoEditor.getEditData().isEmpty()) {
						displayConfirmDialog(path)
					} else {
						uploadMarkData(path)
					}
				}
			}

			tvVoiceMode.onClick(800) { clickView ->
				DialogHelper.showVoiceModeDialog(
					this@AssignmentsCorrectAddDetailActivity, R.array.assignments_voice_mode
				) { pos ->
					viewType = when (pos) {
						0 -> MultipleType.VOICE_ANALYSIS
						1 -> MultipleType.VOICE_IDEAS
						2 -> MultipleType.VOICE_ANSWER
						else -> MultipleType.VOICE_ANALYSIS
					}
					clickView.text = viewType.text
				}
			}

			// These observers are bound to this activity's lifecycle, so service events only
			// update the UI while it is observing.
			LiveEventBus.get(VoiceRecorderService.VOICE_DURATION, Int::class.java).observe(
				this@AssignmentsCorrectAddDetailActivity
			) { value ->
				duration = value
				updateRecordingDuration(duration)
			}

			LiveEventBus.get(VoiceRecorderService.VOICE_STATUS, Boolean::class.java).observe(
				this@AssignmentsCorrectAddDetailActivity
			) { status ->
				isVoiceRecording = status
				updateRecordingButton(isVoiceRecording)
				if (!isVoiceRecording) {
					updateRecordingDuration(0)
				}
			}

			// The duration used here is whatever VOICE_DURATION last delivered before completion.
			LiveEventBus.get(VoiceRecorderService.VOICE_COMPLETE, String::class.java).observe(
				this@AssignmentsCorrectAddDetailActivity
			) { filePath ->
				updateRecordingDuration(0)
				updateRecordingButton(isRecording = false)
				mPandaLoadingDialog.show()
				uploadVoiceFile(viewType, filePath, duration)
			}

			ThreadUtils.runOnUiThreadDelayed({
				mImagePath?.let { editLayout.setImageResource(it) }
			}, 500)
		}
	}


	/**
	 * 录制语音权限
	 */
	private fun requestRecorderVoicePermission(btn: AppCompatImageButton) {
		PermissionHelper.requestVoice(object : PermissionHelper.OnPermissionGrantedListener {
			override fun onPermissionGranted() {
				btn.apply {
					// The button's selected state is the toggle: selecting starts the service, and
					// deselecting sends FINISH_RECORDER and resets the timer.
					isSelected = !isSelected
					if (isSelected) {
						startRecording()
					} else {
						finishRecording()
						updateRecordingDuration(0)
					}
				}
			}
		})
	}

	private fun updateRecordingDuration(duration: Int) {
		mViewBinding.tvDuration.run { text = formatDuration(duration) }
	}

	/**
	 * Hours appear only from 3600 seconds on: 3725 gives hour 1, min 2, sec 5, so "01:02:05",
	 * while 125 gives "02:05".
	 */
	private fun formatDuration(duration: Int): String {
		val stringBuilder = StringBuilder(8)
		val hour = duration / 3600
		val min = duration % 3600 / 60
		val sec = duration % 60

		if (duration >= 3600) {
			stringBuilder.append(String.format(Locale.getDefault(), "%02d", hour)).append(':')
		}

		return stringBuilder.append(String.format(Locale.getDefault(), "%02d", min)).append(':')
			.append(String.format(Locale.getDefault(), "%02d", sec)).toString()
	}

	private fun updateRecordingButton(isRecording: Boolean) {
		mViewBinding.btnRecorder.run { isSelected = isRecording }
	}

	private fun displayConfirmDialog(imagePath: String) {
		DialogHelper.showVoiceConfirmDialog(
			this@AssignmentsCorrectAddDetailActivity,
			R.string.assignments_correct_voice_dialog_title,
			R.string.assignments_correct_voice_dialog_message,
			R.string.assignments_correct_voice_dialog_positive,
			R.string.assignments_correct_voice_dialog_negative
		) { dialog ->
			dialog.dismiss()
			uploadMarkData(imagePath)
		}
	}

	private fun uploadMarkData(imagePath: String) {
		mPandaLoadingDialog.show()
		uploadImageFile(imagePath)
	}

	/**
	 * The service is killed only if a recording was in progress when leaving.
	 */
	override fun onBackPressed() {
		super.onBackPressed()
		if (isVoiceRecording) {
			killVoiceService()
		}
	}

	/**
	 * A plain start intent with no action begins recording.
	 */
	private fun startRecording() {
		startService(Intent(this, VoiceRecorderService::class.java))
	}

	private fun finishRecording() {
		Intent(this, VoiceRecorderService::class.java).apply {
			action = VoiceRecorderService.FINISH_RECORDER
			// Failures to start the service are ignored, so finishing never throws into the click
			// handler.
			try {
				startService(this)
			} catch (ignore: Exception) {
			}
		}
	}

	private fun stopRecording() {
		Intent(this, VoiceRecorderService::class.java).apply {
			action = VoiceRecorderService.STOP_RECORDER
			try {
				startService(this)
			} catch (ignore: Exception) {
			}
		}
	}


	private fun killVoiceService() {
		log("killVoiceService")
		Intent(this, VoiceRecorderService::class.java).apply {
			action = VoiceRecorderService.KILL_RECORDER
			try {
				startService(this)
			} catch (ignore: Exception) {
			}
		}
	}

	override fun onPause() {
		// Leaving the screen stops any recording and any voice playback.
		stopRecording()
		updateRecordingButton(isRecording = false)
		super.onPause()
		if (VoiceHelper.getInstance().isPlaying) {
			VoiceHelper.getInstance().stop()
		}
	}

	override fun onResume() {
		super.onResume()
		updateRecordingDuration(0)
	}

	override fun onVoiceClickListener(rootView: View, voicePath: String) {
		// Any playing voice is stopped, even a different one; a second tap is needed to play this
		// one.
		if (VoiceHelper.getInstance().isPlaying) {
			VoiceHelper.getInstance().stop()
		} else {
			VoiceHelper.getInstance().play(voicePath)
		}
	}

	override fun onAddViewListener(
		view: View, multipleType: MultipleType, numberOfAddedViews: Int, viewPercentX: Float, viewPercentY: Float
	) {
		log("onAddViewListener---viewType:${multipleType.type}  size:$numberOfAddedViews  ,translationX: $viewPercentX ,translationY: $viewPercentY")
	}

	override fun onRemoveViewListener(view: View, multipleType: MultipleType, numberOfAddedViews: Int) {
		log("onRemoveViewListener---viewType:${multipleType.type}  size:$numberOfAddedViews  ")
	}

	override fun onStartViewChangeListener(multipleType: MultipleType) {

	}

	override fun onStopViewChangeListener(
		multipleType: MultipleType, view: View, viewPercentX: Float, viewPercentY: Float
	) {
	}

	override fun onEditTextChangeListener(rootView: View, inputText: String) {
	}

	override fun onRemoveVoiceFile(
		view: View, multipleType: MultipleType, remoteKey: String?, voicePath: String?
	) {
		if (VoiceHelper.getInstance().isPlaying) {
			VoiceHelper.getInstance().stop()
		}
		// Deletion proceeds only after the user confirms in the dialog.
		DialogHelper.displayDeleteVoiceDialog(
			this@AssignmentsCorrectAddDetailActivity,
			R.string.assignments_correct_voice_delete
		) { isConfirm ->
			if (isConfirm) {
				mPandaLoadingDialog.show()
				deleteVoiceFile(view, multipleType, voicePath, remoteKey)
			}
		}
	}

	private fun uploadVoiceFile(viewType: MultipleType, voicePath: String, duration: Int) {
		val ossService = OssService(object : OnFileUploadListener {
			override fun onLoadPath(remotePath: String) {
			}

			// The editor is changed on the UI thread because upload callbacks may arrive on
			// another thread.
			override fun onSuccess(remotePath: String) {
				ThreadUtils.runOnUiThread {
					mPandaLoadingDialog.dismiss()
					mPandaPhotoEditor.addVoice(voicePath, remotePath, duration, viewType)

				}
			}

			override fun onError() {
				mPandaLoadingDialog.dismiss()
				log("语音上传失败")
				toast(getString(R.string.base_error))
			}

		})
		// The upload is asynchronous; the loading dialog stays up until a callback closes it.
		ossService.asyncPutFile(UploadFileType.TASK_VOICE, voicePath)
	}

	private fun uploadImageFile(imagePath: String) {
		val ossService = OssService(object : OnFileUploadListener {
			override fun onLoadPath(remotePath: String) {
			}

			override fun onSuccess(remotePath: String) {
				ThreadUtils.runOnUiThread {
					val editData = mPandaPhotoEditor.getEditData()
					// Only fields marked with Gson's Expose annotation end up in the JSON.
					val data = GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(editData)
					// The image's remote path comes from OSS, so the detail is only posted after
					// the image upload succeeds.
					uploadAssignmentsData(data, remotePath)
				}
			}

			override fun onError() {
				log("图片上传失败")
				mPandaLoadingDialog.dismiss()
				toast(getString(R.string.base_error))
			}

		})
		ossService.asyncPutFile(UploadFileType.TASK_IMAGE, imagePath)
	}

	private fun deleteVoiceFile(
		rootView: View, viewType: MultipleType, voicePath: String?, remotePath: String?
	) {
		// The local recording is removed first, whatever happens to the remote copy.
		if ((voicePath != null) && File(voicePath).exists()) {
			File(voicePath).delete()
		}


		if (remotePath != null) {
			val ossService = OssService()
			// The voice view is removed from the editor only after the remote file is deleted.
			ossService.deleteFile(remotePath, object : OnFileDeleteListener {
				override fun onSuccess() {
					log("文件删除成功")
					ThreadUtils.runOnUiThread {
						mPandaLoadingDialog.dismiss()
						mPandaPhotoEditor.voiceUndo(rootView, viewType)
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

	private fun uploadAssignmentsData(data: String, remotePath: String) {
		log("detail data: $data")
		lifecycleScope.launch {
			// Nothing is sent if there is no account service or it returns no user status.
			val status = mAccountService?.userStatus() ?: return@launch
			mSquareViewModel.uploadAssignmentsDetail(
				mAccountService?.userId,
				mAssignmentsId,
				mAssignmentsImageId,
				remotePath,
				data,
				status
			).observe(this@AssignmentsCorrectAddDetailActivity) { result ->
				if (result is ApiResult.Success) {
					val detailId = result.value
					mPandaLoadingDialog.dismiss()
					Intent().apply {
						// The caller reads the new detail id from the result under this key.
						putExtra("assignments_detail_id", detailId)
						setResult(Activity.RESULT_OK, this)
						finish()
					}
				}
				if (result is ApiResult.Failure) {
					mPandaLoadingDialog.dismiss()
					toast(result.throwable.message)
				}
			}
		}
	}

	/**
	 * The editor is never put in undo mode from this screen.
	 */
	override fun isUndoMode(): Boolean {
		return false
	}
}
