package app.ads

import android.view.View
import android.view.ViewGroup

/**
 * The controls of a playing ad: [show] makes the ad skins visible when an ad starts, and
 * [triggerAction] (a remote's select key during an ad) hands the focus to the ad's own
 * control, such as its skip button, through [focusAd].
 */
class AdControls(private val focusAd: () -> Unit) {
    fun triggerAction() = focusAd()

    fun show(adSkinViews: List<ViewGroup>) {
        adSkinViews.forEach { it.visibility = View.VISIBLE }
    }
}
