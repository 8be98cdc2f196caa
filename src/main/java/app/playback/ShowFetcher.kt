/*
 * Declares a single suspending fetch that takes a Show and returns nothing.
 */
package app.playback

import show.Show

interface ShowFetcher {
    suspend fun fetch(show: Show)
}
