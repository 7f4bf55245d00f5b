/*
 * Exposes the reply's tid value as detailId, read as an Int.
 */
package com.renvenia.panda.business.assignments.data.model.response

import com.squareup.moshi.Json

data class AssignmentsDetailResponse(
    @Json(name = "tid")
    val detailId: Int
)
