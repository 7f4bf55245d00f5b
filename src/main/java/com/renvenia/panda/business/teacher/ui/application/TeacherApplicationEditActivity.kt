package com.renvenia.panda.business.teacher.ui.application

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.PathUtils
import com.renvenia.panda.base.BaseActivity
import com.renvenia.panda.base.component.AccountService
import com.renvenia.panda.base.component.TeacherRouter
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
import com.renvenia.panda.business.teacher.data.model.entity.GradeEntity
import com.renvenia.panda.business.teacher.data.model.entity.SubjectEntity
import com.renvenia.panda.business.teacher.data.request.TeacherRequest
import com.renvenia.panda.business.teacher.databinding.TeacherActivityApplicationEditBinding
import com.xiaojinzi.component.Component
import com.xiaojinzi.component.impl.Router
import com.xiaojinzi.component.impl.RouterErrorResult
import com.xiaojinzi.component.impl.RouterResult
import com.xiaojinzi.component.support.CallbackAdapter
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

/**
 * 老师认证申请填写页面
 *
 * Collects the application form, uploads the avatar and certificates to OSS and submits them. On
 * success the success page is opened and this page ends with RESULT_OK, which the description
 * page waits for.
 */
class TeacherApplicationEditActivity : BaseActivity<TeacherActivityApplicationEditBinding>() {

    // 由 Component.inject 注入，上次申请是否失败（重新提交）
    @JvmField
    var mIsLastFail: Boolean = false

    /**
     * Injected by Component.inject; submit() reads the current account from it and tolerates it
     * being null.
     */
    @JvmField
    var mAccountService: AccountService? = null

    private val mApplicationViewModel by viewModel<ApplicationViewModel>()

    // Filled field by field as the user picks and uploads; the text fields are read on submit.
    private val mTeacherRequest = TeacherRequest()

    /**
     * Empty means not yet loaded: the first tap fetches the list and opens the dialog once it
     * arrives.
     */
    private var mSubjectList: List<SubjectEntity> = emptyList()

    private var mGradeList: List<GradeEntity> = emptyList()

    // Which image the running pick, crop and upload is for.
    private var mImageType = IMAGE_AVATAR

    override fun initContentView(): TeacherActivityApplicationEditBinding {
        return TeacherActivityApplicationEditBinding.inflate(layoutInflater)
    }

    override fun initUiAndListener(savedInstanceState: Bundle?) {
        // Fills mIsLastFail and mAccountService; both are read only after this point.
        Component.inject(this)

        mViewBinding.baseToolbar.setLeftBtnClick {
            finish()
        }

        mViewBinding.ivAvatar.onClick {
            requestStoragePermission(IMAGE_AVATAR)
        }

        mViewBinding.tvGenderValue.onClick {
            DialogHelper.displayGenderDialog(this@TeacherApplicationEditActivity) { gender, text ->
                // The first value is the picked index, sent as sex like on the account page.
                mTeacherRequest.gender = gender.toIntOrNull() ?: 0
                mViewBinding.tvGenderValue.text = text
            }
        }

        mViewBinding.tvSubjectValue.onClick {
            // While the list is still empty, every tap starts another request; a failed load only
            // shows a toast, so a later tap tries again.
            if (mSubjectList.isEmpty()) {
                loadSubject()
            } else {
                displaySubjectDialog()
            }
        }

        mViewBinding.tvGradeValue.onClick {
            if (mGradeList.isEmpty()) {
                loadGrade()
            } else {
                displayGradeDialog()
            }
        }

        mViewBinding.ivEducationCard.onClick {
            requestStoragePermission(IMAGE_EDUCATION)
        }

        mViewBinding.ivTeacherCard.onClick {
            requestStoragePermission(IMAGE_TEACHER)
        }

        mViewBinding.ivTeacherOther.onClick {
            requestStoragePermission(IMAGE_OTHER)
        }

        mViewBinding.btnSubmit.onClick {
            submit()
        }
    }

    /**
     * 获取学科
     */
    private fun loadSubject() {
        // observe ties the result to this activity's lifecycle, so it is not delivered after the
        // page is destroyed.
        lifecycleScope.launch {
            mApplicationViewModel.getSubject().observe(this@TeacherApplicationEditActivity) {
                if (it is ApiResult.Success) {
                    mSubjectList = it.value
                    displaySubjectDialog()
                    log("获取学科--ui-success>")
                }
                if (it is ApiResult.Failure) {
                    toastTip(it.throwable.localizedMessage)
                    log("获取学科--ui->${it.throwable.localizedMessage}")
                }
            }
        }
    }

    /**
     * 获取年级
     */
    private fun loadGrade() {
        lifecycleScope.launch {
            mApplicationViewModel.loadGradeNetwork().observe(this@TeacherApplicationEditActivity) {
                if (it is ApiResult.Success) {
                    // A null list counts as empty, and displayGradeDialog then opens nothing.
                    mGradeList = it.value.orEmpty()
                    displayGradeDialog()
                    log("获取年级--ui-success>")
                }
                if (it is ApiResult.Failure) {
                    toastTip(it.throwable.localizedMessage)
                    log("获取年级--ui->${it.throwable.localizedMessage}")
                }
            }
        }
    }

    private fun displaySubjectDialog() {
        if (mSubjectList.isEmpty()) {
            return
        }
        DialogHelper.displaySubjectDialog(this, mSubjectList.map { it.name }) { position, subject ->
            mSubjectList.getOrNull(position)?.let {
                mTeacherRequest.subject = it.id.toString()
                mViewBinding.tvSubjectValue.text = subject
            }
        }
    }

    private fun displayGradeDialog() {
        if (mGradeList.isEmpty()) {
            return
        }
        DialogHelper.displayGradeDialog(this, mGradeList.map { it.name }) { array ->
            val grades = array.toList().mapNotNull { mGradeList.getOrNull(it) }
            // Several grades go to the server as comma separated ids; none leaves grade unset.
            mTeacherRequest.grade = if (grades.isEmpty()) null else grades.joinToString(",") { it.id.toString() }
            mViewBinding.tvGradeValue.text = grades.joinToString(",") { it.name }
        }
    }

    /**
     * 提交认证信息
     */
    private fun submit() {
        val account = mAccountService?.account?.value
        // Without a loaded account, userId, user_id and mobile are left empty.
        val userId = account?.id.orEmpty()

        mTeacherRequest.apply {
            // Typed fields are trimmed, and a missing text becomes an empty string.
            nickname = mViewBinding.etNickname.text?.toString()?.trim().orEmpty()
            name = mViewBinding.etName.text?.toString()?.trim().orEmpty()
            id = mViewBinding.etId.text?.toString()?.trim().orEmpty()
            phone = mViewBinding.etPhone.text?.toString()?.trim().orEmpty()
            // mobile is the account's phone number, while phone is the number typed into the form.
            mobile = account?.phone.orEmpty()
            user_id = userId
        }

        lifecycleScope.launch {
            // The view model checks the form first (avatar, names, subject, grade, an 18
            // character ID number, phone, education certificate) and reports the first missing
            // item as a Failure, so nothing is sent then.
            mApplicationViewModel.uploadTeacherInfo(userId, mTeacherRequest.copy(), mIsLastFail)
                .observe(this@TeacherApplicationEditActivity) {
                    if (it is ApiResult.Success) {
                        log("提交认证信息--ui-success>")
                        redirectSuccessPage()
                    }
                    if (it is ApiResult.Failure) {
                        toastTip(it.throwable.localizedMessage)
                        log("提交认证信息--ui->${it.throwable.localizedMessage}")
                    }
                }
        }
    }

    /**
     * The application is already sent here, so this page ends with RESULT_OK however the success
     * page is left.
     */
    private fun redirectSuccessPage() {
        Router.withApi(TeacherRouter::class.java)
            .toApplicationSuccessView(this, object : CallbackAdapter() {
                override fun onSuccess(result: RouterResult) {
                    super.onSuccess(result)
                    setResult(Activity.RESULT_OK)
                    finish()
                }

                // Still RESULT_OK: the application was sent even if the success page could not be
                // opened.
                override fun onError(errorResult: RouterErrorResult) {
                    super.onError(errorResult)
                    log("跳转申请成功页面--ui->${errorResult.error.message}")
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            })
    }

    private fun requestStoragePermission(imageType: Int) {
        // Storage and camera are both requested because the picker allows taking a photo as well
        // as choosing one.
        PermissionHelper.requestStorageAndCamera(object : PermissionHelper.OnPermissionGrantedListener {
            override fun onPermissionGranted() {
                // Set only once permission is granted, so a refused request leaves the previous
                // type in place.
                mImageType = imageType
                // maxSelectable(1) means at most one image comes back, which is why only the first
                // result is read.
                Matisse.from(this@TeacherApplicationEditActivity)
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

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick or crop changes nothing; the image shown and the key in the request
        // stay as before.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                REQUEST_CODE_SELECT_IMAGE -> {
                    val originUri = Matisse.obtainResult(data).firstOrNull() ?: return
                    // Each crop writes a new file named by the current time in milliseconds, so
                    // earlier crops are not overwritten.
                    val destination = Uri.fromFile(
                        File(
                            PathUtils.getExternalAppPicturesPath(),
                            "${System.currentTimeMillis()}.png"
                        )
                    )

                    // Only the avatar gets the round crop frame; certificates are cropped freely.
                    val isAvatar = mImageType == IMAGE_AVATAR
                    val options = UCrop.Options().apply {
                        setCircleDimmedLayer(isAvatar)
                        setHideBottomControls(true)
                        // PNG output matches the .png name of the destination file.
                        setCompressionFormat(Bitmap.CompressFormat.PNG)
                        setStatusBarColor(Color.BLACK)
                        setToolbarColor(Color.BLACK)
                        setToolbarWidgetColor(Color.WHITE)
                        setFreeStyleCropEnabled(!isAvatar)
                    }
                    UCrop.of(originUri, destination)
                        .withOptions(options)
                        .start(this)
                }
                UCrop.REQUEST_CROP -> {
                    // No output URI means nothing is compressed or uploaded.
                    val output = data?.let { UCrop.getOutput(it) }
                    output?.let { compressImage(it) }
                }
            }
        }
    }

    /**
     * 压缩图片
     */
    private fun compressImage(imageUri: Uri) {
        // ignoreBy(70) leaves files under 70 KB uncompressed, and paths the filter rejects, blank
        // or ending in .gif, are not compressed either.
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

                override fun onSuccess(file: File) {
                    logd("compressImage path is ${file.absolutePath}", "image")
                    // mImageType is read when compression ends, not when the pick began.
                    uploadImage(mImageType, file.absolutePath)
                }

                override fun onError(e: Throwable) {
                    // A failed compression is only logged; no upload starts and no message is
                    // shown.
                    logd("compressImage error is ${e.message}", "image")
                }
            })
            .launch()
    }

    /**
     * 上传图片
     */
    private fun uploadImage(imageType: Int, path: String) {
        // Every type but the avatar is uploaded as a certificate.
        val fileType = if (imageType == IMAGE_AVATAR) {
            UploadFileType.AVATAR_TEACHER
        } else {
            UploadFileType.TEACHER_CERTIFICATE
        }
        OssService(object : OnFileUploadListener {
            // OSS calls back on its own thread; the stored object key is what the server gets,
            // and the local file is shown once the upload has succeeded.
            override fun onSuccess(remotePath: String) {
                runOnUiThread {
                    displayImage(imageType, remotePath, path)
                }
            }

            override fun onError() {
                runOnUiThread {
                    toast(getString(R.string.base_error))
                }
            }

            override fun onLoadPath(remotePath: String) {

            }
        }).asyncPutFile(fileType, path)
    }

    /**
     * The request keeps the OSS key while the view shows the local file; an unknown type changes
     * nothing.
     */
    private fun displayImage(imageType: Int, remotePath: String, localPath: String) {
        when (imageType) {
            IMAGE_AVATAR -> {
                mTeacherRequest.avatar = remotePath
                mViewBinding.ivAvatar.loadImage(localPath)
            }
            IMAGE_EDUCATION -> {
                mTeacherRequest.educationImage = remotePath
                mViewBinding.ivEducationCard.loadImage(localPath)
            }
            IMAGE_TEACHER -> {
                mTeacherRequest.teacherImage = remotePath
                mViewBinding.ivTeacherCard.loadImage(localPath)
            }
            IMAGE_OTHER -> {
                mTeacherRequest.otherImage = remotePath
                mViewBinding.ivTeacherOther.loadImage(localPath)
            }
        }
    }

    companion object {
        /**
         * Must not clash with UCrop.REQUEST_CROP, since both are matched in the same when block.
         */
        const val REQUEST_CODE_SELECT_IMAGE = 2333

        /**
         * These values only need to be distinct; they travel through mImageType into uploadImage
         * and displayImage.
         */
        private const val IMAGE_AVATAR = 0 // 头像
        private const val IMAGE_EDUCATION = 1 // 学历证书
        private const val IMAGE_TEACHER = 2 // 教师资格证
        private const val IMAGE_OTHER = 3 // 其他证件
    }
}
