/*
 * Supplies the shared skeleton for ViewBinding-based activities. onCreate inflates the subclass
 * binding and sets it as content, applies notch and status-bar setup, then calls
 * initUiAndListener, loadData and loadSavedInstanceState in that order. The lifecycle callbacks
 * keep mIsResume current, so the toast and Snackbar helpers only show while the activity is in the
 * foreground. Each instance also listens for an IM logout event and logs the user out.
 * getResources width-adapts resources for every subclass.
 */
package com.renvenia.panda.base

import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AdaptScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.renvenia.panda.base.component.AccountService
import com.renvenia.panda.base.component.ImService
import com.renvenia.panda.base.utils.core.logd
import com.google.android.material.snackbar.Snackbar
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.smarx.notchlib.NotchScreenManager
import com.xiaojinzi.component.impl.service.ServiceManager

/**
 * Description: 基类Activity
 */
abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {

    private val mActivityName = javaClass.simpleName

    private var mIsDestroy = false

    /**
     * True between onResume and onPause; the toast helpers check it and silently drop messages
     * otherwise.
     */
    var mIsResume = false

    lateinit var mViewBinding: VB
        protected set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A subclass returning true from onCreateFinish skips all of this setup, so mViewBinding
        // stays uninitialized and toastTip would throw; the logout listener below is still
        // registered.
        if (!onCreateFinish()) {
            val startTime = System.currentTimeMillis()
            mViewBinding = initContentView()
            setContentView(mViewBinding.root)
            NotchScreenManager.getInstance().setDisplayInNotch(this)
            setTranslucentStatus(userTranslucentStatus())
            // The logged time covers inflation, setContentView and the notch and status-bar setup.
            log("layout: ${System.currentTimeMillis() - startTime}")
            initUiAndListener(intent.extras)
            loadData()
            // Called last, after loadData; savedInstanceState is null on a first launch.
            loadSavedInstanceState(savedInstanceState)
        }

        // 收到IM登出事件时退出账号并回到桌面
        LiveEventBus.get("im_logout", Boolean::class.java)
            .observe(this, Observer<Boolean> {
                // The safe calls skip either step when ServiceManager returns no implementation
                // for the service.
                ServiceManager.get(AccountService::class.java)?.userLogout()
                ServiceManager.get(ImService::class.java)?.pushLogout()
                ActivityUtils.startHomeActivity()
            })
    }

    override fun onResume() {
        super.onResume()
        log("onResume()")
        mIsResume = true
    }

    override fun onPause() {
        super.onPause()
        log("onPause()")
        mIsResume = false
    }

    override fun onDestroy() {
        super.onDestroy()
        log("onDestroy()")
        mIsDestroy = true
    }

    open fun userTranslucentStatus(): Boolean = true

    open fun setTranslucentStatus(translucent: Boolean) {
        // Applies only on API 21 and above with translucent true; otherwise the status bar keeps
        // whatever the theme sets.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && translucent) {
            log("setTranslucentStatus()")
            setThemeMode(getThemeMode())
        }
    }

    open fun getThemeMode(): Boolean {
        return true
    }

    open fun setThemeMode(isDarkFont: Boolean) {
        // Configures a white status bar with dark text and dark navigation icons, and
        // fitsSystemWindows pads the content so it does not draw under the bars.
        with(ImmersionBar.with(this)) {
            statusBarColor(android.R.color.white)
            statusBarDarkFont(true)
            navigationBarDarkIcon(true)
            fitsSystemWindows(true)
            init()
        }
    }

    open fun onCreateFinish(): Boolean = false

    abstract fun initContentView(): VB

    abstract fun initUiAndListener(bundle: Bundle?)

    open fun loadData() {
        log("loadData()")
    }

    open fun loadSavedInstanceState(bundle: Bundle?) {
        log("loadSavedInstanceState()")
    }

    /**
     * Each resource lookup returns metrics scaled by AdaptScreenUtils so that the screen width
     * equals 375 design units, which keeps layouts proportional across devices.
     */
    override fun getResources(): Resources {
        return AdaptScreenUtils.adaptWidth(
            super.getResources(), 375
        )
    }

    fun log(message: String) {
        (mActivityName + " " + message).logd()
    }

    fun toast(text: String?) {
        if (mIsResume) {
            ToastUtils.showShort(text)
        }
    }

    fun toast(resId: Int) {
        if (mIsResume) {
            ToastUtils.showShort(resId)
        }
    }

    /**
     * Null text is ignored. The Snackbar is anchored to the binding root, so mViewBinding must
     * already be initialized.
     */
    fun toastTip(text: String?) {
        if (mIsResume) {
            if (text != null) {
                Snackbar.make(mViewBinding.root, text, Snackbar.LENGTH_SHORT).show()
            }
        }
    }

    fun toastTip(@StringRes resId: Int) {
        if (mIsResume) {
            Snackbar.make(mViewBinding.root, resId, Snackbar.LENGTH_SHORT).show()
        }
    }

    fun toastTip(@StringRes resId: Int, @StringRes actionResId: Int, onClickListener: View.OnClickListener) {
        if (mIsResume) {
            Snackbar.make(mViewBinding.root, resId, Snackbar.LENGTH_LONG)
                .setAction(actionResId, onClickListener)
                .show()
        }
    }
}
