/*
 * Keeps one PlayerSession per unique id. A session is created from the provider on the first
 * lookup and released on removal.
 */
package player.core

import javax.inject.Provider

class VideoPlayerPoolImpl(private val videoPlayerServiceProvider: Provider<PlayerSession>) :
    VideoPlayerProvider {

    private val players: HashMap<String, PlayerSession> = HashMap()

    /*************************************************************************************
     Interface
     *************************************************************************************/

    override fun removeByUniqueId(uniqueId: String) {
        // Release runs before removal, and an unknown id does nothing.
        players[uniqueId]?.release()
        players.remove(uniqueId)
    }

    override fun findByUniqueId(uniqueId: String): PlayerSession {
        return players[uniqueId] ?: run {
            // The new session is stored before it is returned, so later lookups with the same id
            // reuse it.
            videoPlayerServiceProvider.get().apply {
                players[uniqueId] = this
            }
        }
    }
}
