/*
 * Binds each AssignmentsEntity into the assignments_item_history row, filling the title from grade
 * and subject, the upload time and a rounded cover from the first image. On every bind both action
 * buttons are hidden first, and then handleAssignmentsStatus shows the ones that status calls for.
 * This keeps a recycled row from keeping the previous item's buttons. The full convert and the
 * payload convert both follow that same hide-then-show order.
 */
package com.renvenia.panda.business.assignments.square.adapter

import android.widget.ImageView
import com.blankj.utilcode.util.AdaptScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renvenia.panda.base.helper.loadImage
import com.renvenia.panda.business.assignments.R
import com.renvenia.panda.business.assignments.data.model.entity.AssignmentsEntity
import com.renvenia.panda.business.assignments.data.model.entity.AssignmentsStatus

class SimulationAdapter(data: MutableList<AssignmentsEntity>? = null) :
    BaseQuickAdapter<AssignmentsEntity, BaseViewHolder>(
        R.layout.assignments_item_history,
        data,
    ) {

    override fun convert(holder: BaseViewHolder, item: AssignmentsEntity) {
        // base_grade_subject_title takes grade then subject as format arguments, so their order
        // here sets their order in the shown title.
        holder.setText(
            R.id.tv_title,
            context.getString(R.string.base_grade_subject_title, item.gradeName, item.subjectName),
        ).setText(
            R.id.tv_date_upload,
            context.getString(R.string.base_time_upload, item.uploadTime),
        ).setVisible(R.id.btn_left, false)
            .setVisible(R.id.btn_right, false)
        handleAssignmentsStatus(holder, item.status)
        // An empty assignments list shows the fallback colour, not the previous item's image.
        holder.getView<ImageView>(R.id.iv_cover).loadImage(
            item.assignments.firstOrNull(),
            centerCrop = true,
            radius = AdaptScreenUtils.px2Pt(5f),
        )
    }

    /**
     * Partial rebind for payload updates: only the status buttons change, and title, date and
     * cover keep what the full convert set. Both buttons are hidden first, as in convert.
     */
    override fun convert(holder: BaseViewHolder, item: AssignmentsEntity, payloads: List<Any>) {
        holder.setVisible(R.id.btn_left, false).setVisible(R.id.btn_right, false)
        handleAssignmentsStatus(holder, item.status)
    }

    /**
     * Only shows buttons and sets their labels and never hides one, so it relies on the caller
     * having hidden both. HAS and WAIT share one label. Statuses not listed here, such as TIMEOUT,
     * leave both buttons hidden.
     */
    private fun handleAssignmentsStatus(holder: BaseViewHolder, status: AssignmentsStatus) {
        when (status) {
            AssignmentsStatus.HAS, AssignmentsStatus.WAIT -> {
                holder.setVisible(R.id.btn_right, true)
                    .setText(R.id.btn_right, R.string.assignments_square_by)
            }
            AssignmentsStatus.FINISH -> {
                holder.setVisible(R.id.btn_right, true)
                    .setText(R.id.btn_right, R.string.assignments_square_ongoing)
            }
            AssignmentsStatus.SUCCESS -> {
                holder.setVisible(R.id.btn_right, true)
                    .setText(R.id.btn_right, R.string.assignments_square_success)
            }
            // FAIL is the one case that shows two buttons: the right one gets the fail label and
            // the left one the reason label.
            AssignmentsStatus.FAIL -> {
                holder.setVisible(R.id.btn_right, true)
                    .setVisible(R.id.btn_left, true)
                    .setText(R.id.btn_right, R.string.assignments_square_fail)
                    ?.setText(R.id.btn_left, R.string.assignments_square_reason)
            }
            AssignmentsStatus.RETURN -> {
                holder.setVisible(R.id.btn_right, true)
                    .setText(R.id.btn_right, R.string.assignments_square_return)
            }
            else -> {}
        }
    }
}
