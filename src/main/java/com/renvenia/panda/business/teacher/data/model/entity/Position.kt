package com.renvenia.panda.business.teacher.data.model.entity

/**
 * A point on the poster in the poster image's own pixels, e.g. where the name or QR code goes.
 */
data class Position(val x: Int, val y: Int)
