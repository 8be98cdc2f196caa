package auth

import playback.listeners.ShowService
import playback.listeners.ShowServiceProvider

/**
 * Whether an item of the show being played may play for this user: the show service's own per-item tier check
 * (ShowService.canPlayItem). The player screen binds the show (authenticate); its skin asks for the next and previous items.
 */
class ShowAuthentication(private val showServiceProvider: ShowServiceProvider) {

    private var showService: ShowService? = null

    fun authenticate(programKey: String) {
        showService = showServiceProvider.getShowService(programKey)
    }

    /** Null while no show is bound or the item is not in it; true when the user's tier may not play the item with this media id. */
    fun requiresAuth(mediaId: String): Boolean? =
        showService?.let { service -> service.getMediaUrl(mediaId)?.let { !service.canPlayItem(it) } }
}
