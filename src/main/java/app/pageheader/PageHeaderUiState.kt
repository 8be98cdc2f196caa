/*
 * Header state with a title and an optional icon, logo and sponsors, plus values derived for
 * display.
 */
package app.pageheader

import app.feed.Image
import app.feed.ImageSize
import app.feed.Sponsor
import app.feed.Sponsors
import resources.ids.ResIds

data class PageHeaderUiState(
    val title: String,
    val icon: IconUiState? = null,
    val logo: Image? = null,
    val sponsors: Sponsors? = null,
) {

    /**
     * This is null when sponsors or its list is null, or when the list is empty.
     */
    val firstSponsor: Sponsor?
        get() = sponsors?.sponsors?.firstOrNull()

    /**
     * Dimension resource for the header height, depending on the logo size.
     */
    val logoHeightRes: Int
        get() = when (logo?.imageSize) {
            // With no logo or no size, the height falls back to the default.
            ImageSize.SMALLER -> ResIds.LOGO_HEIGHT_SMALLER
            ImageSize.BIGGER -> ResIds.LOGO_HEIGHT_BIGGER
            else -> ResIds.LOGO_HEIGHT_DEFAULT
        }
}
