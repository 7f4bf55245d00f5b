/*
 * Shows a teacher's withdrawable amount and the withdrawal history list. Setup wires the toolbar's
 * back button, an underlined rule link that opens a web page, and an apply button that routes to
 * the apply screen. Loading takes the user id from the injected account service and asks the view
 * model for results. It then observes them, filling the amount text and the list on success or
 * showing a toast on failure.
 */
package com.renvenia.panda.business.teacher.ui.profits

import android.graphics.Color
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.AdaptScreenUtils
import com.blankj.utilcode.util.SpanUtils
import com.renvenia.panda.base.BaseActivity
import com.renvenia.panda.base.component.AccountService
import com.renvenia.panda.base.component.TeacherRouter
import com.renvenia.panda.base.decoration.HorizontalDividerItemDecoration
import com.renvenia.panda.base.network.ApiResult
import com.renvenia.panda.base.onClick
import com.renvenia.panda.business.teacher.BuildConfig
import com.renvenia.panda.business.teacher.R
import com.renvenia.panda.business.teacher.data.model.entity.ProfitsEntity
import com.renvenia.panda.business.teacher.databinding.TeacherActivityProfitsBinding
import com.xiaojinzi.component.Component
import com.xiaojinzi.component.impl.Router
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 可提现金额界面
 *
 */
class TeacherProfitsActivity : BaseActivity<TeacherActivityProfitsBinding>() {

    /**
     * Nullable public field set by Component.inject(this); while it or its userId is null, no data
     * is requested.
     */
    @JvmField
    var mAccountService: AccountService? = null
    private val mProfitsViewModel : ProfitsViewModel by viewModel()
    private val mHistoryAdapter = TeacherProfitsHistoryAdapter()

    override fun initContentView(): TeacherActivityProfitsBinding {
        return TeacherActivityProfitsBinding.inflate(layoutInflater)
    }

    override fun initUiAndListener(savedInstanceState: Bundle?) {
        // Injection happens here, so mAccountService stays null until this runs.
        Component.inject(this)
        mViewBinding.baseToolbar.setLeftBtnClick {
            finish()
        }

        //提现规则
        SpanUtils.with(mViewBinding.tvProfitsRule)
            .append(getString(R.string.teacher_profits_draw_rule))
            .setUnderline()
            .create()
        mViewBinding.tvProfitsRule.onClick(800) {
            // The web page address is the string resource formatted with BuildConfig.H5_SERVER_URL
            // as its argument.
            Router.withApi(TeacherRouter::class.java).toWebView(
                this@TeacherProfitsActivity,
                getString(R.string.teacher_url_profits_rule, BuildConfig.H5_SERVER_URL)
            )
        }

        //申请提现
        mViewBinding.btnApply.onClick(800) {
            Router.withApi(TeacherRouter::class.java).toProfitsApplyView(
                this@TeacherProfitsActivity
            )
        }

        //历史列表
        mViewBinding.rvHistory.apply {
            setHasFixedSize(false)
            // Transparent 10pt dividers before the first item, between items and after the last
            // one act only as spacing.
            addItemDecoration(
                HorizontalDividerItemDecoration.Builder(this@TeacherProfitsActivity)
                    .color(Color.TRANSPARENT)
                    .showFirstDivider()
                    .showLastDivider()
                    .size(AdaptScreenUtils.pt2Px(10f))
                    .build()
            )
            adapter = mHistoryAdapter
        }
    }

    override fun loadData() {
        super.loadData()
        // A null userId skips the request, leaving the amount and the list empty.
        mAccountService?.userId?.also {
            requestProfitData(it)
        }
    }

    private fun requestProfitData(userId: String) {
        lifecycleScope.launch {
            // Each call observes the LiveData returned by loadProfitsData, bound to this
            // activity's lifecycle.
            mProfitsViewModel.loadProfitsData(userId).observe(this@TeacherProfitsActivity) {
                if (it is ApiResult.Success) {
                    log("loadPoster--ui->success")
                    displayProfits(it.value)
                }
                // Results that are neither Success nor Failure are ignored.
                if (it is ApiResult.Failure) {
                    toast(it.throwable.localizedMessage)
                    log("loadPoster--ui->${it.throwable.localizedMessage}")
                }
            }
        }
    }

    fun displayProfits(data : ProfitsEntity) {
        mViewBinding.tvMoney.text = getString(R.string.base_price, data.money)
        // Replaces the whole list with a mutable copy of history rather than appending.
        mHistoryAdapter.setNewInstance(data.history.toMutableList())
    }

}
