/*
 * Shows one student's overall evaluation for an assignment. Component.inject fills the @JvmField
 * fields, and loadData reads them to request the evaluation from the view model. It then observes
 * the returned LiveData. A success result goes to displayUi, which fills the views. A failure
 * shows the error message as a toast.
 */
package com.renvenia.panda.business.assignments.evaluation

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.renvenia.panda.base.BaseActivity
import com.renvenia.panda.base.component.AccountService
import com.renvenia.panda.base.helper.loadImage
import com.renvenia.panda.base.network.ApiResult
import com.renvenia.panda.business.assignments.R
import com.renvenia.panda.business.assignments.data.model.entity.AssignmentsCommentStatus
import com.renvenia.panda.business.assignments.data.model.entity.AssignmentsEvaluationEntity
import com.renvenia.panda.business.assignments.databinding.AssignmentsActivityEvaluationBinding
import com.renvenia.panda.business.assignments.square.AssignmentsViewModel
import com.xiaojinzi.component.Component
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

//作业 综合评语
class AssignmentsEvaluationActivity :
    BaseActivity<AssignmentsActivityEvaluationBinding>() {

    private val mSquareViewModel: AssignmentsViewModel by viewModel()

    /**
     * Injected by Component.inject. If it is still null, loadData passes a null user id.
     */
    @JvmField
    var mAccountService: AccountService? = null

    /**
     * Used by loadData as the assignment key. It stays 0 unless a value is set first.
     */
    @JvmField
    var mAssignmentsId: Int = 0

    override fun initContentView(): AssignmentsActivityEvaluationBinding =
        AssignmentsActivityEvaluationBinding.inflate(layoutInflater)

    override fun initUiAndListener(bundle: Bundle?) {
        // Fills the @JvmField fields that loadData later reads.
        Component.inject(this)
        mViewBinding.run {
            baseToolbar.setLeftBtnClick {
                finish()
            }
        }
    }

    override fun loadData() {
        super.loadData()
        lifecycleScope.launch {
            // The observer is bound to this activity's lifecycle. ApiResult variants other than
            // Success and Failure are ignored.
            mSquareViewModel.getEvaluation(mAccountService?.userId, mAssignmentsId)
                .observe(this@AssignmentsEvaluationActivity, Observer {
                    when (it) {
                        is ApiResult.Success -> {
                            displayUi(it.value)
                        }
                        is ApiResult.Failure -> {
                            toast(it.throwable.message)
                        }
                    }
                })
        }
    }

    private fun displayUi(item: AssignmentsEvaluationEntity) {
        mViewBinding.run {

            ivCover.loadImage(imageUrl = item.cover)

            ivAvatar.loadImage(imageUrl = item.studentAvatar)
            tvName.text = item.studentName
            tvTitle.text = getString(R.string.base_grade_subject_title, item.gradeName, item.subjectName)
            tvDate.text = getString(R.string.base_time_complete, item.completeTime)

            // NOT always shows five stars and ignores item.rating. GOOD shows the default text
            // with the real rating, so a rating of 3 gives three stars, and also reveals
            // tvEvaluationDefault. Any other status shows item.evaluation.
            when (item.commentStatus) {
                AssignmentsCommentStatus.NOT -> {
                    tvEvaluation.text = getString(R.string.assignments_evaluation_not)
                    rbScore.rating = 5f
                }
                AssignmentsCommentStatus.GOOD -> {
                    tvEvaluation.text = getString(R.string.assignments_evaluation_default)
                    rbScore.rating = item.rating.toFloat()
                    // Nothing here sets this back to hidden, so the other branches rely on the
                    // layout's initial visibility.
                    tvEvaluationDefault.isVisible = true
                }
                else -> {
                    tvEvaluation.text = getString(R.string.assignments_evaluation_value, item.evaluation)
                    rbScore.rating = item.rating.toFloat()
                }
            }
        }
    }
}
