/*
 * Binds each profits history entry to a row of the teacher_item_profits_history layout.
 */
package com.renvenia.panda.business.teacher.ui.profits

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renvenia.panda.business.teacher.R
import com.renvenia.panda.business.teacher.data.model.entity.ProfitsHistoryEntity

class TeacherProfitsHistoryAdapter(data: MutableList<ProfitsHistoryEntity>? = null) : BaseQuickAdapter<ProfitsHistoryEntity, BaseViewHolder>(
    R.layout.teacher_item_profits_history,
    data
) {

    override fun convert(holder: BaseViewHolder, item: ProfitsHistoryEntity) {
        // Money and date are set exactly as the entity holds them, with no formatting, unlike the
        // base_price format the apply screen uses.
        holder.setText(R.id.tv_title, item.money)
            .setText(R.id.tv_date, item.date)
    }
}
