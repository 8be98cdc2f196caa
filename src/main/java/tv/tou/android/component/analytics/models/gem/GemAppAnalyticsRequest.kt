/*
 * Holds the request model for app analytics events, serialized with kotlinx.serialization. Every
 * nested section has a default instance, so a bare constructor call yields a complete object tree
 * with no null sections. Most leaf fields are mutable, so callers can fill values in after
 * construction. Content and its Media also implement the library's emptiness check, which reports
 * whether every counted field is null or blank.
 */
package tv.tou.android.component.analytics.models.gem

import com.syvetro.gemanalyticslibrary.gem.analytics.api.models.App
import com.syvetro.gemanalyticslibrary.gem.analytics.api.models.NullableField as Emptiable
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class GemAppAnalyticsRequest(
    val app: App = App(),
    val content: Content = Content(),
    val device: Device = Device(),
    var event: String? = null,
    var ts: Long? = null,
    var session: Session = Session(),
    val user: User = User(),
    val feature: Feature = Feature(),
    val department: Department = Department(),
    val player: Player = Player(),
) {
    /**
     * The media property is marked Contextual, so kotlinx.serialization looks up its serializer in
     * the serializers module at runtime instead of using the generated one.
     */
    @Serializable
    data class Content(
        var area: String? = null,
        var cms: String? = null,
        var id: String? = null,
        val bffSlug: String? = null,
        @Contextual
        val media: Media = Media(),
        var subsection1: String? = null,
        var subsection2: String? = null,
        var subsection3: String? = null,
        var subsection4: String? = null,
        var tier: String? = null,
        var title: String? = null,
        var type: String? = null,
        var keywords: String? = null,
        var season: String? = null,
        var genre: String? = null,
    ): Emptiable {
        // bffSlug, season and genre are not taken into account
        override fun isEmpty(): Boolean {
            // Empty strings count as empty, as do nulls. For example, Content(bffSlug = "x", title
            // = "") returns true, because bffSlug is skipped and "" passes isNullOrEmpty. The
            // default Media() is also empty.
            return area.isNullOrEmpty() &&
                    cms.isNullOrEmpty() &&
                    id.isNullOrEmpty() &&
                    media.isEmpty() &&
                    subsection1.isNullOrEmpty() &&
                    subsection2.isNullOrEmpty() &&
                    subsection3.isNullOrEmpty() &&
                    subsection4.isNullOrEmpty() &&
                    tier.isNullOrEmpty() &&
                    title.isNullOrEmpty() &&
                    type.isNullOrEmpty() &&
                    keywords.isNullOrEmpty()
        }

        @Serializable
        data class Media(
            val audiovideo: String? = null,
            var duration: Long? = null,
            var episode: String? = null,
            var genre: String? = null,
            var season: String? = null,
            var show: String? = null,
            var streamtype: String? = null,
            var type: String? = null,
            var sport: String? = null,
            var component: String? = null,
            var totalChapters: Long? = null,
            var region: String? = null
        ):Emptiable {
            override fun isEmpty(): Boolean {
                // The numeric fields duration and totalChapters count as empty only when null. For
                // example, Media(duration = 0) returns false. The inner parentheses do not change
                // the result, because every term is joined by &&.
                return (audiovideo.isNullOrEmpty() &&
                        duration == null) &&
                        episode.isNullOrEmpty() &&
                        genre.isNullOrEmpty() &&
                        season.isNullOrEmpty() &&
                        show.isNullOrEmpty() &&
                        streamtype.isNullOrEmpty() &&
                        type.isNullOrEmpty()&&
                        sport.isNullOrEmpty() &&
                        (component.isNullOrEmpty() &&
                                totalChapters == null) &&
                        region.isNullOrEmpty()
            }
        }
    }
}
