/*
 * Holds the live sponsor payload as Gson-mapped data classes, exposing header, label and sponsors
 * through the LiveSponsorData interface.
 */
package com.lannovo.live.model

import be.LiveSponsorData
import com.google.gson.annotations.SerializedName

/**
 * SerializedName maps lowercase JSON keys such as sponsorlabel onto camelCase properties;
 * wallpaper and shoulderLinks lie outside the interface.
 */
data class LiveSponsorDataImpl(
    override val header: String?,
    val wallpaper: String?,
    @SerializedName("sponsorlabel")
    override val sponsorLabel: String?,

    override val sponsors: List<Sponsor>?,
    @SerializedName("shoulderlinks")
    val shoulderLinks: List<ShoulderLink>?
) : LiveSponsorData {

    data class Sponsor(
        val label: String?,
        @SerializedName("imageurl")
        override val imageUrl: String?,
        @SerializedName("linkurl")
        val linkUrl: String?
    ) : LiveSponsorData.SponsorItem

    /**
     * Implements no interface, so callers reach it only through the concrete class.
     */
    data class ShoulderLink(
        val url: String?,
        val label: String?
    )
}
