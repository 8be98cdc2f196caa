package com.lannovo.ui.cast

import content.PlayableItem
import items.VideoItem
import media.MediaSource
import page.PageItem

/**
 * The sender side of the receiver's chain-play queue: it fills the queue after the item being cast,
 * reports the item the receiver preloads, and plays or dismisses it.
 */
interface CastQueueManager {

    /** Whether the preloaded item has already been announced to accessibility services. */
    var hasBeenDictated: Boolean

    fun initializeQueue(mediaSource: MediaSource, currentItem: VideoItem)

    fun addCastChainPlayListener(chainPlayListener: CastChainPlayListener)

    fun removeCastChainPlayListener(chainPlayListener: CastChainPlayListener)

    fun onUpcomingPlayClicked(gated: Boolean)

    fun onDismissButtonClicked()

    fun cancelFetchChainplayQueue()

    /** Told of the item preloaded on the receiver; both null when nothing is preloaded. */
    fun interface CastChainPlayListener {
        fun onItemPreloaded(playableItem: PlayableItem?, nextPageItem: PageItem?)
    }
}
