/*
 * Shows a paged history screen whose ViewPager2 and tab strip stay in step: swiping selects the
 * matching tab, and tapping a tab moves the pager. The page count is the number of entries in a
 * string array resource.
 */
package com.renvenia.panda.business.assignments.history

import android.os.Bundle
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.renvenia.panda.base.BaseActivity
import com.renvenia.panda.business.assignments.R
import com.renvenia.panda.business.assignments.databinding.AssignmentsActivityHistoryBinding

class AssignmentsHistoryActivity : BaseActivity<AssignmentsActivityHistoryBinding>() {

    override fun initContentView(): AssignmentsActivityHistoryBinding {
        return AssignmentsActivityHistoryBinding.inflate(layoutInflater)
    }

    override fun initUiAndListener(savedInstanceState: Bundle?) {

        mViewBinding.baseToolbar.setLeftBtnClick {
            finish()
        }

        val tabArray = resources.getStringArray(R.array.assignments_history_teacher)

        mViewBinding.vpHistory.let {
            // The pager's first child is its inner scrolling view, so turning off overscroll there
            // removes the edge glow when swiping past the first or last page.
            it.getChildAt(0).overScrollMode = View.OVER_SCROLL_NEVER
            it.adapter = AssignmentsHistoryPageAdapter(tabArray.size, this)
            it.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    mViewBinding.pandaTab.setCurrentTab(position)
                }
            })
        }
        mViewBinding.pandaTab.let {
            // Setting currentItem fires onPageSelected when the page actually changes, which sets
            // the same tab again.
            it.setOnTabClickListener { position ->
                mViewBinding.vpHistory.currentItem = position
            }
        }


    }
}
