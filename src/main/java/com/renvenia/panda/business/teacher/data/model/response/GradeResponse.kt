/*
 * Holds a named group of grades; JSON key grade_info fills the grade list.
 */
package com.renvenia.panda.business.teacher.data.model.response

import com.squareup.moshi.Json

data class GradeResponse (

    @Json(name = "grade_info")
    val grade: List<GradeInfoResponse>,

    @Json(name = "grade_name")
    val name: String

)
