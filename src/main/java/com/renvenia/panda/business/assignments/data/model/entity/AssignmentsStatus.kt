/*
 * Lists assignment states with numeric ids; SUCCESS and TIMEOUT share 5, and FAIL and INIT share
 * 4.
 */
package com.renvenia.panda.business.assignments.data.model.entity

enum class AssignmentsStatus(val id: Int) {
    SUCCESS(5),
    FAIL(4),
    OTHER(-1),
    WAIT(0),
    HAS(1),
    FINISH(2),
    RETURN(3),
    TIMEOUT(5),
    RETURN_SUCCESS(6),
    INIT(4);

}
