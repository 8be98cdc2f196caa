/*
 * Fills four lineup card views with hard-coded sample items so each card variant can be seen on
 * screen. The view binding is created in onCreateView and only used afterwards, in onViewCreated.
 * Each card gets a different item type: banner, timed media, media with progress, and tile. Every
 * bind call passes null for its two middle arguments and a STANDARD user tier. Three of the items
 * are PREMIUM, so those cards show a premium item to a standard-tier user.
 */
package app.shows.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.feed.Badge
import app.feed.BadgeType
import app.feed.ImageRatio
import app.feed.Tier
import app.lineup.CardIdentity
import app.lineup.Navigation
import app.media.items.BannerItem
import app.media.items.MediaItem
import app.media.items.TileItem
import app.media.items.TimedMediaItem
import easteregg.binding.LineupCardSampleBinding
import ott.android.feature.easteregg.systemdesign.SystemDesignFragmentBase

/**
 * For demo purposes only
 */
class LineupCardSampleFragment : SystemDesignFragmentBase() {
    companion object {
        const val CARD_LIMIT = 8
    }

    /**
     * Set in onCreateView. Since it is lateinit, any read before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: LineupCardSampleBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment adds the returned root to the container
        // itself; attaching here as well would add it twice.
        binding = LineupCardSampleBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    /**
     * Android calls this after onCreateView returns, so binding is already set when the cards are
     * bound below.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Standalone Lineup cards Sample
        binding.defaultShowLineUpCard.bind(
            BannerItem(
                key = null, infoTitle = null, description = null, navigation = Navigation(),
                title = "Some text that may be too long just to fully test the title. I see that it respects the two lines max.",
                badge = Badge(
                    type = BadgeType.DEFAULT,
                    message = "Badge"
                ),
                itemTier = Tier.PREMIUM,
                backgroundImage = CardIdentity(aspectRatio = ImageRatio.SIXTEEN_BY_NINE),
                image = CardIdentity(aspectRatio = ImageRatio.SIXTEEN_BY_NINE)
            ), null, null, userTier = Tier.STANDARD
        )

        // The timed item has an image URL and enabled = true, while its badge, timestamp, detail
        // and program type are left null.
        binding.defaultLiveLineUpCard.bind(
            TimedMediaItem(
                key = null, description = null, infoTitle = null, badge = null, navigation = Navigation(), mediaId = null,
                programType = null, timestamp = null, detail = null, enabled = true,
                title = "New Season",
                image = CardIdentity(
                    aspectRatio = ImageRatio.SIXTEEN_BY_NINE,
                    url = "https://images.broadcaster.example/v1/show/logo_title_v04.jpg?impolicy=ott&im=Resize=(_Size_)&quality=85"
                ),
                itemTier = Tier.PREMIUM
            ), null, null, userTier = Tier.STANDARD
        )

        // This item sets progress = 50 and isProgressBarEnabled = true together with duration 0L,
        // plus a badge and a two-part info title, so the card's progress and subtitle areas have
        // data to show.
        binding.defaultResumeLineUpCard.bind(
            MediaItem(
                key = null, mediaId = null, navigation = Navigation(),
                progress = 50,
                duration = 0L,
                title = "New Season",
                badge = Badge(
                    type = BadgeType.DEFAULT,
                    message = "Badge"
                ),
                infoTitle = "Subtitle1 | Subtitle2",
                image = CardIdentity(
                    aspectRatio = ImageRatio.SIXTEEN_BY_NINE,
                    url = "https://images.streaming.example/v1/emissions/16x9/sample_show.jpg?impolicy=ott&im=Resize=(_Size_)&quality=85"
                ),
                itemTier = Tier.PREMIUM,
                isProgressBarEnabled = true
            ), null, null, userTier = Tier.STANDARD
        )

        // Unlike the three cards above, this tile's tier is STANDARD, the same as the user tier
        // passed in, and it shows a label in place of a title.
        binding.seeMoreLineUpCard.bind(
            TileItem(
                key = null, navigation = Navigation(),
                label = "See More",
                itemTier = Tier.STANDARD,
                image = CardIdentity(aspectRatio = ImageRatio.SIXTEEN_BY_NINE)
            ), null, null, userTier = Tier.STANDARD
        )
    }
}
