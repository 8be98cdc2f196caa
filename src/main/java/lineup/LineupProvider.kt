package lineup

import app.feed.CardItem
import app.feed.FeedItem
import app.feed.Image
import app.feed.ImageSize
import app.feed.ItemType
import app.feed.MyLineupState
import app.feed.PlaybackStatusEntry
import app.feed.toMediaPlaybackStatus
import app.feed.Tier
import java.time.ZonedDateTime

/**
 * Builds a fixed lineup from hard-coded cards and does no loading.
 */
object LineupProvider {
    /**
     * The given state is passed through unchanged, and the key is always null.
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
     * Returns five cards in a fixed order. Each call takes ZonedDateTime.now(), so timestamp
     * differs between calls. Every episodeUrl repeats its card's assetUrl.
     */
    private fun buildEpisodes(): List<CardItem> {
        // This value is passed as PlaybackStatusEntry.minimalPercentage for the first card.
        val progress1Second = 3
        // Duration 60 * 60 = 3600 s. Position 60 * 30 = 1800 s is
        // half of that, matching percentage 50.
        val episode1 = CardItem(
            itemId = "District 31",
            imageId = "570d09dd",
            synopsis = "Nadine Legrand et Patrick Bissonnette entament leur première journée dans le poste de quartier District 31. Le commandant Daniel Chiasson accueille sa nouvelle équipe, tandis que le sergent-détective Laurent Cloutier transmet ses instructions aux enquêteurs qu’il dirige. Patrick et Nadine doivent tenter de retracer un garçon de huit ans porté disparu.",
            tier = Tier.STANDARD,
            cardImage = Image(
                url = "https://images.media.example/v1/media/assets/16x9/episode-image-01.jpg?impolicy=ott&im=Resize=50&quality=1",
                imageSize = ImageSize.NORMAL,
            ),
            assetUrl = "district-31/s01e01?lectureauto=1",
            type = ItemType.EPISODE,
            playbackStatus = toMediaPlaybackStatus(
                entry = PlaybackStatusEntry(
                    completed = false,
                    seekTimeInSeconds = 60 * 30,
                    seekTimePercentage = 50,
                    minimalPercentage = progress1Second,
                    completionTimeSec = 60 * 60,
                    timestamp = ZonedDateTime.now(),
                ),
                episodeUrl = "district-31/s01e01?lectureauto=1",
            ),
            genre = "",
            backgroundImage = null,
            logoImage = null,
            contentType = null,
            id = null,
            badge = null,
            airDate = null,
            nextScheduleItem = null,
        ).apply { subtitle = "S1 | Épisode 1" }

        val progress2Seconds = 10
        // The status duration is 21 * 60 + 40 = 1300 s. Position 20 * 60 + 42
        // = 1242 s. Percentage is set directly to 90 and is not derived from these values.
        val episode2 = CardItem(
            itemId = "Les Sapiens",
            imageId = "570d0aed",
            synopsis = "Garnotte, la fille de Chef Lapierre, revient de l’École des chefs pour la semaine de relâche. Le problème est qu’en réalité, elle a été renvoyée. Arrivera-t-elle à dire la vérité à son père, qui semble si fier d’elle?",
            tier = Tier.STANDARD,
            cardImage = Image(
                url = "https://images.media.example/v1/media/assets/16x9/episode-image-02.jpg?impolicy=ott&im=Resize=50&quality=1",
                imageSize = ImageSize.NORMAL,
            ),
            assetUrl = "les-sapiens/s01e02?lectureauto=1",
            type = ItemType.EPISODE,
            playbackStatus = toMediaPlaybackStatus(
                entry = PlaybackStatusEntry(
                    completed = false,
                    seekTimeInSeconds = 20 * 60 + 42,
                    seekTimePercentage = 90,
                    minimalPercentage = progress2Seconds,
                    completionTimeSec = 21 * 60 + 40,
                    timestamp = ZonedDateTime.now(),
                ),
                episodeUrl = "les-sapiens/s01e02?lectureauto=1",
            ),
            genre = "",
            backgroundImage = null,
            logoImage = null,
            contentType = null,
            id = null,
            badge = null,
            airDate = null,
            nextScheduleItem = null,
        ).apply { subtitle = "S1 | 2.Garnotte, future chef" }

        val progress3Seconds = 3
        // Duration is 21 * 60 + 37 = 1297 s. Position 3 * 60 + 15 = 195 s is
        // about 15 %, matching percentage 15.
        val episode3 = CardItem(
            itemId = "Les mecs",
            imageId = "570da33d",
            synopsis = "Rien ne va plus pour Simon. Après s'être disputé avec Geneviève, il trouve refuge chez Christian alors que ce dernier «héberge» Wendy, une jeune et jolie étudiante. Tandis qu'Étienne et Martin compatissent avec Simon, Geneviève débarque chez Christian à l’improviste. De fil en aiguille, la situation se complique.",
            tier = Tier.STANDARD,
            cardImage = Image(
                url = "https://images.media.example/v1/media/assets/16x9/episode-image-03.jpg?impolicy=ott&im=Resize=50&quality=1",
                imageSize = ImageSize.NORMAL,
            ),
            assetUrl = "les-mecs/s01e01?lectureauto=1",
            type = ItemType.EPISODE,
            playbackStatus = toMediaPlaybackStatus(
                entry = PlaybackStatusEntry(
                    completed = false,
                    seekTimeInSeconds = 3 * 60 + 15,
                    seekTimePercentage = 15,
                    minimalPercentage = progress3Seconds,
                    completionTimeSec = 60 * 21 + 37,
                    timestamp = ZonedDateTime.now(),
                ),
                episodeUrl = "les-mecs/s01e01?lectureauto=1",
            ),
            genre = "",
            backgroundImage = null,
            logoImage = null,
            contentType = null,
            id = null,
            badge = null,
            airDate = null,
            nextScheduleItem = null,
        ).apply { subtitle = "S1 | Épisode 1" }

        // This is the only card with no playback status. Its link points to a season ("s03")
        // without the lectureauto parameter.
        val episode4 = CardItem(
            itemId = "Fourchette",
            imageId = "4aa1f296887",
            synopsis = "Trouver un nouveau sens à sa vie de femme.",
            tier = Tier.STANDARD,
            cardImage = Image(
                url = "https://images.media.example/v1/media/assets/16x9/episode-image-04.jpg?impolicy=ott&im=Resize=50&quality=1",
                imageSize = ImageSize.NORMAL,
            ),
            assetUrl = "fourchette/s03",
            type = ItemType.EPISODE,
            playbackStatus = null,
            genre = "",
            backgroundImage = null,
            logoImage = null,
            contentType = null,
            id = null,
            badge = null,
            airDate = null,
            nextScheduleItem = null,
        ).apply { subtitle = "S3 | Fourchette" }

        val progress5Seconds = 3
        // Duration is 10 * 60 = 600 s. Position 3 * 60 + 51 = 231 s
        // is 38.5 % of the duration, but percentage is given as 35.
        val episode5 = CardItem(
            itemId = "Les mecs",
            imageId = "570da3df",
            synopsis = "Rien ne va plus pour Simon. Après s'être disputé avec Geneviève, il trouve refuge chez Christian alors que ce dernier «héberge» Wendy, une jeune et jolie étudiante. Tandis qu'Étienne et Martin compatissent avec Simon, Geneviève débarque chez Christian à l’improviste. De fil en aiguille, la situation se complique.",
            tier = Tier.STANDARD,
            cardImage = Image(
                url = "https://images.media.example/v1/media/assets/16x9/episode-image-05.jpg?impolicy=ott&im=Resize=50&quality=1",
                imageSize = ImageSize.NORMAL,
            ),
            assetUrl = "les-mecs/s01e02?lectureauto=1",
            type = ItemType.EPISODE,
            playbackStatus = toMediaPlaybackStatus(
                entry = PlaybackStatusEntry(
                    completed = false,
                    seekTimeInSeconds = 3 * 60 + 51,
                    seekTimePercentage = 35,
                    minimalPercentage = progress5Seconds,
                    completionTimeSec = 10 * 60,
                    timestamp = ZonedDateTime.now(),
                ),
                episodeUrl = "les-mecs/s01e02?lectureauto=1",
            ),
            genre = "",
            backgroundImage = null,
            logoImage = null,
            contentType = null,
            id = null,
            badge = null,
            airDate = null,
            nextScheduleItem = null,
        ).apply { subtitle = "S1 | Épisode 2" }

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
