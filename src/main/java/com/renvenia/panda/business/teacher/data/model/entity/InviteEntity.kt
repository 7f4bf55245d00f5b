/*
 * The first invite poster's image and QR links, name styling, positions and sizes.
 */
package com.renvenia.panda.business.teacher.data.model.entity

data class InviteEntity(
    val posterUrl: String,
    val qrUrl: String,
    val nameColor: String,
    val nameSize: Int,
    val namePosition: Position,
    val qrPosition: Position,
    val qrSize: Int
)
