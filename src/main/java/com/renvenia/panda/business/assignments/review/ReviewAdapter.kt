/*
 * Shows one AssignmentsReviewFragment per review entity in a ViewPager2. Each fragment gets its
 * entity under the "assignments" key. Every fragment built is also stored in mFragments by page
 * position, so callers can reach pages that already exist.
 */
package com.renvenia.panda.business.assignments.review

import android.os.Bundle
import android.util.SparseArray

import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.renvenia.panda.business.assignments.data.model.entity.AssignmentsReviewDataEntity

class ReviewAdapter(private val images: List<AssignmentsReviewDataEntity>,
                    activity: FragmentActivity,
	val mFragments: SparseArray<AssignmentsReviewFragment> = SparseArray()) : FragmentStateAdapter(activity) {

	override fun getItemCount(): Int = images.size


	override fun createFragment(position: Int): AssignmentsReviewFragment {
		val bundle = Bundle()
		bundle.putParcelable("assignments",images[position])
		val newFragment = AssignmentsReviewFragment.newInstance(bundle)
		// SparseArray.append replaces an existing key, so when ViewPager2 rebuilds page 2, the new
		// fragment takes the place of the old one at key 2.
		mFragments.append(position,newFragment)
		return newFragment
	}
}
