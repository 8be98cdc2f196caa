package tv.tou.android.datasources.remote.ott.models

import kotlinx.serialization.Serializable

/** Background styling definition. */
@Serializable
data class BackgroundDto(
    val gradientType: String? = null,
    val solidColor: String? = null,
    val colorStart: String? = null,
    val colorEnd: String? = null,
)
