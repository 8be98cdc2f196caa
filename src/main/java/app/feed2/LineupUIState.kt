/*
 * Defines the row states a lineup list is built from, each a KeyedItem so rows can be told apart.
 * Title, network logo, ad, current channel and lineup rows are siblings under one sealed root, so
 * a renderer can match every case exhaustively.
 */
package app.feed2

import app.ads.AdParameters
import app.feed.Image
import app.feed.KeyedItem
import app.feed.Tier

sealed class LineupUIState : KeyedItem {

    /**
     * Groups the lineup rows that share a title and user tier; the free TV lineup carries the same
     * fields but sits outside this group.
     */
    sealed class BaseLineupUIState(
        open val title: String,
        open val userTier: Tier,
    ) : LineupUIState()

    data class TitleUIState(val titleResId: Int) : LineupUIState()

    data class NetworkLogoRegionNameUIState(
        val networkLogo: Image?,
        val regionName: String?,
        val networkSelectorCta: () -> Unit,
    ) : LineupUIState() {
        /**
         * Compares only logo URL and region name, leaving out networkSelectorCta, whose lambda
         * would otherwise make two equal-looking rows differ under data-class equality.
         */
        fun isSameNetworkAs(newItem: NetworkLogoRegionNameUIState): Boolean = networkLogo?.url == newItem.networkLogo?.url && regionName == newItem.regionName
    }

    data class LiveLinearUIState(
        override val title: String,
        val description: String?,
        val descriptionResId: Int? = null,
        val logo: Image?,
        val liveLinear: ChannelCardUiState?,
        override val userTier: Tier,
    ) : BaseLineupUIState(title, userTier)

    data class AdUIState(
        val params: AdParameters,
        val adPosition: Int
    ) : LineupUIState()

    data class CurrentChannelCardUIState(
        val currentChannel: ChannelCardUiState,
        val liveInfoUIState: ContentFlags,
        val fetchTime: Long,
    ) : LineupUIState()

    data class LiveEventLineupUIState(
        override val title: String,
        val items: List<ChannelCardUiState>,
        override val userTier: Tier,
        override val key: String?,
        val fetchTime: Long,
    ) : BaseLineupUIState(title, userTier)

    data class FreeTvLineupUIState(
        val title: String,
        val items: List<ChannelCardUiState>,
        val userTier: Tier,
        override val key: String? = "free-tv-lineup",
        val fetchTime: Long,
    ) : LineupUIState()

    companion object
}
