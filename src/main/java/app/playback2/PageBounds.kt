package app.playback2

import app.player.PlayerController

fun PlayerController.hasMorePages(): Boolean = hasPagesLeft()

fun PlayerController.isMultiPage(): Boolean = hasMultiplePages()

/**
 * Null pages means no more pages; the check against pageBounds.maxPages is strict.
 */
private fun PlayerController.hasPagesLeft(): Boolean = pages?.toInt()?.let { it < pageBounds.maxPages } ?: false
/**
 * Null pages counts as a single page.
 */
private fun PlayerController.hasMultiplePages(): Boolean = pages?.toInt()?.let { it > 1 } ?: false
