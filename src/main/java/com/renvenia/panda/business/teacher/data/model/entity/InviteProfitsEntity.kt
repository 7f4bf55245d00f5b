/*
 * Immutable holder of integer amounts money and minMoney alongside a phone string.
 */
package com.renvenia.panda.business.teacher.data.model.entity

data class InviteProfitsEntity(val money: Int, val phone: String, val minMoney: Int)
