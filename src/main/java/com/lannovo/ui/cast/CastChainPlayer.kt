package com.lannovo.ui.cast

import model.data.core.content.ContentItem
import shared.core.model.feed.Feed

/**
 * The cast chain-play queue as the com.lannovo page screen listens to it, over the app's
 * CastQueueManager: the preloaded item comes as a Feed, the page it opens as a ContentItem.
 */
class CastChainPlayer(private val queueManager: CastQueueManager) {

    interface CastChainPlayListener {
        fun onPlayingChanged(playing: Boolean)
        fun onItemPreloaded(feed: Feed?, currentItem: ContentItem?)
    }

    private val adapters = mutableMapOf<CastChainPlayListener, CastQueueManager.CastChainPlayListener>()

    var hasBeenDictated: Boolean
        get() = queueManager.hasBeenDictated
        set(value) {
            queueManager.hasBeenDictated = value
        }

    fun addCastChainPlayListener(listener: CastChainPlayListener) {
        val adapter = CastQueueManager.CastChainPlayListener { playable, next ->
            listener.onItemPreloaded(playable?.let { Feed(it) }, next?.let { ContentItem("", it.getId()) })
        }
        adapters[listener] = adapter
        queueManager.addCastChainPlayListener(adapter)
    }

    fun removeCastChainPlayListener(listener: CastChainPlayListener) {
        adapters.remove(listener)?.let { queueManager.removeCastChainPlayListener(it) }
    }
}
