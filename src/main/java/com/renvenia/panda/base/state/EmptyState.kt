/*
 * Binds the empty layout's view id to the inherited show and dismiss helpers, forwarding the anim
 * flag.
 */
package com.renvenia.panda.base.state

import com.renvenia.panda.base.R

class EmptyState : AbstractShowState() {

    override fun show(anim: Boolean) {
        showViewById(R.id.base_layout_empty, anim)
    }

    override fun dismiss(anim: Boolean) {
        dismissViewById(R.id.base_layout_empty, anim)
    }
}
