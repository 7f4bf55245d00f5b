/*
 * Gives ViewPager2 one AssignmentsHistoryFragment per tab and passes each one its position plus a
 * status: 0 gets HAS, 1 gets FINISH, 2 gets RETURN, and any other position gets OTHER. The tab
 * count comes from the constructor, so positions past 2 still get pages, each filtered by OTHER.
 */
package com.renvenia.panda.business.assignments.history

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.renvenia.panda.business.assignments.data.model.entity.AssignmentsStatus

class AssignmentsHistoryPageAdapter(private val tabCount: Int, activity: FragmentActivity) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = tabCount

    override fun createFragment(position: Int): AssignmentsHistoryFragment {
        val historyType = position.takeIf {
            it in 0..2
        }?.let {
            when (it) {
                0 -> AssignmentsStatus.HAS
                1 -> AssignmentsStatus.FINISH
                2 -> AssignmentsStatus.RETURN
                else -> AssignmentsStatus.OTHER
            }
        } ?: AssignmentsStatus.OTHER

        return AssignmentsHistoryFragment.newInstance(Bundle().apply {
            putInt("history_type", position)
            putSerializable("history_type_enum", historyType)
        })
    }


}
