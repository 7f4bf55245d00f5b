/*
 * Reduces a phone code entity to just its code value.
 */
package com.renvenia.panda.business.teacher.data.mappers

import com.renvenia.panda.business.teacher.data.model.entity.PhoneCodeEntity

fun PhoneCodeEntity.toDomain() = this.code
