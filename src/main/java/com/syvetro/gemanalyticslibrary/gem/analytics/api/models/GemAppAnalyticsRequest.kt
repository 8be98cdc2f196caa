/*
 * Models the payload of one app analytics event as nested mutable data classes, each defaulting to
 * an all-null or fresh instance so callers can fill fields in place. Content and its nested Media
 * and Keywords implement NullableField through isEmpty, which treats null and empty values alike,
 * and Content's check folds in the nested results. The SerializersModule then maps each model
 * class to a contextual serializer: most wrap the generated serializer in NullableFieldSerializer,
 * while Media and the whole request use their own concise serializers.
 */
package com.syvetro.gemanalyticslibrary.gem.analytics.api.models

import com.syvetro.gemanalyticslibrary.gem.analytics.api.models.GemAppAnalyticsRequest.Content
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import kotlinx.serialization.modules.SerializersModule

/**
 * Every property has a default, so GemAppAnalyticsRequest() builds a complete empty request; event
 * and ts are the only nullable top-level fields, and the rest start as new nested instances.
 */
@Serializable
data class GemAppAnalyticsRequest(
    var app: App = App(),
    var content: Content = Content(),
    var device: Device = Device(),
    var event: String? = null,
    var ts: Long? = null,
    var session: Session = Session(),
    var user: User = User(),
    var feature: Feature = Feature(),
    var department: Department = Department(),
    var player: Player = Player()
) {
    /**
     * Content is never null inside the request, so whether it carries data is decided by isEmpty
     * rather than by a null reference.
     */
    @Serializable
    data class Content(
        var area: String? = null,
        var cms: String? = null,
        var id: String? = null,
        @Contextual
        var media: Media = Media(),
        var subsection1: String? = null,
        var subsection2: String? = null,
        var subsection3: String? = null,
        var subsection4: String? = null,
        var tier: String? = null,
        var title: String? = null,
        var type: String? = null,
        var keywords: Keywords = Keywords(),
        var season: String? = null,
        var genre: String? = null
    ) : NullableField {
        @Serializable
        data class Media(
            var audiovideo: String? = null,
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
        ) : NullableField {
            /**
             * Strings count as empty when null or "", but the Long fields only when null, so a
             * Media with duration = 0 and nothing else set is not empty.
             */
            override fun isEmpty() = audiovideo.isNullOrEmpty() && duration == null &&
                    episode.isNullOrEmpty() && genre.isNullOrEmpty() && season.isNullOrEmpty() &&
                    show.isNullOrEmpty() && streamtype.isNullOrEmpty() &&
                    type.isNullOrEmpty() && sport.isNullOrEmpty() && component.isNullOrEmpty()
                    && totalChapters == null && region.isNullOrEmpty()
        }

        @Serializable
        data class Keywords(var tag: List<String>? = null) : NullableField {
            /**
             * A null tag and an empty list both count as empty; a list holding a single "" does
             * not.
             */
            override fun isEmpty(): Boolean {
                return tag.isNullOrEmpty()
            }
        }

        /**
         * Season and genre are checked too, so a Content holding only those is not empty.
         */
        override fun isEmpty() = area.isNullOrEmpty() && cms.isNullOrEmpty() && id.isNullOrEmpty() &&
                media.isEmpty() && subsection1.isNullOrEmpty() && subsection2.isNullOrEmpty() &&
                subsection3.isNullOrEmpty() && subsection4.isNullOrEmpty() && tier.isNullOrEmpty() &&
                title.isNullOrEmpty() && type.isNullOrEmpty() && keywords.isEmpty() &&
                season.isNullOrEmpty() && genre.isNullOrEmpty()
    }
}

/**
 * Each entry uses let to pass the class's generated serializer into the NullableFieldSerializer
 * constructor, and the module is consulted only for properties serialized contextually, such as
 * Content.media.
 */
val modulesAnalyticsRequest = SerializersModule {
    contextual(App::class, App.serializer().let(::NullableFieldSerializer))
    contextual(Session::class, Session.serializer().let(::NullableFieldSerializer))
    contextual(Department::class, Department.serializer().let(::NullableFieldSerializer))
    contextual(
        MediaAdBreak::class,
        MediaAdBreak.serializer().let(::NullableFieldSerializer)
    )
    contextual(MediaAd::class, MediaAd.serializer().let(::NullableFieldSerializer))
    contextual(MediaChapter::class, MediaChapter.serializer().let(::NullableFieldSerializer))
    contextual(Player::class, Player.serializer().let(::NullableFieldSerializer))
    contextual(Feature::class, Feature.serializer().let(::NullableFieldSerializer))
    contextual(User::class, User.serializer().let(::NullableFieldSerializer))
    contextual(
        User.Id::class,
        User.Id.serializer().let(::NullableFieldSerializer)
    )
    contextual(Device::class, Device.serializer().let(::NullableFieldSerializer))
    contextual(Device.Os::class, Device.Os.serializer().let(::NullableFieldSerializer))
    contextual(Device.Id::class, Device.Id.serializer().let(::NullableFieldSerializer))
    contextual(Device.Geo::class, Device.Geo.serializer().let(::NullableFieldSerializer))
    contextual(
        Content::class,
        Content.serializer().let(::NullableFieldSerializer)
    )
    contextual(
        Content.Keywords::class,
        Content.Keywords.serializer().let(::NullableFieldSerializer)
    )
    // Media and, below it, GemAppAnalyticsRequest are the only two registrations not wrapped in
    // NullableFieldSerializer.
    contextual(
        Content.Media::class,
        MediaSerializerConcise
    )
    contextual(
        GemAppAnalyticsRequest::class,
        GemAppAnalyticsSerializerConcise
    )
}
