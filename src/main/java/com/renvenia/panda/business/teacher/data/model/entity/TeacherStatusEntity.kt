/*
 * Fixed set of four status constants.
 */
package com.renvenia.panda.business.teacher.data.model.entity

enum class TeacherStatusEntity {
    /**
     * Declaration order sets ordinals 0 to 3, so reordering changes ordinal and compareTo results.
     */
    NOT, SUCCESS, ONGOING, FAIL
}
