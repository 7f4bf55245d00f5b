/*
 * Binds rows of assignment history, each with a grade-subject title, an upload time and a round
 * cover, while the item's status decides which action buttons appear and what they say. The
 * payload overload reruns only the status binding, so title, dates and cover stay as they were.
 */
package com.renvenia.panda.business.assignments.history

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renvenia.panda.base.helper.loadImage
import com.renvenia.panda.business.assignments.R
import com.renvenia.panda.business.assignments.data.model.entity.AssignmentsEntity
import com.renvenia.panda.business.assignments.data.model.entity.AssignmentsStatus

class AssignmentsHistoryAdapter(data: MutableList<AssignmentsEntity>? = null) :
    BaseQuickAdapter<AssignmentsEntity, BaseViewHolder>(
        R.layout.assignments_item_history, data
    ) {

    override fun convert(holder: BaseViewHolder, item: AssignmentsEntity) {
        // Both buttons are hidden before the status is handled because rows are recycled; a status
        // that shows only btn_right would otherwise keep a btn_left shown for an earlier HAS row.
        holder.setText(
            R.id.tv_title,
            context.getString(R.string.base_grade_subject_title, item.gradeName, item.subjectName)
        ).setText(R.id.tv_date_upload, context.getString(R.string.base_time_upload, item.uploadTime))
            .setVisible(R.id.btn_left, false).setVisible(R.id.btn_right, false)

        handleAssignmentsStatus(holder, item)

        // Without an assignment image the cover shows the fallback colour, not the image a
        // recycled row showed before.
        holder.getView<ImageView>(R.id.iv_cover).loadImage(
            item.assignments.firstOrNull(),
            circleCrop = true
        )


    }

    /**
     * BaseQuickAdapter calls this overload for partial updates that carry a payload; only the
     * views that depend on status are rebound.
     */
    override fun convert(holder: BaseViewHolder, item: AssignmentsEntity, payloads: List<Any>) {
        handleAssignmentsStatus(holder, item)
    }

    private fun handleAssignmentsStatus(holder: BaseViewHolder, item: AssignmentsEntity) {
        when (item.status) {
            // HAS shows both buttons, resume on the right and return on the left, and writes no
            // completion date.
            AssignmentsStatus.HAS -> {
                holder.setVisible(R.id.btn_right, true).setVisible(R.id.btn_left, true)
                    .setText(R.id.btn_right, R.string.assignments_history_resume)
                    ?.setText(R.id.btn_left, R.string.assignments_history_return)
            }
            // INIT and FINISH share one layout: completion time plus an evaluation button.
            AssignmentsStatus.INIT, AssignmentsStatus.FINISH -> {
                holder.setVisible(R.id.btn_right, true)
                    .setText(
                        R.id.tv_date_complete,
                        context.getString(R.string.base_time_complete, item.completeTime)
                    )
                    .setText(R.id.btn_right, R.string.assignments_history_evaluation)
            }
            // Both return statuses show completeTime under the return-time text, with a reason
            // button.
            AssignmentsStatus.RETURN_SUCCESS, AssignmentsStatus.RETURN -> {
                holder.setVisible(R.id.btn_right, true)
                    .setText(
                        R.id.tv_date_complete,
                        context.getString(R.string.base_time_return, item.completeTime)
                    )
                    .setText(R.id.btn_right, R.string.assignments_history_reason)
            }
            else -> {}
        }
    }

}
