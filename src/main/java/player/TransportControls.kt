package player

import android.content.Context
import android.view.View
import provider.ViewGroupProvider

/**
 * The TV player's leanback control bar, reached through [viewGroupProvider] once the controls fragment's
 * view exists: it is hidden while an ad plays (the fragment takes no action then) and shown otherwise.
 */
class TransportControls(
    val context: Context,
    private val viewGroupProvider: ViewGroupProvider,
) {
    fun update(isAdPlaying: Boolean) {
        viewGroupProvider.get()?.visibility = if (isAdPlaying) View.INVISIBLE else View.VISIBLE
    }
}
