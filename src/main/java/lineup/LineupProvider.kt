package lineup

import app.feed.CardItem
import app.feed.FeedItem
import app.feed.ImageRatio
import app.feed.MyLineupState
import app.feed.Tier
import app.lineup.CardIdentity
import app.lineup.Navigation
import app.media.items.MediaItem

/**
 * Builds a fixed lineup from hard-coded cards and does no loading.
 */
object LineupProvider {
    /**
     * The given state is passed through unchanged, and the label is always null.
     */
    fun continueWatchingLineup(myLineupState: MyLineupState): FeedItem.PersonalizedLineupItem {
        return FeedItem.PersonalizedLineupItem(
            title = "Continue Watching",
            key = null,
            items = buildEpisodes(),
            myLineupState = myLineupState,
        )
    }

    /**
     * Returns five cards in a fixed order. Every mediaId repeats its card's link.
     */
    private fun buildEpisodes(): List<CardItem> {
        // Length 60 * (46 + 14) = 3600 s equals duration 60 * 60. Position 60 * 30 = 1800 s is
        // half of that, matching percentage 50.
        val episode1 = MediaItem(
            key = "570d09dd",
            mediaId = "district-31/s01e01?lectureauto=1",
            // Percent watched, out of 100.
            progress = 50,
            duration = 60L * (46 + 14),
            title = "District 31",
            badge = null,
            infoTitle = "S1 | Épisode 1",
            image = CardIdentity(
                url = "https://images.media.example/v1/media/assets/16x9/episode-image-01.jpg?impolicy=ott&im=Resize=50&quality=1",
                aspectRatio = ImageRatio.SIXTEEN_BY_NINE,
            ),
            navigation = Navigation(url = "district-31/s01e01?lectureauto=1"),
            itemTier = Tier.STANDARD,
            isProgressBarEnabled = true,
        )

        // Length 60 * 23 = 1380 s, but the status duration is 21 * 60 + 40 = 1300 s. Position 20 *
        // 60 + 42 = 1242 s. Percentage is set directly to 90 and is not derived from these values.
        val episode2 = MediaItem(
            key = "570d0aed",
            mediaId = "les-sapiens/s01e02?lectureauto=1",
            // Percent watched, out of 100.
            progress = 90,
            duration = 60L * (20 + 3),
            title = "Les Sapiens",
            badge = null,
            infoTitle = "S1 | 2.Garnotte, future chef",
            image = CardIdentity(
                url = "https://images.media.example/v1/media/assets/16x9/episode-image-02.jpg?impolicy=ott&im=Resize=50&quality=1",
                aspectRatio = ImageRatio.SIXTEEN_BY_NINE,
            ),
            navigation = Navigation(url = "les-sapiens/s01e02?lectureauto=1"),
            itemTier = Tier.STANDARD,
            isProgressBarEnabled = true,
        )

        // Length and duration are both 21 * 60 + 37 = 1297 s. Position 3 * 60 + 15 = 195 s is
        // about 15 %, matching percentage 15.
        val episode3 = MediaItem(
            key = "570da33d",
            mediaId = "les-mecs/s01e01?lectureauto=1",
            // Percent watched, out of 100.
            progress = 15,
            duration = 21L * 60 + 37,
            title = "Les mecs",
            badge = null,
            infoTitle = "S1 | Épisode 1",
            image = CardIdentity(
                url = "https://images.media.example/v1/media/assets/16x9/episode-image-03.jpg?impolicy=ott&im=Resize=50&quality=1",
                aspectRatio = ImageRatio.SIXTEEN_BY_NINE,
            ),
            navigation = Navigation(url = "les-mecs/s01e01?lectureauto=1"),
            itemTier = Tier.STANDARD,
            isProgressBarEnabled = true,
        )

        // This is the only card with no playback status. Its link points to a season ("s03")
        // without the lectureauto parameter. Length is 17 * 60 + 38 = 1058 s.
        val episode4 = MediaItem(
            key = "4aa1f296887",
            mediaId = "fourchette/s03",
            // Percent watched, out of 100.
            progress = 0,
            duration = 17L * 60 + 38,
            title = "Fourchette",
            badge = null,
            infoTitle = "S3 | Fourchette",
            image = CardIdentity(
                url = "https://images.media.example/v1/media/assets/16x9/episode-image-04.jpg?impolicy=ott&im=Resize=50&quality=1",
                aspectRatio = ImageRatio.SIXTEEN_BY_NINE,
            ),
            navigation = Navigation(url = "fourchette/s03"),
            itemTier = Tier.STANDARD,
            isProgressBarEnabled = false,
        )

        // Length 656 + 3 = 659 s, while duration is 10 * 60 = 600 s. Position 3 * 60 + 51 = 231 s
        // is 38.5 % of the duration, but percentage is given as 35.
        val episode5 = MediaItem(
            key = "570da3df",
            mediaId = "les-mecs/s01e02?lectureauto=1",
            // Percent watched, out of 100.
            progress = 35,
            duration = 656L + 3,
            title = "Les mecs",
            badge = null,
            infoTitle = "S1 | Épisode 2",
            image = CardIdentity(
                url = "https://images.media.example/v1/media/assets/16x9/episode-image-05.jpg?impolicy=ott&im=Resize=50&quality=1",
                aspectRatio = ImageRatio.SIXTEEN_BY_NINE,
            ),
            navigation = Navigation(url = "les-mecs/s01e02?lectureauto=1"),
            itemTier = Tier.STANDARD,
            isProgressBarEnabled = true,
        )

        // The list order is the display order passed to the lineup item.
        return listOf(
            episode1,
            episode2,
            episode3,
            episode4,
            episode5,
        )
    }
}
