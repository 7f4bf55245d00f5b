/*
 * Holds one edit as a parameter name with its string value.
 */
package com.renvenia.panda.business.teacher.data.request

data class EditAccountRequest(
    val type:String,//参数名
    val value:String//参数值
)
