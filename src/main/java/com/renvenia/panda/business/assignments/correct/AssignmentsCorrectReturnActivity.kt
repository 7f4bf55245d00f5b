/*
 * Lets a teacher send an assignment back with a chosen reason and a remark. loadData fetches the
 * reason list for the current user, and displayData selects the first reason and enables the
 * return button and the reason picker, whose dialog can replace the selected mReasonEntity.
 * Tapping return reads the remark, disables the button, and requestReturn sends it to the
 * simulated or the official endpoint depending on the account status. A successful result sets
 * RESULT_OK and finishes, while a failure re-enables the button and shows the error message.
 */
package com.renvenia.panda.business.assignments.correct

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.Checkable
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.renvenia.panda.base.BaseActivity
import com.renvenia.panda.base.component.AccountService
import com.renvenia.panda.base.entity.TeacherStatus
import com.renvenia.panda.base.helper.DialogHelper
import com.renvenia.panda.base.lastClickTime
import com.renvenia.panda.base.network.ApiResult
import com.renvenia.panda.business.assignments.R
import com.renvenia.panda.business.assignments.data.model.entity.AssignmentsReasonEntity
import com.renvenia.panda.business.assignments.databinding.AssignmentsActivityCorrectReturnBinding
import com.renvenia.panda.business.assignments.square.AssignmentsViewModel
import com.xiaojinzi.component.Component
import com.xiaojinzi.component.anno.ServiceAutowiredAnno
import java.util.Calendar
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 作业点评退回
 *
 */
class AssignmentsCorrectReturnActivity : BaseActivity<AssignmentsActivityCorrectReturnBinding>() {

    // 作业id
    @JvmField
    var mAssignmentsId = 0

    /**
     * Filled by Component.inject in initUiAndListener and null before that; its userId goes into
     * every request and its userStatus picks the endpoint.
     */
    @JvmField
    @ServiceAutowiredAnno
    var mAccountService: AccountService? = null

    // 作业退回点评viewModel
    private val mSquareViewModel: AssignmentsViewModel by viewModel()

    // 退回原因
    private lateinit var mReasonEntity: AssignmentsReasonEntity

    companion object {
        /**
         * Reason id for which the remark is mandatory; with any other id an empty remark is sent
         * as it is.
         */
        private const val REASON_OTHER = 4
    }

    override fun initContentView(): AssignmentsActivityCorrectReturnBinding {
        return AssignmentsActivityCorrectReturnBinding.inflate(layoutInflater)
    }

    override fun initUiAndListener(savedInstanceState: Bundle?) {
        // Has to run before anything reads mAccountService, so that loadData and requestReturn see
        // the injected service.
        Component.inject(this)
        log("作业id---->>>$mAssignmentsId")
        mViewBinding.baseToolbar.setLeftBtnClick {
            finish()
        }
        // 退回按钮
        val btnReturn = mViewBinding.btnReturn
        // 退回原因布局
        val layoutReason = mViewBinding.layoutReason
        // The reason picker stays disabled until displayData has a reason list to offer.
        layoutReason.isEnabled = false

        // 退回备注
        mViewBinding.etRemark.text?.let {
            // Shows the starting remark length through the format string, for example 0 for an
            // empty field; afterTextChanged keeps it current on each edit.
            mViewBinding.tvRemarkTotal.text = getString(R.string.assignments_correct_return_total, it.length)
        }
        mViewBinding.etRemark.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    mViewBinding.tvRemarkTotal.text = getString(R.string.assignments_correct_return_total, it.length)
                }
            }
        })

        btnReturn.setOnClickListener {
            // 防止重复点击
            val currentTime = Calendar.getInstance().timeInMillis
            // Taps closer than 800 ms are dropped: after a tap at 1000 ms, one at 1500 ms (500 ms
            // later) is ignored and one at 1900 ms (900 ms later) is handled; a Checkable view
            // skips this check.
            if (currentTime - btnReturn.lastClickTime > 800L || btnReturn is Checkable) {
                btnReturn.lastClickTime = currentTime
                // If the field has no text object, the tap ends here and the button stays enabled.
                val content = mViewBinding.etRemark.text ?: return@setOnClickListener
                // The button stays disabled while the request runs; the empty-remark path and a
                // failed request enable it again.
                btnReturn.isEnabled = false
                // 其他原因
                if (mReasonEntity.id == REASON_OTHER) {
                    // With the "other" reason an empty remark sends no request; the button is
                    // enabled again and a toast asks for text.
                    if (content.isEmpty()) {
                        btnReturn.isEnabled = true
                        toast(R.string.assignments_correct_return_empty)
                    } else {
                        requestReturn(mReasonEntity, content.toString())
                    }
                } else {
                    requestReturn(mReasonEntity, content.toString())
                }
            }
        }
    }

    override fun loadData() {
        super.loadData()
        lifecycleScope.launch {
            // The ViewModel returns an observable result tied to this activity's lifecycle. A
            // successful but empty list leaves the picker disabled and mReasonEntity unassigned.
            mSquareViewModel.getReason(mAccountService?.userId).observe(this@AssignmentsCorrectReturnActivity,
                Observer { result ->
                    if (result is ApiResult.Success) {
                        if (result.value.isNotEmpty()) {
                            displayData(result.value)
                        }
                    }

                    if (result is ApiResult.Failure) {
                        toastTip(result.throwable.localizedMessage)
                    }
                })
        }
    }

    /**
     * 退回
     */
    internal fun requestReturn(reasonEntity: AssignmentsReasonEntity, reason: String) {
        // A null service or any status other than SIMULATION and OFFICIAL sends no request.
        when (mAccountService?.userStatus()) {
            TeacherStatus.SIMULATION -> {
                requestSimulateReturn(reasonEntity, reason)
            }

            TeacherStatus.OFFICIAL -> {
                requestSquareReturn(reasonEntity, reason)
            }

            else -> {}
        }
    }

    /**
     * 请求退回
     * @param reason String 退回原因
     */
    private fun requestSquareReturn(reasonEntity: AssignmentsReasonEntity, reason: String) {
        lifecycleScope.launch {
            mSquareViewModel.returnSquare(mAccountService?.userId, mAssignmentsId, reason, reasonEntity)
                .observe(this@AssignmentsCorrectReturnActivity,
                    Observer { result ->
                        if (result is ApiResult.Success) {
                            // RESULT_OK tells the calling screen that the assignment was returned
                            // before this screen closes.
                            setResult(Activity.RESULT_OK)
                            finish()
                        }

                        if (result is ApiResult.Failure) {
                            // Re-enabling lets the user retry after a failed request.
                            mViewBinding.btnReturn.isEnabled = true
                            toastTip(result.throwable.localizedMessage)
                        }
                    })
        }
    }

    /**
     * 模拟退回
     */
    private fun requestSimulateReturn(reasonEntity: AssignmentsReasonEntity, reason: String) {
        lifecycleScope.launch {
            // Same flow as requestSquareReturn but through the simulated endpoint, with identical
            // success and failure handling.
            mSquareViewModel.returnSimulateSquare(mAccountService?.userId, mAssignmentsId, reason, reasonEntity).observe(
                this@AssignmentsCorrectReturnActivity,
                Observer { result ->
                    if (result is ApiResult.Success) {
                        setResult(Activity.RESULT_OK)
                        finish()
                    }

                    if (result is ApiResult.Failure) {
                        mViewBinding.btnReturn.isEnabled = true
                        toastTip(result.throwable.localizedMessage)
                    }
                })
        }
    }

    /**
     * 展示数据
     */
    internal fun displayData(data: List<AssignmentsReasonEntity>) {
        val btnReturn = mViewBinding.btnReturn
        btnReturn.isEnabled = true
        val layoutReason = mViewBinding.layoutReason
        layoutReason.isEnabled = true
        // The list must not be empty because first() would throw; loadData only calls this with a
        // non-empty list.
        mViewBinding.tvReason.text = data.first().name
        mReasonEntity = data.first()
        // The listener is replaced on each call and captures this call's list, so the dialog
        // always offers the latest reasons.
        layoutReason.setOnClickListener {
            // 防止重复点击
            val currentTime = Calendar.getInstance().timeInMillis
            if (currentTime - layoutReason.lastClickTime > 800L || layoutReason is Checkable) {
                layoutReason.lastClickTime = currentTime
                displayReasonDialog(data)
            }
        }
    }


    /**
     * 显示退回原因选择框
     */
    internal fun displayReasonDialog(data: List<AssignmentsReasonEntity>) {
        // 转换成话术数组
        val content = data.map { it.name }.toMutableList()
        // content keeps the order of data, so the index the dialog returns points back at the
        // matching entity in data.
        DialogHelper.showReturnReasonDialog(this,
            content) { dialog, index, text ->
            dialog.dismiss()
            // This becomes the reason sent by the next return tap, and it also decides whether the
            // remark is required.
            mReasonEntity = data[index]
            mViewBinding.tvReason.text = text
        }
    }
}
