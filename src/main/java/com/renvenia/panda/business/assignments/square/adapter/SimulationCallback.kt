/*
 * Tells DiffUtil how to compare AssignmentsEntity lists: rows match by id, and a matched row
 * counts as changed only when its status differs.
 */
package com.renvenia.panda.business.assignments.square.adapter

import androidx.recyclerview.widget.DiffUtil
import com.renvenia.panda.business.assignments.data.model.entity.AssignmentsEntity

class SimulationCallback : DiffUtil.ItemCallback<AssignmentsEntity>() {

    override fun areItemsTheSame(oldItem: AssignmentsEntity, newItem: AssignmentsEntity): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(
        oldItem: AssignmentsEntity,
        newItem: AssignmentsEntity,
    ): Boolean {
        return oldItem.status == newItem.status
    }

    /**
     * Returning the new item gives a non-empty payload, so an adapter can rebind the row partially
     * instead of fully.
     */
    override fun getChangePayload(oldItem: AssignmentsEntity, newItem: AssignmentsEntity): Any {
        return newItem
    }
}
