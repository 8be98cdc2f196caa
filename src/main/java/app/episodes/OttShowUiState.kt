/*
 * Models what an OTT show screen renders as one sealed hierarchy, so a `when` over OttShowUiState
 * must cover the header, a lineup card, the contents and seasons lists, and recommendations.
 * HeaderState and TabLineupItemState hold raw fields plus getters that recompute display flags on
 * every read. Their var fields (selected URL, playback progress, favorite flags) can be changed on
 * an existing instance, and the derived getters then reflect the new values.
 */
package app.episodes

import app.badge.BadgeIcon
import app.feed.CategoryThumbnail
import app.feed.Credit
import app.feed.FeedItem
import app.feed.ImageSize
import app.feed.NavigationFilter
import app.feed.PaidMessage
import app.feed.Sponsors
import app.feed.Tier

sealed class OttShowUiState {
    data class HeaderState(
        val image: String?,
        val badge: BadgeIcon?,
        val logo: String?,
        val logoImageSize: ImageSize?,
        val title: String?,
        val sponsors: Sponsors?,
        val navigationFilters: List<NavigationFilter>?,
        val messages: List<CategoryThumbnail>?,
        val originalTitle: String?,
        val headerDescription: String,
        val meta: String?,
        val channelLogo: String?,
        val channelImageSize: ImageSize?,
        val channelAltText: String?,
        val externalWebSiteTitle: String?,
        val externalWebSiteUrl: String?,
        val mandatoryAdsForAllUsers: Boolean?,
        val userTier: Tier,
        var selectedUrl: String,
        var playbackStatusPercentage: Int?,
        var isFavorite: Boolean,
        var isFavoriteChanged: Boolean = false,
        val closedCaptionAvailable: Boolean = false,
        val videoDescriptionAvailable: Boolean = false,
        val paidMessage: PaidMessage?,
        /** The show's credits (metadata), listed in the header. */
        val credits: List<Credit>? = null,
    ) : OttShowUiState() {

        companion object {
            /**
             * Arguments are positional and follow constructor order, so adding or reordering a
             * parameter shifts them. Credits is left at its default.
             */
            val empty =
                HeaderState(null, null, null, null, null, null, null, null, null, "",
                    null, null, null, null, null, null, null, Tier.STANDARD, "",
                    null, false, false, false, false, null)
        }

        /**
         * True if the badge marks paid content or any title is set. A null badge with a null title
         * gives false.
         */
        val isBadgeVisible: Boolean
            get() = badge?.isPaidContent == true || title != null

        /**
         * Comes from the badge's paid-content flag, not from mandatoryAdsForAllUsers. A null badge
         * or null flag yields false.
         */
        val hasMandatoryAds: Boolean
            get() = badge?.isPaidContent ?: false

        /**
         * A null percentage counts as not incomplete. For example, 40 gives true, 100 gives false
         * and null gives false.
         */
        val isPlaybackIncomplete: Boolean
            get() = playbackStatusPercentage.let { it != null && it != 100 }

        /** The description is read aloud as it is written. */
        val descriptionAccessibilityText: String
            get() = headerDescription

        /** Only a description that has text can be expanded. */
        val isExpandable: Boolean
            get() = headerDescription.isNotBlank()

        /** The line under the title: the show's metadata. */
        val secondaryLabel: String?
            get() = meta
    }

    /**
     * The two CTA lambdas take part in data class equality by reference, so copies holding
     * different lambda instances compare unequal.
     */
    data class TabLineupItemState(
        val title: String,
        val infoTitle: String? = null,
        val badge: BadgeIcon? = null,
        val duration: String? = null,
        val rating: String? = null,
        val messages: List<CategoryThumbnail>? = null,
        val description: String? = null,
        val meta: String? = null,
        val externalUrl: String? = null,
        val itemUrl: String? = null,
        val imageCard: String? = null,
        val tier: Tier,
        val userTier: Tier = Tier.STANDARD,
        val mediaId: String? = null,
        val shouldShowPipeAroundInfoTitle: Boolean = false,
        val shouldShowActionButtonOnCard: Boolean = false,
        val shouldShowPremiumTag: Boolean = false,
        val shouldShowSignIn: Boolean = false,
        val isContentLocked: Boolean = false,
        var playbackStatusPercentage: Int? = null,
        var isProgressBarEnabled: Boolean = false,
        val deleteCta: ((String, String, Int) -> Unit)? = null,
        val favoriteCta: ((String, String, Int) -> Unit)? = null,
        val closedCaptionAvailable: Boolean = false,
        val videoDescriptionAvailable: Boolean = false,
    ) : OttShowUiState() {

        /**
         * An empty companion still lets extension members be declared on TabLineupItemState's
         * companion.
         */
        companion object

        /**
         * `&&` short-circuits, so the `!!` is reached only when hasPlaybackProgress has ruled out
         * null. For example, 99 gives true and 100 gives false.
         */
        val isInProgress: Boolean
            get() = hasPlaybackProgress && playbackStatusPercentage!! < 100

        val hasPlaybackProgress: Boolean
            get() = playbackStatusPercentage != null
    }

    data class ContentsState(
        val contents: List<OttShowTabContentUiState>
    ) : OttShowUiState()

    data class SeasonsState(
        val seasons: List<OttShowTabSeasonUiState>
    ) : OttShowUiState()

    /**
     * Null recommendations is a valid state the renderer must handle.
     */
    data class RecommendationsState(
        val recommendations: FeedItem.ContentItem?
    ) : OttShowUiState()
}
