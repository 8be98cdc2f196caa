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
import app.media.items.BannerItem
import app.media.items.MediaItem
import app.media.items.TileItem
import app.media.items.TimedMediaItem
import easteregg.binding.LineupCardSampleBinding

/**
 * For demo purposes only
 */
class LineupCardSampleFragment : BaseFragment() {
    companion object {
        const val CARD_LIMIT = 8
    }

    /**
     * Valid only from onCreateView until the view is destroyed.
     */
    private lateinit var binding: LineupCardSampleBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the returned root is attached by the fragment system.
        binding = LineupCardSampleBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The premium cards below are bound with a STANDARD user tier, so the required tier and
        // the user tier differ.
        super.onViewCreated(view, savedInstanceState)

        // Standalone Lineup cards Sample
        binding.defaultShowLineUpCard.bindCard(
            BannerItem(
                heading = "Some text that may be too long just to fully test the title. I see that it respects the two lines max.",
                statusBadge = Badge(
                    badgeType = BadgeType.DEFAULT,
                    title = "Badge"
                ),
                requiredAuthorizationTier = Tier.PREMIUM,
                background = CardIdentity(imageRatio = ImageRatio.SIXTEEN_BY_NINE),
                logo = CardIdentity(imageRatio = ImageRatio.SIXTEEN_BY_NINE)
            ), userTier = Tier.STANDARD
        )

        // Only a logo image is given, with no cover or badge.
        binding.defaultLiveLineUpCard.bindCard(
            TimedMediaItem(
                heading = "New Season",
                logo = CardIdentity(
                    imageRatio = ImageRatio.SIXTEEN_BY_NINE,
                    imageUrl = "https://images.broadcaster.example/v1/show/logo_title_v04.jpg?impolicy=ott&im=Resize=(_Size_)&quality=85"
                ),
                requiredAuthorizationTier = Tier.PREMIUM
            ), userTier = Tier.STANDARD
        )

        // Resume card with progress 50 and remainingTime 0L, flagged isForResume.
        binding.defaultResumeLineUpCard.bindCard(
            MediaItem(
                progress = 50,
                remainingTime = 0L,
                heading = "New Season",
                statusBadge = Badge(
                    badgeType = BadgeType.DEFAULT,
                    title = "Badge"
                ),
                subHeading = "Subtitle1 | Subtitle2",
                cover = CardIdentity(
                    imageRatio = ImageRatio.SIXTEEN_BY_NINE,
                    imageUrl = "https://images.streaming.example/v1/emissions/16x9/sample_show.jpg?impolicy=ott&im=Resize=(_Size_)&quality=85"
                ),
                requiredAuthorizationTier = Tier.PREMIUM,
                isForResume = true
            ), userTier = Tier.STANDARD
        )

        // The required tier equals the user tier, which makes this the only card whose two tiers
        // match.
        binding.seeMoreLineUpCard.bindCard(
            TileItem(
                heading = "See More",
                requiredAuthorizationTier = Tier.STANDARD,
                tile = CardIdentity(imageRatio = ImageRatio.SIXTEEN_BY_NINE)
            ), userTier = Tier.STANDARD
        )
    }
}
