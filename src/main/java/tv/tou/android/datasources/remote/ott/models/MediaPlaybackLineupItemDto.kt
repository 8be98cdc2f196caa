package tv.tou.android.datasources.remote.ott.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MediaPlaybackLineupItemDto(
    /**
     * Represents the key identifier for the media item in the lineup.
     */
    @SerialName("key")
    val key: String? = null,

    /**
     * Represents the ID of the media item in the lineup.
     */
    @SerialName("idMedia")
    val idMedia: Long? = null,

    /**
     * Represents the formatted ID of the media item.
     */
    @SerialName("formattedIdMedia")
    val formattedIdMedia: String? = null,

    /**
     * Represents the title of the media item in the lineup.
     */
    @SerialName("title")
    val title: String? = null,

    /**
     * Represents the info title of the media item.
     */
    @SerialName("infoTitle")
    val infoTitle: String? = null,

    /**
     * Represents the description of the media item in the lineup.
     */
    @SerialName("description")
    val description: String? = null,

    /**
     * Represents the tier of the lineup item.
     */
    @SerialName("tier")
    val tier: String? = null,

    /**
     * Represents an items images dto model
     */
    @SerialName("images")
    val images: Map<String, ImageDto>? = null,

    /**
     * Represents the URL of the media item.
     */
    @SerialName("url")
    val url: String? = null,

    /**
     * Represents the badge information of the media item.
     */
    @SerialName("badge")
    val badge: BadgeDto? = null,

    /**
     * Represents the type of the media item.
     */
    @SerialName("type")
    val type: String? = null,

    /**
     * Represents completion status of the media item.
     */
    @SerialName("completionStatus")
    val completionStatus: CompletionStatusDto? = null
)
