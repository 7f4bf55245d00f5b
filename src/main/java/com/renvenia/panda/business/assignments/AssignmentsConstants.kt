/*
 * Names the intent key that carries the assignments action page.
 */
package com.renvenia.panda.business.assignments

const val ASSIGNMENTS_ACTION_PAGE = "assignments_action_page"
