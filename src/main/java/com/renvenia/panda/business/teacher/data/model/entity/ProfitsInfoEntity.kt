/*
 * Immutable record of an enabled flag plus id, phone and two money strings.
 */
package com.renvenia.panda.business.teacher.data.model.entity

data class ProfitsInfoEntity(
    val enabled: Boolean,
    val id: String,
    val phone: String,
    val totalMoney: String,
    val money: String
)
