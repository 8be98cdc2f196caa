package com.lannovo.ui.cast

import com.lannovo.ui.component.ComponentContainer

/**
 * What the other version's pages share of the cast session: leaving a page resets it, so the next
 * page announces the receiver's preloaded item again.
 */
object CastSession {

    fun reset() {
        ComponentContainer.getInstance().getCastQueueManager().hasBeenDictated = false
    }
}
