/*
 * Hosts a teacher screen with two tabs, a home fragment and a "mine" fragment, kept in one
 * container and switched by showing one and hiding the other. Fragments are built once from
 * loadSavedInstanceState, either fresh or found again by tag after recreation, and the chosen tab
 * is saved in the state bundle. Two animated menu items mirror the switch, one playing forward and
 * the other in reverse. Loading fetches grade data and checks for an app update. Every resume
 * refreshes a logged-in account. Pressing back twice within two seconds exits.
 */
package com.renvenia.panda.teacher

import android.os.Bundle
import android.view.KeyEvent
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.FragmentUtils
import com.blankj.utilcode.util.NotificationUtils
import com.renvenia.panda.base.BaseActivity
import com.renvenia.panda.base.PushDialogFragment
import com.renvenia.panda.base.component.AccountService
import com.renvenia.panda.base.network.ApiResult
import com.renvenia.panda.base.onClick
import com.renvenia.panda.base.update.UpdateDialogFragment
import com.renvenia.panda.base.utils.core.logd
import com.renvenia.panda.business.teacher.ui.CommonViewModel
import com.renvenia.panda.business.teacher.ui.MineTeacherFragment
import com.renvenia.panda.business.teacher.ui.account.AccountViewModel
import com.renvenia.panda.teacher.databinding.ActivityMainBinding
import com.xiaojinzi.component.Component
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.viewModel

class MainActivity : BaseActivity<ActivityMainBinding>() {
    companion object {
        /**
         * NONE is the starting value of mCurrentTabPosition, so the first switchTo call skips the
         * menu animation.
         */
        private const val NONE = 0
        private const val ASSIGNMENTS = 1
        private const val MINE = 2
        private const val HOME_CURRENT_TAB_POSITION = "HOME_CURRENT_TAB_POSITION"
    }

    // 由 Component.inject 注入
    @JvmField
    var mAccountService: AccountService? = null

    /**
     * Time in milliseconds of the last back press that showed the exit toast; starts at 0, so the
     * first press always shows it.
     */
    private var mFirstTime: Long = 0
    private var mCurrentTabPosition = 0

    private val mCommonViewModel: CommonViewModel by viewModel()
    private val mAccountViewModel: AccountViewModel by viewModel()

    override fun initContentView(): ActivityMainBinding =
        ActivityMainBinding.inflate(layoutInflater)

    override fun initUiAndListener(savedInstanceState: Bundle?) {
        Component.inject(this)

        // 初始化 ASSIGNMENTS 选中效果
        mViewBinding.mainMenuAssignments.progress = 1.0f
        mViewBinding.mainMenuAssignments.setOnClickListener { switchTo(ASSIGNMENTS) }
        mViewBinding.mainMenuMine.apply {
            onClick(800) {
                switchTo(MINE)
            }
        }

        checkPushPermission()
    }

    override fun loadData() {
        super.loadData()

        // Grade data is loaded off the main thread, and the work ends with this screen. observe
        // below must be called on the main thread, hence the switch to Dispatchers.Main.
        lifecycleScope.launch(Dispatchers.IO) {
            // 年级数据
            mCommonViewModel.loadGrade()

            withContext(Dispatchers.Main) {
                // The LiveData is observed with this activity as owner, so updates stop when the
                // activity is destroyed; the dialog opens only when the result is a Success whose
                // info has isShow set.
                mCommonViewModel.checkAppUpdate(AppUtils.getAppVersionCode())
                    .observe(this@MainActivity, Observer {
                        if (it is ApiResult.Success) {
                            val info = it.value
                            // 是否显示更新
                            if (info.isShow) {
                                val args = Bundle().apply {
                                    putParcelable("update_info", info)
                                }
                                UpdateDialogFragment.newInstance(args)
                                    .show(supportFragmentManager, "update")
                            }
                        }
                        if (it is ApiResult.Failure) {
                            val ex = it.throwable
                            log("--检查更新->${ex.localizedMessage}")
                        }
                    })
            }
        }

        logd("请求年级数据", "api")
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so a logged-in account is refreshed each time the screen comes
        // back to the foreground. A null service or a null login value skips the refresh.
        lifecycleScope.launch {
            //判断是否登陆
            if (mAccountService?.isLogin()?.value == true) {
                // A null userId is sent as an empty string.
                mAccountViewModel.updateAccount(mAccountService?.userId.orEmpty())
                    .observe(this@MainActivity, Observer {
                        if (it is ApiResult.Success) {
                            val id = it.value
                            // A successful refresh logs the account in again with the returned id;
                            // a failure shows its message as a toast.
                            mAccountService?.accountLogin(id)
                            log("账号--ui->$id")
                        }
                        if (it is ApiResult.Failure) {
                            val ex = it.throwable
                            toastTip(ex.localizedMessage)
                            log("账号--ui->${ex.localizedMessage}")
                        }
                    })
            }
        }
    }

    /**
     * 检查push权限
     */
    private fun checkPushPermission() {
        // The push prompt is shown only while notifications are disabled for the app.
        if (!NotificationUtils.areNotificationsEnabled()) {
            PushDialogFragment().show(this.supportFragmentManager, "push")
        }
    }

    /**
     * Reverses the item being left and plays the item being entered, both at 1.3x speed. Example:
     * from ASSIGNMENTS to MINE, assignments runs at -1.3 back to unselected and mine runs at 1.3
     * forward.
     */
    private fun handleLottie(lastPosition: Int, currentPosition: Int) {
        if (lastPosition == NONE) {
            return
        }

        loadLottieView(lastPosition)?.run {
            speed = -1.3f
            playAnimation()
        }

        loadLottieView(currentPosition)?.run {
            speed = 1.3f
            playAnimation()
        }
    }

    /**
     * Maps a tab position to its menu view; NONE or any other value gives null, and the caller
     * then skips that animation.
     */
    private fun loadLottieView(position: Int) = when (position) {
        ASSIGNMENTS -> mViewBinding.mainMenuAssignments
        MINE -> mViewBinding.mainMenuMine
        else -> null
    }

    /**
     * Repeated clicks on the current tab return early, so no empty transaction is committed and no
     * animation replays.
     */
    private fun switchTo(targetPosition: Int) {
        if (targetPosition == mCurrentTabPosition) {
            return
        }

        val transaction = supportFragmentManager.beginTransaction()
        when (targetPosition) {
            ASSIGNMENTS -> {
                transaction.show(mHomeFragment)
                // Only the visible fragment may reach RESUMED. The hidden one is capped at
                // STARTED, so its onResume logic does not run while it is out of sight.
                transaction.setMaxLifecycle(mHomeFragment, Lifecycle.State.RESUMED)
                transaction.hide(mMineFragment)
                transaction.setMaxLifecycle(mMineFragment, Lifecycle.State.STARTED)
            }
            MINE -> {
                transaction.show(mMineFragment)
                transaction.setMaxLifecycle(mMineFragment, Lifecycle.State.RESUMED)
                transaction.hide(mHomeFragment)
                transaction.setMaxLifecycle(mHomeFragment, Lifecycle.State.STARTED)
            }
        }
        // Commits even after the state has been saved, where commit would throw; the change may
        // then be lost on recreation.
        transaction.commitAllowingStateLoss()

        handleLottie(mCurrentTabPosition, targetPosition)
        mCurrentTabPosition = targetPosition
    }

    override fun loadSavedInstanceState(savedInstanceState: Bundle?) {
        super.loadSavedInstanceState(savedInstanceState)
        initFragment(savedInstanceState)
    }

    private lateinit var mHomeFragment: Fragment
    private lateinit var mMineFragment: Fragment
    private var mIsInitFragment = false

    @Synchronized
    private fun initFragment(savedInstanceState: Bundle?) {
        if (!mIsInitFragment) {
            mIsInitFragment = true
            val transaction = supportFragmentManager.beginTransaction()
            if (savedInstanceState != null) {
                // 因系统重建恢复
                mHomeFragment = FragmentUtils.findFragment(
                    supportFragmentManager,
                    "teacher_home"
                )
                mMineFragment = FragmentUtils.findFragment(
                    supportFragmentManager,
                    "mine"
                )
                // The tab saved in onSaveInstanceState is restored, defaulting to ASSIGNMENTS. If
                // it was ASSIGNMENTS, the switchTo below returns at once and the restored
                // fragments keep their shown or hidden state.
                mCurrentTabPosition =
                    savedInstanceState.getInt(HOME_CURRENT_TAB_POSITION, ASSIGNMENTS)
            } else {
                // 第一次初始化

                HomeTeacherFragment.newInstance().let {
                    mHomeFragment = it
                    transaction.add(R.id.main_content, mHomeFragment, "teacher_home")
                    // Both fragments start capped at STARTED, and neither resumes until switchTo
                    // raises one to RESUMED.
                    transaction.setMaxLifecycle(mHomeFragment, Lifecycle.State.STARTED)
                }

                MineTeacherFragment.newInstance().let {
                    mMineFragment = it
                    transaction.add(R.id.main_content, mMineFragment, "mine")
                    transaction.setMaxLifecycle(mMineFragment, Lifecycle.State.STARTED)
                }
            }
            transaction.commitAllowingStateLoss()
            switchTo(ASSIGNMENTS)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(HOME_CURRENT_TAB_POSITION, mCurrentTabPosition)
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val secondTime = System.currentTimeMillis()
        // Example: a back press at t=10000 with mFirstTime 0 shows the toast and stores 10000. A
        // second press at 11500 is within 2000 ms and finishes the activity. Back key-up events go
        // to the else branch.
        return if (event.keyCode == KeyEvent.KEYCODE_BACK && secondTime - mFirstTime > 2000 && event.action == KeyEvent.ACTION_DOWN) {
            toast(R.string.base_app_exit)
            mFirstTime = secondTime
            true
        } else if (event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {

            finish()
            true
        } else {
            super.dispatchKeyEvent(event)
        }
    }

}
