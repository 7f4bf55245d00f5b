/*
 * Enumerates three teacher states, whose ordinals run from 0 to 2 in declared order.
 */
package com.renvenia.panda.base.entity

enum class TeacherStatus{
    SIMULATION,
    OFFICIAL,
    NORMAL,
}
