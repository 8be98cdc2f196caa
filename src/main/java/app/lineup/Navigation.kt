/*
 * Holds a card's navigation targets and click listener, deriving the autoplay flag from the url
 * once, at construction.
 */
package app.lineup

import android.view.View
import app.navigation4.DeepLinkParser

data class Navigation(
    val url: String? = null,
    var isAutoPlay: Boolean = (url != null && DeepLinkParser.isAutoPlayUrl(url)),
    var isNavigateToExternal: Boolean = false,
    val primaryCtaUrl: String? = null,
    val secondaryCtaUrl: String? = null,
    val sponsorUrl: String? = null,
    val cardClickListener: View.OnClickListener? = null,
) {
    /** isNavigateToExternal as the card mapper and the live content service name it. */
    var navigateToExternal: Boolean
        /**
         * Both accessors forward to isNavigateToExternal; the JvmName gives Java callers
         * navigateToExternal() for reading and writing.
         */
        @JvmName("navigateToExternal") get() = isNavigateToExternal
        @JvmName("navigateToExternal") set(value) {
            isNavigateToExternal = value
        }
}
