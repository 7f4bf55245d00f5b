/*
 * Shows the signed-in teacher's profile and lets the user change gender and avatar here, while
 * name and nickname edits open other screens through TeacherRouter. Account data comes from the
 * injected AccountService's observable account and is written into the rows by displayAccountInfo.
 * An avatar change runs as a chain: permission request, Matisse picker, uCrop circular crop, Luban
 * compression, OSS upload, then requestEditAccount with the uploaded path. Every edit goes through
 * AccountViewModel, and on success the returned value is passed to AccountService.accountLogin.
 */
package com.renvenia.panda.business.teacher.ui.account

import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.PathUtils
import com.renvenia.panda.base.BaseActivity
import com.renvenia.panda.base.component.AccountService
import com.renvenia.panda.base.component.TeacherRouter
import com.renvenia.panda.base.entity.PandaAccountEntity
import com.renvenia.panda.base.helper.DialogHelper
import com.renvenia.panda.base.helper.OnFileUploadListener
import com.renvenia.panda.base.helper.OssService
import com.renvenia.panda.base.helper.PermissionHelper
import com.renvenia.panda.base.helper.UploadFileType
import com.renvenia.panda.base.helper.loadImage
import com.renvenia.panda.base.network.ApiResult
import com.renvenia.panda.base.onClick
import com.renvenia.panda.base.utils.core.logd
import com.renvenia.panda.business.teacher.R
import com.renvenia.panda.business.teacher.data.request.EditAccountRequest
import com.renvenia.panda.business.teacher.data.request.EditType
import com.renvenia.panda.business.teacher.databinding.TeacherActivityAccountBinding
import com.xiaojinzi.component.Component
import com.xiaojinzi.component.impl.Router
import com.yalantis.ucrop.UCrop
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine
import com.zhihu.matisse.internal.entity.CaptureStrategy
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener
import java.io.File
import java.util.Locale

class TeacherAccountActivity : BaseActivity<TeacherActivityAccountBinding>() {

    @JvmField
    var mAccountService: AccountService? = null

    private val mAccountViewModel by viewModel<AccountViewModel>()

    override fun initContentView(): TeacherActivityAccountBinding {
        return TeacherActivityAccountBinding.inflate(layoutInflater)
    }

    override fun initUiAndListener(savedInstanceState: Bundle?) {
        // Must run before the observer below is registered, otherwise mAccountService is still
        // null and no account is ever displayed.
        Component.inject(this)

        mViewBinding.baseToolbar.setLeftBtnClick {
            finish()
        }

        // Observed with this activity as lifecycle owner, so updates stop when it is destroyed; a
        // null account leaves the previous values on screen.
        mAccountService?.account?.observe(this) {
            it?.let(::displayAccountInfo)
        }

        mViewBinding.layoutUserAvatar.onClick {
            requestStoragePermission()
        }

        mViewBinding.layoutUserName.onClick {
            Router.withApi(TeacherRouter::class.java).toEditNameView(this)
        }

        mViewBinding.layoutUserNickname.onClick {
            Router.withApi(TeacherRouter::class.java).toEditNicknameView(this)
        }

        mViewBinding.layoutUserGender.onClick {
            // Only the first callback argument is used; an empty userId is sent when the service
            // or its userId is missing.
            DialogHelper.displayGenderDialog(this) { gender, _ ->
                requestEditAccount(EditType.GANDER, gender, mAccountService?.userId.orEmpty())
            }
        }
    }

    /**
     * Maps coded fields to labels: gender 1 shows female, 2 male, and any other value shows
     * undisclosed; courseId "1", "2" and "3" show Chinese, math and English, and anything else
     * shows an empty string.
     */
    private fun displayAccountInfo(entity: PandaAccountEntity) {
        mViewBinding.layoutUserName.rightText = (entity.name)
        mViewBinding.layoutUserNickname.rightText = (entity.nickname)

        mViewBinding.layoutUserGender.rightText = (
            if (entity.gender == 1) "女"
            else if (entity.gender == 2) "男"
            else "保密"
        )

        mViewBinding.layoutUserAvatar.getRightView()
            .loadImage(entity.avatar, circleCrop = true)
        mViewBinding.layoutUserSubject.rightText = (
            when (entity.courseId) {
                "1" -> "语文"
                "2" -> "数学"
                "3" -> "英语"
                else -> ""
            }
        )
        // gradeId is shown as it is, with no mapping.
        mViewBinding.layoutUserGrade.rightText = (entity.gradeId)
    }

    private fun requestStoragePermission() {
        // The picker opens only from the granted callback; if permission is refused, nothing
        // happens.
        PermissionHelper.requestStorageAndCamera(object : PermissionHelper.OnPermissionGrantedListener {
            override fun onPermissionGranted() {
                // Configured for a single still image with in-picker camera capture, where the
                // capture strategy points at this app's file provider authority; the result
                // returns to onActivityResult under REQUEST_CODE_SELECT_IMAGE.
                Matisse.from(this@TeacherAccountActivity)
                    .choose(MimeType.ofImage(), false)
                    .countable(true)
                    .capture(true)
                    .captureStrategy(
                        CaptureStrategy(
                            false,
                            getString(R.string.base_provider_path, AppUtils.getAppPackageName())
                        )
                    )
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

    /**
     * Shared by the gender and avatar edits; editType.field names the server field and value is
     * the new content.
     */
    private fun requestEditAccount(editType: EditType, value: String, userId: String) {
        lifecycleScope.launch {
            val editAccountRequest = EditAccountRequest(editType.field, value)
            // Each call adds a fresh observer to the LiveData that the view model returns, tied to
            // this activity's lifecycle.
            mAccountViewModel.editAccount(editAccountRequest, userId).observe(this@TeacherAccountActivity) { result ->
                if (result is ApiResult.Success) {
                    val value = result.value
                    // On success, the returned value is handed back to the account service.
                    mAccountService?.accountLogin(value)
                    toast(getString(R.string.teacher_edit_success))
                    log("账号--ui->" + value)
                }
                if (result is ApiResult.Failure) {
                    val throwable = result.throwable
                    toastTip(throwable.localizedMessage)
                    log("账号--ui->" + throwable.localizedMessage)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results from either the picker or the cropper are ignored.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                REQUEST_CODE_SELECT_IMAGE -> {
                    // With maxSelectable(1), the first entry is the one picked image.
                    val originUri = Matisse.obtainResult(data)[0]
                    // The timestamp name gives each crop its own file in the app's external
                    // pictures folder, so earlier crops are not overwritten.
                    val destination = Uri.fromFile(
                        File(
                            PathUtils.getExternalAppPicturesPath(),
                            "${System.currentTimeMillis()}.png"
                        )
                    )

                    // Circle overlay with free-style cropping turned off keeps the crop at a fixed
                    // frame for a round avatar, saved as PNG to match the file name.
                    val options = UCrop.Options().apply {
                        setCircleDimmedLayer(true)
                        setHideBottomControls(true)
                        setCompressionFormat(Bitmap.CompressFormat.PNG)
                        setStatusBarColor(Color.BLACK)
                        setToolbarColor(Color.BLACK)
                        setToolbarWidgetColor(Color.WHITE)
                        setFreeStyleCropEnabled(false)
                    }
                    UCrop.of(originUri, destination)
                        .withOptions(options)
                        .start(this)
                }
                // The cropped file's Uri comes from the returned intent; a null output stops the
                // chain here.
                UCrop.REQUEST_CROP -> {
                    val output = UCrop.getOutput(data!!)
                    output?.let { compressImage(it) }
                }
            }
        }
    }

    /**
     * 压缩图片
     */
    private fun compressImage(imageUri: Uri) {
        // Inputs at or below 70 KB are kept as they are; the filter lets Luban compress only
        // non-empty paths that do not end in .gif, matched without regard to case.
        Luban.with(this)
            .load(imageUri)
            .ignoreBy(70)
            .setTargetDir(PathUtils.getExternalAppPicturesPath())
            .filter { path ->
                !TextUtils.isEmpty(path) &&
                        !path.lowercase(Locale.getDefault()).endsWith(".gif")
            }
            .setCompressListener(object : OnCompressListener {
                override fun onStart() {
                    logd("compressImage is start", "image")
                }

                // Compression success is the only path to the upload; an error is just logged, so
                // the avatar stays unchanged.
                override fun onSuccess(file: File) {
                    logd("compressImage path is ${file.absolutePath}", "image")
                    uploadImage(file.absolutePath)
                }

                override fun onError(e: Throwable) {
                    logd("compressImage error is ${e.message}", "image")
                }
            })
            .launch()
    }

    private fun uploadImage(path: String) {
        // The uploaded file's savePath, not the local path, is what is stored as the new avatar.
        OssService(object : OnFileUploadListener {
            override fun onSuccess(savePath: String) {
                requestEditAccount(EditType.AVATAR, savePath, mAccountService?.userId.orEmpty())
            }

            // An upload failure only shows the generic error toast; no edit request is sent.
            override fun onError() {
                toast(getString(R.string.base_error))
            }

            override fun onLoadPath(imagePath: String) {

            }
        }).asyncPutFile(UploadFileType.AVATAR, path)
    }

    companion object {
        /**
         * Picker request code; it must differ from UCrop.REQUEST_CROP so that both branches in
         * onActivityResult can be told apart.
         */
        const val REQUEST_CODE_SELECT_IMAGE = 2333
    }
}
