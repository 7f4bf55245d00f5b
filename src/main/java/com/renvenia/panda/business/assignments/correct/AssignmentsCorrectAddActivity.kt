/*
 * Lets a user pick or photograph one image, compresses it, and opens the correction detail screen
 * with the compressed file. A throttled tap on the add area asks for storage and camera
 * permission, then launches the picker. onActivityResult takes the single chosen path, shows a
 * blocking loading dialog and hands the path to compressImage. compressImage dismisses the dialog
 * when compression ends; on success redirectDetailPage routes onward, and when that route succeeds
 * this screen returns RESULT_OK with the detail screen's Intent to its caller and finishes.
 */
package com.renvenia.panda.business.assignments.correct

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.TextUtils
import android.widget.Checkable
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.PathUtils
import com.renvenia.panda.base.BaseActivity
import com.renvenia.panda.base.component.AssignmentsRouter
import com.renvenia.panda.base.helper.PermissionHelper
import com.renvenia.panda.base.lastClickTime
import com.renvenia.panda.base.utils.core.logd
import com.renvenia.panda.base.widget.loading.PandaLoadingDialog
import com.renvenia.panda.business.assignments.R
import com.renvenia.panda.business.assignments.databinding.AssignmentsActivityCorrectAddBinding
import com.xiaojinzi.component.Component
import com.xiaojinzi.component.impl.BiCallback
import com.xiaojinzi.component.impl.Router
import com.xiaojinzi.component.impl.RouterResult
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine
import com.zhihu.matisse.internal.entity.CaptureStrategy
import java.io.File
import java.util.Calendar
import java.util.Locale
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

/**
 * Holds the ids passed on to the detail screen; both stay 0 unless set.
 */
class AssignmentsCorrectAddActivity : BaseActivity<AssignmentsActivityCorrectAddBinding>() {

    @JvmField
    var mAssignmentsId: Int = 0

    @JvmField
    var mAssignmentsImageId: Int = 0

    private lateinit var mPandaLoadingDialog: PandaLoadingDialog

    override fun initContentView(): AssignmentsActivityCorrectAddBinding {
        return AssignmentsActivityCorrectAddBinding.inflate(layoutInflater)
    }

    override fun initUiAndListener(savedInstanceState: Bundle?) {
        // Injection runs first, so the id fields are in place before any listener reads them.
        Component.inject(this)
        mViewBinding.baseToolbar.setLeftBtnClick { finish() }
        // Not cancelable by back or outside touch, so every path after show must dismiss it.
        mPandaLoadingDialog = PandaLoadingDialog(this).apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
        mViewBinding.layoutAdd.apply {
            setOnClickListener {
                // 800ms 内防止重复点击
                val currentTime = Calendar.getInstance().timeInMillis
                // A tap counts only if more than 800 ms passed since the last accepted one, or the
                // view is Checkable; e.g. last at 1000 ms and a tap at 1500 ms gives 500, which is
                // ignored.
                if (currentTime - lastClickTime > 800L || this is Checkable) {
                    lastClickTime = currentTime
                    requestStoragePermission()
                }
            }
        }
    }

    /**
     * 请求存储权限
     */
    fun requestStoragePermission() {
        PermissionHelper.requestStorageAndCamera(object : PermissionHelper.OnPermissionGrantedListener {
            override fun onPermissionGranted() {
                // The picker is only launched once both permissions are granted; maxSelectable(1)
                // limits the result to a single path.
                Matisse.from(this@AssignmentsCorrectAddActivity)
                    .choose(MimeType.ofImage(), false)
                    .countable(true)
                    .capture(true)
                    .captureStrategy(CaptureStrategy(false, getString(R.string.base_provider_path, AppUtils.getAppPackageName())))
                    .maxSelectable(1)
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    .showSingleMediaType(true)
                    .originalEnable(false)
                    .thumbnailScale(0.85f)
                    .imageEngine(GlideEngine())
                    .showPreview(false)
                    .forResult(REQUEST_CODE_SELECT_IMAGE)
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker or any other non-OK result leaves the screen unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            REQUEST_CODE_SELECT_IMAGE -> {
                // Index 0 is safe to read because at most one image can be selected.
                val photoPath = Matisse.obtainPathResult(data)[0]
                mPandaLoadingDialog.show()
                compressImage(photoPath)
            }
        }
    }

    /**
     * 压缩图片
     */
    private fun compressImage(photoPath: String) {
        // Files under 70 KB are not compressed, and the filter keeps empty paths and GIFs out of
        // compression; output goes to the app's external pictures directory.
        Luban.with(this)
            .load(photoPath)
            .ignoreBy(70)
            .setTargetDir(PathUtils.getExternalAppPicturesPath())
            .filter { path ->
                !TextUtils.isEmpty(path) &&
                        !(path!!.lowercase(Locale.getDefault()).endsWith(".gif"))
            }
            .setCompressListener(object : OnCompressListener {
                override fun onStart() {
                    logd("compressImage is start", tag = "image")
                }

                // Dismiss before navigating so the dialog does not stay over the next screen.
                override fun onSuccess(file: File) {
                    mPandaLoadingDialog.dismiss()
                    logd("compressImage path is ${file.absolutePath}", tag = "image")
                    redirectDetailPage(file.absolutePath)
                }

                // On failure the dialog is closed and the user stays here to try again; nothing is
                // routed.
                override fun onError(e: Throwable) {
                    mPandaLoadingDialog.dismiss()
                    logd("compressImage error is ${e.message}", tag = "image")
                }
            }).launch()
    }

    /**
     * 跳转到批改详情界面
     */
    private fun redirectDetailPage(imagePath: String) {
        Router.withApi(AssignmentsRouter::class.java)
            .toCorrectDetailView(
                this,
                mAssignmentsId,
                mAssignmentsImageId,
                imagePath,
                object : BiCallback.BiCallbackAdapter<Intent>(){
                    // Forwards the detail screen's result Intent to this screen's caller, then
                    // closes.
                    override fun onSuccess(result: RouterResult, data: Intent) {
                        super.onSuccess(result, data)
                        setResult(Activity.RESULT_OK, data)
                        finish()
                    }
                }
            )
    }

    companion object {

        /**
         * Matches the picker's result in onActivityResult.
         */
        const val REQUEST_CODE_SELECT_IMAGE: Int = 3000

    }

}
