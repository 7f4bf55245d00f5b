/*
 * Binds each AssignmentsEntity into the same history row layout, with title, upload time and a
 * rounded cover from the first image. Here the status does not pick the buttons: the right button
 * always shows the same label and the left one is always hidden. A tip line appears only for
 * TIMEOUT items.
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

class SquareAdapter(data: MutableList<AssignmentsEntity>? = null) :
    BaseQuickAdapter<AssignmentsEntity, BaseViewHolder>(
        R.layout.assignments_item_history,
        data,
    ) {

    override fun convert(holder: BaseViewHolder, item: AssignmentsEntity) {
        holder.setText(
            R.id.tv_title,
            context.getString(R.string.base_grade_subject_title, item.gradeName, item.subjectName),
        )
            .setText(
                R.id.tv_date_upload,
                context.getString(R.string.base_time_upload, item.uploadTime),
            )
            .setVisible(R.id.btn_left, false)
            .setVisible(R.id.btn_right, true)
            .setText(R.id.btn_right, R.string.assignments_square_by)
        // If there are no images, iv_cover shows the fallback colour, not a recycled image.
        holder.getView<ImageView>(R.id.iv_cover).loadImage(
            item.assignments.firstOrNull(),
            centerCrop = true,
            radius = AdaptScreenUtils.px2Pt(5f),
        )
        // Visibility is set on every bind, to true or to false, so a row recycled from a TIMEOUT
        // item does not keep its tip. The tip text is set even when the tip is hidden.
        holder.setVisible(R.id.tv_tip, item.status == AssignmentsStatus.TIMEOUT)
            .setText(R.id.tv_tip, R.string.assignments_square_timeout)
    }
}
