/*
 * Carries the teacher_money field of a completion reply as a String.
 */
package com.renvenia.panda.business.assignments.data.model.response

import com.squareup.moshi.Json

data class AssignmentsCompleteResponse(
    @Json(name = "teacher_money")
    val money:String
)
