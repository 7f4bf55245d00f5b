/*
 * Shows a paged list of simulated assignments with pull-to-refresh and load-more.
 * initUiAndListener injects the account service and wires the toolbar, the refresh layout's
 * listeners and the adapter's click handlers, so it must run before loadData starts the first
 * refresh. Every refresh or load-more goes through requestAssignmentsData, which moves
 * mCurrentPage, asks the view model for that page and applies the Success, NoMore or Failure
 * result to the adapter and the refresh layout. Row buttons route by item status, and a successful
 * correction marks the row finished in place.
 */
package com.renvenia.panda.business.assignments.square

import android.graphics.Color
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.AdaptScreenUtils
import com.renvenia.panda.base.BaseActivity
import com.renvenia.panda.base.component.AccountService
import com.renvenia.panda.base.component.AssignmentsRouter
import com.renvenia.panda.base.decoration.HorizontalDividerItemDecoration
import com.renvenia.panda.base.network.ApiPageResult
import com.renvenia.panda.business.assignments.R
import com.renvenia.panda.business.assignments.data.model.entity.AssignmentsStatus
import com.renvenia.panda.business.assignments.databinding.AssignmentsActivitySquareSimulationBinding
import com.renvenia.panda.business.assignments.square.adapter.SimulationAdapter
import com.renvenia.panda.business.assignments.square.adapter.SimulationCallback
import com.xiaojinzi.component.Component
import com.xiaojinzi.component.anno.ServiceAutowiredAnno
import com.xiaojinzi.component.impl.Router
import com.xiaojinzi.component.impl.RouterResult
import com.xiaojinzi.component.support.CallbackAdapter
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Function : Simulation of assignments
 */
class AssignmentsSquareSimulationActivity : BaseActivity<AssignmentsActivitySquareSimulationBinding>() {

	/**
	 * Filled by Component.inject in initUiAndListener and null before that call.
	 */
	@ServiceAutowiredAnno
	@JvmField
	var mAccountService: AccountService? = null

	private val mSquareViewModel: AssignmentsViewModel by viewModel()

	private val mSimulationAdapter = SimulationAdapter()

	/**
	 * One-based number of the last requested page, shared by the refresh and load-more paths.
	 */
	private var mCurrentPage = 1

	override fun initContentView(): AssignmentsActivitySquareSimulationBinding {
		return AssignmentsActivitySquareSimulationBinding.inflate(layoutInflater)
	}

	override fun initUiAndListener(savedInstanceState: Bundle?) {
		Component.inject(this)
		mViewBinding.baseToolbar.apply {
			setLeftBtnClick { finish() }
			this.setRightTextClick {
				Router.withApi(AssignmentsRouter::class.java).toSquareRuleView(this@AssignmentsSquareSimulationActivity)
			}
		}
		// Read once here, so every later request uses this value; with no account service it falls
		// back to an empty string.
		val userId = mAccountService?.userId ?: ""
		mViewBinding.baseLayoutRefresh.apply {
			setOnRefreshListener { requestAssignmentsData(true, userId) }
			setOnLoadMoreListener { requestAssignmentsData(false, userId) }
		}
		// setDiffNewData on refresh relies on this callback to compute row changes.
		mSimulationAdapter.setDiffCallback(SimulationCallback())
		// Child click events are delivered only for views with these two ids.
		mSimulationAdapter.addChildClickViewIds(R.id.btn_right, R.id.btn_left)
		mSimulationAdapter.setOnItemClickListener { _, _, position ->
			Router.withApi(AssignmentsRouter::class.java).toPreviewView(this@AssignmentsSquareSimulationActivity,
				mSimulationAdapter.getItem(position).id)
		}
		// WAIT and HAS rows respond only to the right button; any other status responds only to
		// the left button.
		mSimulationAdapter.setOnItemChildClickListener { _, view, position ->
			val item = mSimulationAdapter.getItem(position)
			when (item.status) {
				AssignmentsStatus.WAIT,AssignmentsStatus.HAS -> {
					if (view.id == R.id.btn_right) {
						Router.withApi(AssignmentsRouter::class.java)
							.toCorrectSimulationView(this@AssignmentsSquareSimulationActivity,
								item.id,
								item.gradeId,
								object : CallbackAdapter() {
									override fun onSuccess(result: RouterResult) {
										super.onSuccess(result)
										// The row is updated in place and redrawn with a payload
										// instead of reloading the page.
										item.status = AssignmentsStatus.FINISH
										mSimulationAdapter.notifyItemChanged(position, true)

										redirectFinishPage()
									}
								})
					}
				}
				else -> {
					if (view.id == R.id.btn_left) {
						Router.withApi(AssignmentsRouter::class.java).toReasonSimulationView(this@AssignmentsSquareSimulationActivity, item.id, item.gradeId)
					}
				}
			}
		}
		mViewBinding.baseLayoutList.apply {
			setHasFixedSize(true)
			addItemDecoration(
				HorizontalDividerItemDecoration.Builder(this@AssignmentsSquareSimulationActivity)
					.color(Color.TRANSPARENT)
					.showFirstDivider()
					.showLastDivider()
					.size(AdaptScreenUtils.pt2Px(15f))
					.build()
			)
			adapter = mSimulationAdapter
		}
	}

	/**
	 * autoRefresh fires the refresh listener, so the first page is fetched with refresh true.
	 */
	override fun loadData() {
		super.loadData()
		mViewBinding.baseLayoutRefresh.autoRefresh()
	}

	private fun redirectFinishPage() {
		Router.withApi(AssignmentsRouter::class.java).toCorrectFinishSimulationView(this@AssignmentsSquareSimulationActivity)
	}

	private fun requestAssignmentsData(refresh: Boolean, userId: String) {
		lifecycleScope.launch {
			// The page is advanced before the request, e.g. after page 3 a load-more asks for 4,
			// while a refresh always asks for 1.
			mCurrentPage = if (refresh) 1 else ++mCurrentPage
			// A new LiveData is observed for every request, bound to this activity's lifecycle.
			mSquareViewModel.getSquareSimulateData(mCurrentPage, userId).observe(this@AssignmentsSquareSimulationActivity) {
				if (it is ApiPageResult.Success) {
					val data = it.value
					if (refresh) {
						mSimulationAdapter.setDiffNewData(data.toMutableList())
						mViewBinding.baseLayoutRefresh.finishRefresh(true)
					} else {
						mSimulationAdapter.addData(data)
						mViewBinding.baseLayoutRefresh.finishLoadMore(true)
					}
					log("getSquareSimulateData--ui->")
				}
				// The last page still carries items; the layout is then marked as having no more
				// data so load-more stops.
				if (it is ApiPageResult.NoMore) {
					val data = it.value
					if (refresh) {
						mSimulationAdapter.setDiffNewData(data.toMutableList())
						mViewBinding.baseLayoutRefresh.setNoMoreData(true)
					} else {
						mSimulationAdapter.addData(data)
						mViewBinding.baseLayoutRefresh.finishLoadMoreWithNoMoreData()
					}
				}
				if (it is ApiPageResult.Failure) {
					val throwable = it.throwable
					if (refresh) {
						mCurrentPage = 1
						mViewBinding.baseLayoutRefresh.finishRefresh(false)
					} else {
						// Undoes the increment made before the request, e.g. a failed page 4
						// returns the counter to 3 so the next load-more asks for 4 again.
						mCurrentPage = --mCurrentPage
						mViewBinding.baseLayoutRefresh.finishLoadMore(false)
					}
					toastTip(throwable.localizedMessage)
					log("getSquareSimulateData--ui->${throwable.localizedMessage}")
				}
			}
		}
	}
}
