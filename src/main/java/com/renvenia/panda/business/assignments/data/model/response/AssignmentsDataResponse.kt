/*
 * Pairs the homework_img_list image entries with the integer under the setTimeOut key.
 */
package com.renvenia.panda.business.assignments.data.model.response

import com.squareup.moshi.Json

data class AssignmentsDataResponse(
    @Json(name = "homework_img_list")
    val images: List<AssignmentSimulationInfoResponse>,
    @Json(name = "setTimeOut")
    val timeOut: Int
)
