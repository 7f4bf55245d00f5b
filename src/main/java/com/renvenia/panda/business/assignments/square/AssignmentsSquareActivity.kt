/*
 * Shows a toolbar, a tab strip and a ViewPager2 with one page per entry of the assignments_square
 * string array. The pager and the tabs are linked both ways: selecting a page moves the tab, and
 * clicking a tab moves the pager. The toolbar's left button closes the screen, and its right text
 * opens the square rule view through the router.
 */
package com.renvenia.panda.business.assignments.square

import android.os.Bundle

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.renvenia.panda.base.BaseActivity
import com.renvenia.panda.base.component.AssignmentsRouter
import com.renvenia.panda.business.assignments.R
import com.renvenia.panda.business.assignments.databinding.AssignmentsActivitySquareBinding
import com.xiaojinzi.component.impl.Router

class AssignmentsSquareActivity : BaseActivity<AssignmentsActivitySquareBinding>() {

	override fun initContentView(): AssignmentsActivitySquareBinding =
			AssignmentsActivitySquareBinding.inflate(layoutInflater)

	override fun initUiAndListener(bundle: Bundle?) {
		with(mViewBinding) {
			baseToolbar.run {
				setLeftBtnClick { finish() }
				setRightTextClick {
					Router.withApi(AssignmentsRouter::class.java).toSquareRuleView(this@AssignmentsSquareActivity)

				}
			}

			val tabArray = resources.getStringArray(R.array.assignments_square)
			vpSquare.apply {
				// The pager's first child is its internal RecyclerView, and turning off overscroll
				// removes the edge glow at the first and last pages.
				getChildAt(0).overScrollMode = RecyclerView.OVER_SCROLL_NEVER
				adapter = AssignmentsSquareAdapter(tabArray.size, this@AssignmentsSquareActivity)

				registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
					override fun onPageSelected(position: Int) {
						super.onPageSelected(position)
						// Keeps the tab strip in step when the user swipes instead of tapping a
						// tab.
						mViewBinding.pandaTab.setCurrentTab(position)
					}
				})
			}

			pandaTab.setOnTabClickListener {
				vpSquare.setCurrentItem(it)
			}
		}
	}


}
