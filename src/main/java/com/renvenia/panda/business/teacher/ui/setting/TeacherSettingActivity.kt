/*
 * Settings screen for teachers that handles logout, app update checks, cache size display and
 * clearing, and opening the about page. initUiAndListener injects the services, wires each button,
 * then measures the cache on a background thread. An update check observes the view model's
 * result, stores the entity and shows a dialog. Confirming binds DownloadService through conn,
 * whose connect callback starts the download from the stored entity. That entity must therefore be
 * set before binding. The cache size is the Glide photo cache plus the external app data
 * directory.
 */
package com.renvenia.panda.business.teacher.ui.setting

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.renvenia.panda.base.BaseActivity
import com.renvenia.panda.base.component.AccountService
import com.renvenia.panda.base.component.ImService
import com.renvenia.panda.base.component.TeacherRouter
import com.renvenia.panda.base.entity.AppUpdateEntity
import com.renvenia.panda.base.helper.DialogHelper
import com.renvenia.panda.base.network.ApiResult
import com.renvenia.panda.base.onClick
import com.renvenia.panda.base.update.DownloadService
import com.renvenia.panda.business.teacher.R
import com.renvenia.panda.business.teacher.databinding.TeacherActivitySettingBinding
import com.renvenia.panda.business.teacher.ui.CommonViewModel
import com.xiaojinzi.component.Component
import com.xiaojinzi.component.anno.ServiceAutowiredAnno
import com.xiaojinzi.component.impl.Router
import kotlin.concurrent.thread
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class TeacherSettingActivity : BaseActivity<TeacherActivitySettingBinding>() {

    // 服务
    @JvmField
    @ServiceAutowiredAnno
    var mAccountService: AccountService? = null
    /**
     * Filled by Component.inject; until then both services are null and the safe calls below
     * silently do nothing.
     */
    @JvmField
    @ServiceAutowiredAnno
    var mImService: ImService? = null

    // ViewModel
    private val mCommonViewModel: CommonViewModel by viewModel()

    /**
     * Latest successful update result, read later by conn when the download service connects.
     */
    private var mAppUpdateEntity: AppUpdateEntity? = null

    override fun initContentView(): TeacherActivitySettingBinding {
        return TeacherActivitySettingBinding.inflate(layoutInflater)
    }

    override fun initUiAndListener(savedInstanceState: Bundle?) {
        // 注解注入
        Component.inject(this)

        mViewBinding.baseToolbar.setLeftBtnClick { finish() }

        mViewBinding.btnLogout.onClick {
            // IM退出成功后再退出账号并关闭页面
            mImService?.imLogout {
                // Account logout and closing the page happen only when the IM logout callback
                // reports true; on false the user stays on this screen.
                if (it) {
                    mAccountService?.userLogout()
                    finish()
                }
            }
        }

        mViewBinding.btnUpdate.onClick {
            checkUpdate()
        }

        mViewBinding.btnCache.onClick {
            DialogHelper.displayClearCacheDialog(this@TeacherSettingActivity) {
                cleanCacheFiles()
            }
        }

        mViewBinding.btnAbout.onClick {
            Router.withApi(TeacherRouter::class.java).toAboutUsView(this@TeacherSettingActivity)
        }

        // Measured once at setup; the result lands in btnCache's right text.
        calculateCacheSize()
    }

    private fun checkUpdate() {
        lifecycleScope.launch {
            // Sends the installed version code; whether a dialog appears depends on the returned
            // isShow flag.
            mCommonViewModel.checkAppUpdate(AppUtils.getAppVersionCode())
                .observe(this@TeacherSettingActivity, {
                    if (it is ApiResult.Success) {
                        val appUpdateEntity = it.value
                        mAppUpdateEntity = appUpdateEntity

                        // 是否显示
                        if (appUpdateEntity.isShow) {
                            // The dialog text formats versionName into the base_update_app string.
                            DialogHelper.showUpdateAppDialog(this@TeacherSettingActivity,getString(R.string.base_update_app, appUpdateEntity.versionName)) { dialog ->
                                dialog.dismiss()

                                //下载最新的版本
                                Utils.getApp().run {
                                    // Binds through the application context rather than this
                                    // activity; the download begins only in conn's
                                    // onServiceConnected.
                                    DownloadService.bindService(applicationContext, conn)
                                }
                            }
                        }
                    }
                    // Failures are only logged, and any other result type is ignored.
                    if (it is ApiResult.Failure) {
                        val throwable = it.throwable
                        log("--检查更新->${throwable.localizedMessage}")
                    }
                })
        }
    }

    /**
     * 计算缓存大小
     */
    private fun calculateCacheSize() {
        ThreadUtils.executeBySingle(object : ThreadUtils.Task<String>() {
            override fun doInBackground(): String {
                // Both directory lengths are read on ThreadUtils' single background thread, and
                // their sum is formatted here.
                val glideCacheLength: Long = FileUtils.getLength(Glide.getPhotoCacheDir(this@TeacherSettingActivity))
                val appDataLength: Long = FileUtils.getLength(PathUtils.getExternalAppDataPath())
                return byte2MemorySize(glideCacheLength + appDataLength)
            }

            override fun onSuccess(result: String) {
                // Delivered back on the main thread, so the view can be updated directly.
                mViewBinding.btnCache.rightText = (result)
            }

            override fun onFail(t: Throwable?) {
            }

            override fun onCancel() {
            }
        })
    }

    /**
     * 清理缓存
     */
    private fun cleanCacheFiles() {
        thread(start = true) {
            // Deletes the whole Glide photo cache directory but only the contents of the external
            // data directory, so that directory itself remains.
            FileUtils.delete(Glide.getPhotoCacheDir(this))
            FileUtils.deleteAllInDir(PathUtils.getExternalAppDataPath())
        }
    }

    /**
     * 将byte转换为M单位进行显示
     */
    private fun byte2MemorySize(byteNum: Long): String {
        // Example: 1572864 bytes / 1048576 = 1.5, giving "1.5M". String.format uses the default
        // locale, so the decimal separator can differ.
        return String.format("%.1fM", byteNum.toDouble() / (1024 * 1024.toDouble()))
    }

    /**
     * 服务连接
     */
    private val conn: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            //绑定成功，立马下载最新的版本
            if (service is DownloadService.DownloadBinder) {
                mAppUpdateEntity?.apply {
                    service.start(this)
                }
            }
        }

        override fun onServiceDisconnected(name: ComponentName) {
        }
    }
}
