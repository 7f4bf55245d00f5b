/*
 * Holds one grade entry, an Int id and its title.
 */
package com.renvenia.panda.business.teacher.data.model.response

import com.squareup.moshi.Json

data class GradeInfoResponse (

    @Json(name = "id")
    val id: Int,

    @Json(name = "title")
    val title: String

)
