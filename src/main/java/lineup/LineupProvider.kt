/*
 * Returns a fixed "Continue Watching" personalized lineup of five hard-coded episode cards, and
 * the caller supplies only its state. The wrapper function has no label of its own and takes its
 * items from the private builder. The builder creates each CardItem inline, and for four of the
 * cards it turns a PlaybackStatusEntry into a playback status through PlaybackStatusMapper. Each
 * entry's updatedAt is set with ZonedDateTime.now(), so two calls return cards that differ in
 * those timestamps. The returned list keeps the cards in construction order.
 */
package lineup

import app.feed.CardItem
import feed.ContentKind
import app.feed.Image
import app.feed.ImageSize
import feed.LineupItem
import feed.MyLineupState
import app.feed.PlaybackStatusEntry
import app.feed.PlaybackStatusMapper
import app.feed.Tier
import java.time.ZonedDateTime

object LineupProvider {
    /**
     * A new list is built on every call and nothing is cached, so each lineup holds its own
     * CardItem instances.
     */
    fun continueWatchingLineup(myLineupState: MyLineupState): LineupItem.PersonalizedLineupItem {
        return LineupItem.PersonalizedLineupItem(
            heading = "Continue Watching",
            label = null,
            items = buildEpisodes(),
            state = myLineupState,
        )
    }

    private fun buildEpisodes(): List<CardItem> {
        // This value is used only as the first playback entry's progress.
        val progress1Second = 3
        val episode1 = CardItem(
            heading = "District 31",
            contentId = "570d09dd",
            label = "S1 | Épisode 1",
            descriptionJfy = "Nadine Legrand et Patrick Bissonnette entament leur première journée dans le poste de quartier District 31. Le commandant Daniel Chiasson accueille sa nouvelle équipe, tandis que le sergent-détective Laurent Cloutier transmet ses instructions aux enquêteurs qu’il dirige. Patrick et Nadine doivent tenter de retracer un garçon de huit ans porté disparu.",
            tier = Tier.STANDARD,
            image = Image(
                pathHrefTemplate = "https://images.media.example/v1/media/assets/16x9/episode-image-01.jpg?impolicy=ott&im=Resize=50&quality=1",
                size = ImageSize.NORMAL,
            ),
            link = "district-31/s01e01?lectureauto=1",
            description = null,
            eventType = ContentKind.MEDIA,
            lengthSeconds = 60L * (46 + 14),
            playbackStatus = PlaybackStatusMapper.toPlaybackStatus(
                status = PlaybackStatusEntry(
                    finished = false,
                    position = 60 * 30,
                    percentage = 50,
                    progress = progress1Second,
                    duration = 60 * 60,
                    updatedAt = ZonedDateTime.now(),
                ),
                videoId = "district-31/s01e01?lectureauto=1",
            ),
        )

        val progress2Seconds = 10
        val episode2 = CardItem(
            heading = "Les Sapiens",
            contentId = "570d0aed",
            label = "S1 | 2.Garnotte, future chef",
            descriptionJfy = "Garnotte, la fille de Chef Lapierre, revient de l’École des chefs pour la semaine de relâche. Le problème est qu’en réalité, elle a été renvoyée. Arrivera-t-elle à dire la vérité à son père, qui semble si fier d’elle?",
            tier = Tier.STANDARD,
            image = Image(
                pathHrefTemplate = "https://images.media.example/v1/media/assets/16x9/episode-image-02.jpg?impolicy=ott&im=Resize=50&quality=1",
                size = ImageSize.NORMAL,
            ),
            link = "les-sapiens/s01e02?lectureauto=1",
            description = null,
            eventType = ContentKind.MEDIA,
            lengthSeconds = 60L * (20 + 3),
            playbackStatus = PlaybackStatusMapper.toPlaybackStatus(
                status = PlaybackStatusEntry(
                    finished = false,
                    position = 20 * 60 + 42,
                    percentage = 90,
                    progress = progress2Seconds,
                    duration = 21 * 60 + 40,
                    updatedAt = ZonedDateTime.now(),
                ),
                videoId = "les-sapiens/s01e02?lectureauto=1",
            ),
        )

        val progress3Seconds = 3
        val episode3 = CardItem(
            heading = "Les mecs",
            contentId = "570da33d",
            label = "S1 | Épisode 1",
            descriptionJfy = "Rien ne va plus pour Simon. Après s'être disputé avec Geneviève, il trouve refuge chez Christian alors que ce dernier «héberge» Wendy, une jeune et jolie étudiante. Tandis qu'Étienne et Martin compatissent avec Simon, Geneviève débarque chez Christian à l’improviste. De fil en aiguille, la situation se complique.",
            tier = Tier.STANDARD,
            image = Image(
                pathHrefTemplate = "https://images.media.example/v1/media/assets/16x9/episode-image-03.jpg?impolicy=ott&im=Resize=50&quality=1",
                size = ImageSize.NORMAL,
            ),
            link = "les-mecs/s01e01?lectureauto=1",
            description = null,
            eventType = ContentKind.MEDIA,
            lengthSeconds = 21L * 60 + 37,
            playbackStatus = PlaybackStatusMapper.toPlaybackStatus(
                status = PlaybackStatusEntry(
                    finished = false,
                    position = 3 * 60 + 15,
                    percentage = 15,
                    progress = progress3Seconds,
                    duration = 60 * 21 + 37,
                    updatedAt = ZonedDateTime.now(),
                ),
                videoId = "les-mecs/s01e01?lectureauto=1",
            ),
        )

        // This is the only card whose playbackStatus is null, so PlaybackStatusMapper is never
        // called for it. Its link also has no query string.
        val episode4 = CardItem(
            heading = "Fourchette",
            contentId = "4aa1f296887",
            label = "S3 | Fourchette",
            descriptionJfy = "Trouver un nouveau sens à sa vie de femme.",
            tier = Tier.STANDARD,
            image = Image(
                pathHrefTemplate = "https://images.media.example/v1/media/assets/16x9/episode-image-04.jpg?impolicy=ott&im=Resize=50&quality=1",
                size = ImageSize.NORMAL,
            ),
            link = "fourchette/s03",
            description = null,
            eventType = ContentKind.MEDIA,
            lengthSeconds = 17L * 60 + 38,
            playbackStatus = null,
        )

        val progress5Seconds = 3
        val episode5 = CardItem(
            heading = "Les mecs",
            contentId = "570da3df",
            label = "S1 | Épisode 2",
            descriptionJfy = "Rien ne va plus pour Simon. Après s'être disputé avec Geneviève, il trouve refuge chez Christian alors que ce dernier «héberge» Wendy, une jeune et jolie étudiante. Tandis qu'Étienne et Martin compatissent avec Simon, Geneviève débarque chez Christian à l’improviste. De fil en aiguille, la situation se complique.",
            tier = Tier.STANDARD,
            image = Image(
                pathHrefTemplate = "https://images.media.example/v1/media/assets/16x9/episode-image-05.jpg?impolicy=ott&im=Resize=50&quality=1",
                size = ImageSize.NORMAL,
            ),
            link = "les-mecs/s01e02?lectureauto=1",
            description = null,
            eventType = ContentKind.MEDIA,
            lengthSeconds = 656L + 3,
            playbackStatus = PlaybackStatusMapper.toPlaybackStatus(
                status = PlaybackStatusEntry(
                    finished = false,
                    position = 3 * 60 + 51,
                    percentage = 35,
                    progress = progress5Seconds,
                    duration = 10 * 60,
                    updatedAt = ZonedDateTime.now(),
                ),
                videoId = "les-mecs/s01e02?lectureauto=1",
            ),
        )

        return listOf(
            episode1,
            episode2,
            episode3,
            episode4,
            episode5,
        )
    }
}
