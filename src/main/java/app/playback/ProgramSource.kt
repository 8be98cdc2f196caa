package app.playback

import app.feed.Tier
import result.Result
import show.Show

// Source of program shows, together with the cache that holds them.
interface ProgramSource {

    /**
     * Returns the cache that holds this source's shows.
     */
    fun getCache(): PageCache

    // Loads the show for a program from its URL and content, for the given tier.
    suspend fun loadProgram(programUrl: String, content: String, tier: Tier): Result<Show>
}
