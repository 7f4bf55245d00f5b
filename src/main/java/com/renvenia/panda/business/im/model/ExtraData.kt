package com.renvenia.panda.business.im.model

import com.google.gson.annotations.SerializedName

/**
 * description: 额外的数据
 */
data class ExtraData (
        @SerializedName("status")
        val status: Int,
        @SerializedName("subject_id")
        val subjectId: String,
        @SerializedName("grade_id")
        val gradeId: String,
        @SerializedName("hid")
        val id: String
)
