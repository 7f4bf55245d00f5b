/*
 * Wraps a single code string, compared by value as a data class.
 */
package com.renvenia.panda.business.teacher.data.model.entity

data class PhoneCodeEntity(val code: String)
