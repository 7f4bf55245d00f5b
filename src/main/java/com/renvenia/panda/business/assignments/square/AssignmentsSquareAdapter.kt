/*
 * Builds one AssignmentsSquareFragment per tab and passes the page position as "square_type", so
 * with three tabs, pages 0, 1 and 2 get types 0, 1 and 2.
 */
package com.renvenia.panda.business.assignments.square

import android.os.Bundle

import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class AssignmentsSquareAdapter(private val tabCount: Int, activity: FragmentActivity) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = tabCount

    override fun createFragment(position: Int): AssignmentsSquareFragment {
        val bundle = Bundle()
        bundle.putInt("square_type", position)
        return AssignmentsSquareFragment.newInstance(bundle)

    }

}
