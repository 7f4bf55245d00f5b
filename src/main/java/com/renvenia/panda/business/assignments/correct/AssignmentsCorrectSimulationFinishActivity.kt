/*
 * Shows the end screen of a simulated correction. Both the toolbar back button and the resume
 * button close it, and resume uses the 800 ms tap throttle.
 */
package com.renvenia.panda.business.assignments.correct

import android.os.Bundle
import android.widget.Checkable
import com.renvenia.panda.base.BaseActivity
import com.renvenia.panda.base.lastClickTime
import com.renvenia.panda.business.assignments.databinding.AssignmentsActivityCorrectSimulationFinishBinding
import java.util.Calendar

class AssignmentsCorrectSimulationFinishActivity : BaseActivity<AssignmentsActivityCorrectSimulationFinishBinding>() {

    override fun initContentView(): AssignmentsActivityCorrectSimulationFinishBinding {
        return AssignmentsActivityCorrectSimulationFinishBinding.inflate(layoutInflater)
    }

    override fun initUiAndListener(savedInstanceState: Bundle?) {
        mViewBinding.baseToolbar.setLeftBtnClick { finish() }
        mViewBinding.btnResume.apply {
            setOnClickListener {
                // 800ms 内防止重复点击
                val currentTime = Calendar.getInstance().timeInMillis
                // Taps within 800 ms of the last accepted one are ignored unless the view is
                // Checkable.
                if (currentTime - lastClickTime > 800L || this is Checkable) {
                    lastClickTime = currentTime
                    finish()
                }
            }
        }
    }
}
