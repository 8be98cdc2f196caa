package tv.tou.android.datasources.remote.ott.models

import kotlinx.serialization.Serializable

/** Badge information. */
@Serializable
data class BadgeDto(
    val message: String? = null,
    val type: String? = null,
)
