/*
 * Pairs a money string with a list of ProfitsHistoryEntity records.
 */
package com.renvenia.panda.business.teacher.data.model.entity

data class ProfitsEntity(val money: String, val history: List<ProfitsHistoryEntity>)
