package app.playback2

import services.PlayerController

fun PlayerController<*>.hasMorePages(): Boolean = hasPagesLeft()

fun PlayerController<*>.isMultiPage(): Boolean = hasMultiplePages()

/**
 * No current item means no more pages; the check against the playlist size is strict.
 */
private fun PlayerController<*>.hasPagesLeft(): Boolean = getCurrentItemNumber()?.let { it < playlistService.getSize() } ?: false
/**
 * No current item counts as a single page.
 */
private fun PlayerController<*>.hasMultiplePages(): Boolean = getCurrentItemNumber()?.let { it > 1 } ?: false
