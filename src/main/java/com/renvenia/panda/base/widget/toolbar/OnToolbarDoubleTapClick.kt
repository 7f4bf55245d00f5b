/*
 * Callback contract for a toolbar double tap, returning a Boolean result.
 */
package com.renvenia.panda.base.widget.toolbar

interface  OnToolbarDoubleTapClick{

    fun onDoubleTap():Boolean
}
