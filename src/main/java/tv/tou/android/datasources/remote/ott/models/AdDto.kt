/*
 * Ad settings for live and on-demand playback, as serializable data; each kind holds an optional
 * IMA block and ad tag parameters read from the JSON key "adTagParameters".
 */
package tv.tou.android.datasources.remote.ott.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding as AdDto needs a type field in the JSON to choose the subclass.
 */
@Serializable
sealed class AdDto {

    @Serializable
    data class LiveAdsDto(
        val preroll: ImaDto? = null,
        @SerialName("adTagParameters")
        val adParameters: Map<String, String>? = null
    ) : AdDto()

    @Serializable
    data class VodAdsDto(
        val ima: ImaDto? = null,
        @SerialName("adTagParameters")
        val adParameters: Map<String, String>? = null
    ) : AdDto()
}
