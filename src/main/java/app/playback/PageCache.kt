package app.playback

import show.Show

// Cache of shows that is also a ShowFetcher.
interface PageCache : ShowFetcher {

    // Requests the show for the given key; onResolved receives it.
    fun requestPage(key: String, onResolved: (Show) -> Unit)

    // Drops every cached entry.
    fun clear()
}
