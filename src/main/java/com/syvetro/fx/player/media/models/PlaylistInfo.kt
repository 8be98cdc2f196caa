/*
 * Bundles a playlist with its start index and prefetch settings, and implements value semantics by
 * hand over all five properties. hashCode, equals and toString read the same fields in the same
 * order. Two instances with equal lists, index, service and thresholds therefore compare equal and
 * hash alike.
 */
package com.syvetro.fx.player.media.models

import prefetch.PrefetchMediaInfoService

/**
 * The index defaults to 0 and both thresholds default to 5. This class stores them without
 * validating them, so an index past the end of the playlist is kept as it is.
 */
class PlaylistInfo(
    playlist: List<MediaInfo>,
    startMediaInfoIndex: Int = 0,
    // For prefetching MediaInfo
    prefetchMediaInfoService: PrefetchMediaInfoService? = null,
    previousItemsLeftToTriggerPrefetch: Int = 5,
    nextItemsLeftToTriggerPrefetch: Int = 5,
) {
    val playlist = playlist
    val startMediaInfoIndex = startMediaInfoIndex
    val prefetchMediaInfoService = prefetchMediaInfoService
    val previousItemsLeftToTriggerPrefetch = previousItemsLeftToTriggerPrefetch
    val nextItemsLeftToTriggerPrefetch = nextItemsLeftToTriggerPrefetch

    /**
     * Folds the fields with the usual multiplier of 31 in declaration order. A null prefetch
     * service contributes 0, so the hash stays consistent with equals.
     */
    override fun hashCode(): Int {
        return ((((playlist.hashCode() * 31 + startMediaInfoIndex.hashCode()) * 31
                + (if (prefetchMediaInfoService == null) 0 else prefetchMediaInfoService.hashCode())) * 31
                + previousItemsLeftToTriggerPrefetch.hashCode()) * 31
                + nextItemsLeftToTriggerPrefetch.hashCode())
    }

    /**
     * The service is compared with its own equals, so two distinct service objects match only if
     * that equals says they do.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlaylistInfo) return false
        if (playlist != other.playlist) return false
        if (startMediaInfoIndex != other.startMediaInfoIndex) return false
        if (prefetchMediaInfoService != other.prefetchMediaInfoService) return false
        if (previousItemsLeftToTriggerPrefetch != other.previousItemsLeftToTriggerPrefetch) return false
        return if (nextItemsLeftToTriggerPrefetch != other.nextItemsLeftToTriggerPrefetch) false else true
    }

    override fun toString(): String {
        return "PlaylistInfo(playlist=" + playlist + ", startMediaInfoIndex=" + startMediaInfoIndex +
                ", prefetchMediaInfoService=" + prefetchMediaInfoService +
                ", previousItemsLeftToTriggerPrefetch=" + previousItemsLeftToTriggerPrefetch +
                ", nextItemsLeftToTriggerPrefetch=" + nextItemsLeftToTriggerPrefetch + ")"
    }
}
