/*
 * Feeds a ViewPager2 with one correction fragment per entity in data. Each fragment gets its
 * position, the assignment and grade ids, the entity itself, and a flag set only for the final
 * page.
 */
package com.renvenia.panda.business.assignments.correct

import android.os.Bundle
import android.util.SparseArray
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.renvenia.panda.business.assignments.data.model.entity.AssignmentSimulationInfoEntity

class AssignmentsCorrectPageAdapter constructor(
    private val assignmentsId: Int,
    private val gradeId: Int,
    private val data: List<AssignmentSimulationInfoEntity>,
    activity: FragmentActivity,
    val mFragments: SparseArray<AssignmentsCorrectFragment> = SparseArray()
) : FragmentStateAdapter(activity) {

    override fun getItemCount() = data.size

    override fun createFragment(position: Int): AssignmentsCorrectFragment {
        val args = Bundle().apply {
            putInt("position", position)
            putInt("assignments_id", assignmentsId)
            putInt("grade_id", gradeId)
            // True only for the last index; with 3 items, position 2 gives 3 == 3.
            putBoolean("assignments_last", data.size == (position + 1))
            putParcelable("assignments", data[position])
        }
        val fragment = AssignmentsCorrectFragment.newInstance(args)
        // Keyed by position, so callers can reach a page's fragment; a recreated page replaces its
        // earlier entry.
        mFragments.append(position, fragment)
        return fragment
    }
}
