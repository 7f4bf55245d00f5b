/*
 * Adapter for the preview pager: each item is an image string that is loaded into iv_assignments
 * without center cropping. The activity looks up that same view id to reset the zoom of each page.
 */
package com.renvenia.panda.business.assignments.preview

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renvenia.panda.base.helper.loadImage
import com.renvenia.panda.business.assignments.R

/**
 * 作业预览
 */
internal class PreviewAdapter(data: MutableList<String>? = null) :
    BaseQuickAdapter<String, BaseViewHolder>(
        R.layout.assignments_item_preview,
        data
    ) {

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.getView<ImageView>(R.id.iv_assignments)
            .loadImage(item, centerCrop = false)
    }

}
