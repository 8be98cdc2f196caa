/*
 * Models the device block of an analytics request as three nested groups. Each group reports
 * whether it is empty, and the device counts as empty only when all three are. A field counts as
 * unset when it is null or empty.
 */
package com.syvetro.gemanalyticslibrary.gem.analytics.api.models

import kotlinx.serialization.Serializable

/**
 * The device part of an analytics request: where it is, its ids and its system.
 */
@Serializable
data class Device(
    var geo: Geo = Geo(),
    var id: Id = Id(),
    var os: Os = Os(),
) : NullableField {
    @Serializable
    data class Geo(
        var city: String? = null,
        var country: String? = null,
        var region: String? = null,
        var timezone: String? = null,
        var type: String? = null,
    ) : NullableField {
        /**
         * Any one field being set makes this group non-empty, for example a timezone alone.
         */
        override fun isEmpty(): Boolean = city.isNullOrEmpty() && country.isNullOrEmpty() &&
            region.isNullOrEmpty() && timezone.isNullOrEmpty() && type.isNullOrEmpty()
    }

    @Serializable
    data class Id(
        var uuid: String? = null,
        var gaid: String? = null,
    ) : NullableField {
        override fun isEmpty(): Boolean = uuid.isNullOrEmpty() && gaid.isNullOrEmpty()
    }

    @Serializable
    data class Os(
        var name: String? = null,
        var version: String? = null,
    ) : NullableField {
        override fun isEmpty(): Boolean = name.isNullOrEmpty() && version.isNullOrEmpty()
    }

    /**
     * The groups start default-constructed, so a new Device is empty until some field of some
     * group is set.
     */
    override fun isEmpty(): Boolean = geo.isEmpty() && id.isEmpty() && os.isEmpty()
}
