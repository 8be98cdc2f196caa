package com.syvetro.gemanalyticslibrary.gem.analytics.api.models

import com.syvetro.gemanalyticslibrary.gem.analytics.api.models.GemAppAnalyticsRequest.Content
import kotlinx.serialization.modules.SerializersModule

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
    // Nested types need their own entry, because registering the outer class does not cover them.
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
    // Content.Media and the request itself use dedicated serializers instead of
    // NullableFieldSerializer, so changes to that wrapper do not reach them.
    contextual(
        Content.Media::class,
        MediaSerializerConcise
    )
    contextual(
        GemAppAnalyticsRequest::class,
        GemAppAnalyticsSerializerConcise
    )
}
