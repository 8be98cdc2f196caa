package com.syvetro.fx.api.media.models

/** The manifest flavour asked of the media validation service (its manifestType query parameter). */
object ManifestType {
    /** Phones (DeviceFormFactor.isMobile()). */
    const val MOBILE = "mobile"

    /** Every other device, and an OttMediaInfo's default. */
    const val TV = "tv"
}
