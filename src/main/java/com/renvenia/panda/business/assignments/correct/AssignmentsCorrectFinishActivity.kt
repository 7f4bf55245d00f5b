/*
 * Shows the completion screen after a correction, with the earned amount and two ways to leave.
 * The amount comes from mAssignmentsMoney, which is filled before use and shown through the
 * base_price format only when it is non-null. Both buttons share the 800 ms tap throttle. Resume
 * routes to the square view and finishes this screen only if routing succeeds, while profits opens
 * the profits view and leaves this screen on the back stack.
 */
package com.renvenia.panda.business.assignments.correct

import android.os.Bundle
import android.widget.Checkable
import com.renvenia.panda.base.BaseActivity
import com.renvenia.panda.base.component.AssignmentsRouter
import com.renvenia.panda.base.component.TeacherRouter
import com.renvenia.panda.base.lastClickTime
import com.renvenia.panda.business.assignments.R
import com.renvenia.panda.business.assignments.databinding.AssignmentsActivityCorrectFinishBinding
import com.xiaojinzi.component.Component
import com.xiaojinzi.component.impl.Router
import com.xiaojinzi.component.impl.RouterResult
import com.xiaojinzi.component.support.CallbackAdapter
import java.util.Calendar

class AssignmentsCorrectFinishActivity : BaseActivity<AssignmentsActivityCorrectFinishBinding>() {

    @JvmField
    var mAssignmentsMoney: String? = null

    override fun initContentView(): AssignmentsActivityCorrectFinishBinding {
        return AssignmentsActivityCorrectFinishBinding.inflate(layoutInflater)
    }

    override fun initUiAndListener(savedInstanceState: Bundle?) {
        Component.inject(this)
        mViewBinding.baseToolbar.setLeftBtnClick { finish() }
        // With a null amount the price view keeps its layout text.
        mAssignmentsMoney?.also {
            mViewBinding.tvPrice.text = getString(R.string.base_price, it)
        }
        mViewBinding.btnResume.apply {
            setOnClickListener {
                // 800ms 内防止重复点击
                val currentTime = Calendar.getInstance().timeInMillis
                // More than 800 ms must pass between accepted taps unless the view is Checkable,
                // so a double tap opens only one screen.
                if (currentTime - lastClickTime > 800L || this is Checkable) {
                    lastClickTime = currentTime
                    Router.withApi(AssignmentsRouter::class.java)
                        .toSquareView(this@AssignmentsCorrectFinishActivity, object : CallbackAdapter() {
                            override fun onSuccess(result: RouterResult) {
                                super.onSuccess(result)
                                // Finishing only on success keeps this screen if routing fails.
                                finish()
                            }
                        })
                }
            }
        }
        mViewBinding.btnProfits.apply {
            setOnClickListener {
                // 800ms 内防止重复点击
                val currentTime = Calendar.getInstance().timeInMillis
                if (currentTime - lastClickTime > 800L || this is Checkable) {
                    lastClickTime = currentTime
                    // No finish here, so back returns to this screen.
                    Router.withApi(TeacherRouter::class.java)
                        .toProfitsView(this@AssignmentsCorrectFinishActivity)
                }
            }
        }
    }
}
