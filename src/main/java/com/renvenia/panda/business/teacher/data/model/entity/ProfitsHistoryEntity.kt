/*
 * One history item: money and date, both kept as unparsed strings.
 */
package com.renvenia.panda.business.teacher.data.model.entity

data class ProfitsHistoryEntity(val money: String, val date: String)
