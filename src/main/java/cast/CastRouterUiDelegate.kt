package cast

import androidx.mediarouter.app.MediaRouteButton

/**
 * The cast (media route) button of a page: attached to the page's button, shown or hidden, and told of any cast
 * state change. Pages and view models delegate to it (members as OttShowViewModel forwards them).
 */
interface CastRouterUiDelegate {
    fun attach(mediaRouteButton: MediaRouteButton)
    fun setOnAnyState(onAnyState: () -> Unit)
    fun detach()
    fun setVisible(visible: Boolean)
}
