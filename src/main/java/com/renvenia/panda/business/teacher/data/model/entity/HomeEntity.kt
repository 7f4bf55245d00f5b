/*
 * Plain holder for the home texts, menu labels and video link and cover.
 */
package com.renvenia.panda.business.teacher.data.model.entity

data class HomeEntity(
    val tip: String,
    val welcome: String,
    val content: String,
    val leftMenu: String,
    val rightMenu: String,
    val videoUrl: String,
    val videoCover: String
)
