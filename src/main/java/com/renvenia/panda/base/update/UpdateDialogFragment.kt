package com.renvenia.panda.base.update

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import com.renvenia.panda.base.R
import com.renvenia.panda.base.databinding.BaseDalogUpdateBinding
import com.renvenia.panda.base.entity.AppUpdateEntity
import com.renvenia.panda.base.entity.AppUpdateLevel
import com.renvenia.panda.base.onClick
import com.renvenia.panda.base.utils.core.loge

import java.io.File

import kotlin.math.roundToInt

/**
 * 版本更新弹框
 *
 * The update info comes in the arguments under "update_info". The update button binds
 * DownloadService and starts the download with this dialog as the callback, so progress is shown
 * in the NumberProgressBar. A FORCE update hides the ignore and close controls and cannot be
 * cancelled.
 */
class UpdateDialogFragment : DialogFragment(), DownloadCallback {

    companion object {
        private const val UPDATE_INFO = "update_info"

        /**
         * args should carry the AppUpdateEntity under "update_info"; without it the dialog
         * dismisses itself in onViewCreated.
         */
        fun newInstance(args: Bundle): UpdateDialogFragment {
            return UpdateDialogFragment().apply {
                arguments = args
            }
        }
    }

    private var mViewBinding: BaseDalogUpdateBinding? = null

    private var mAppUpdateEntity: AppUpdateEntity? = null

    // Kept after the first bind, so a retry after an error starts again without binding twice.
    private var mDownloadBinder: DownloadService.DownloadBinder? = null

    // Set when the download finished; a FORCE update stays open and installs this file.
    private var mApkFile: File? = null

    // True from the update click until the download reports an error or its end.
    private var mIsDownloading = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.Panda_Dialog_Transparent)
        mAppUpdateEntity = arguments?.getParcelable(UPDATE_INFO)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without a parent; the dialog window supplies the layout.
        mViewBinding = BaseDalogUpdateBinding.inflate(inflater)
        return mViewBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val entity = mAppUpdateEntity
        // Without update info there is nothing to show, so the dialog closes.
        if (entity == null) {
            dismissAllowingStateLoss()
            return
        }

        val isForce = entity.level == AppUpdateLevel.FORCE
        // A forced update can be left neither by back nor by an outside tap.
        isCancelable = !isForce

        mViewBinding?.apply {
            tvTitle.text = getString(R.string.base_update_app, entity.versionName)
            tvUpdateInfo.text = entity.content

            // Counts in percent, matching onProgress and setMax.
            progress.max = 100
            progress.progress = 0
            progress.isVisible = false
            btnUpdate.isVisible = true

            // Only an IGNORE update may be skipped; only a FORCE update cannot be closed.
            tvIgnore.isVisible = entity.level == AppUpdateLevel.IGNORE
            llClose.isVisible = !isForce

            tvIgnore.onClick {
                dismiss()
            }

            ivClose.onClick {
                dismiss()
            }

            // Once a FORCE download has finished, the button installs that file instead of
            // downloading again.
            btnUpdate.onClick {
                val file = mApkFile
                if (file != null) {
                    AppUtils.installApp(file)
                } else {
                    startDownload()
                }
            }
        }
    }

    /**
     * 下载最新的版本
     */
    private fun startDownload() {
        // Set before binding, so onStart shows the progress bar even if it runs before the service
        // connects.
        mIsDownloading = true
        mViewBinding?.apply {
            progress.progress = 0
            btnUpdate.isVisible = false
            progress.isVisible = true
        }
        // A binder from an earlier bind starts the retry directly.
        val binder = mDownloadBinder
        if (binder != null) {
            mAppUpdateEntity?.let { binder.start(it, this) }
            return
        }
        // Bound with the application context, as in the settings page, so the download outlives
        // this dialog.
        Utils.getApp().run {
            // The download itself is started in onServiceConnected.
            DownloadService.bindService(applicationContext, mConnection)
        }
    }

    /**
     * 服务连接
     */
    private val mConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            //绑定成功，立马下载最新的版本
            if (service is DownloadService.DownloadBinder) {
                // Kept so that later retries skip binding.
                mDownloadBinder = service
                mAppUpdateEntity?.let { service.start(it, this@UpdateDialogFragment) }
            }
        }

        override fun onServiceDisconnected(name: ComponentName) {
            // Cleared so the next startDownload binds again.
            mDownloadBinder = null
        }
    }

    /**
     * Both Fragment.onStart and DownloadCallback.onStart land here. The lifecycle needs super
     * (DialogFragment.onStart only shows its dialog again, so a second call is harmless), and the
     * progress bar replaces the button only once a download was asked for.
     */
    override fun onStart() {
        super.onStart()
        if (mIsDownloading) {
            mViewBinding?.apply {
                btnUpdate.isVisible = false
                progress.isVisible = true
            }
        }
    }

    /**
     * totalSize is ignored; the bar max stays 100.
     */
    override fun setMax(totalSize: Long) {
        // DownloadService reports progress as a fraction, so the bar counts in percent.
        mViewBinding?.progress?.max = 100
    }

    override fun onProgress(progress: Float, totalSize: Long) {
        // progress is a fraction from 0 to 1, e.g. 0.456 becomes 46.
        mViewBinding?.progress?.progress = (progress * 100).roundToInt()
    }

    override fun onError(msg: String) {
        // DownloadService already shows the error toast; the button comes back for a retry.
        msg.loge("update")
        mIsDownloading = false
        mViewBinding?.apply {
            progress.isVisible = false
            btnUpdate.isVisible = true
        }
    }

    override fun onFinish(file: File) {
        mIsDownloading = false
        // DownloadService starts the install itself. A FORCE update keeps the dialog open, with
        // the button installing the downloaded file again.
        if (mAppUpdateEntity?.level == AppUpdateLevel.FORCE) {
            mApkFile = file
            mViewBinding?.apply {
                // Shows a full bar even if the last progress report was below 100.
                progress.progress = progress.max
                progress.isVisible = false
                btnUpdate.isVisible = true
            }
        } else {
            // Allows state loss, since the download can finish after the fragment's state was
            // saved.
            dismissAllowingStateLoss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views; callbacks arriving later find no binding and change nothing.
        mViewBinding = null
    }

}
