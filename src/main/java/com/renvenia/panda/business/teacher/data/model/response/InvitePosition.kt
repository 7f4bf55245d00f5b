/*
 * Holds the integer x, y coordinates that InviteImageResponse uses to place the nickname and QR
 * code on a poster.
 */
package com.renvenia.panda.business.teacher.data.model.response

import com.squareup.moshi.Json

data class InvitePosition (
    @Json(name = "x") val x: Int,
    @Json(name = "y") val y: Int
)
