/*
 * Moshi reads a JSON object with id and name into this immutable pair.
 */
package com.renvenia.panda.business.assignments.data.model.response

import com.squareup.moshi.Json

data class AssignmentsReasonResponse(
    @Json(name = "id")
    val id: Int,
    @Json(name = "name")
    val name: String
)
