package com.renvenia.panda.business.teacher.code

/** account code **/
const val TEACHER_PROFITS_ACCOUNT_CODE = 40000
