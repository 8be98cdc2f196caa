/*
 * Serializable image reference with small, medium and large URLs, which decoding requires since
 * they have no defaults, plus a nullable accessibility label.
 */
package tv.tou.android.domain.appconfiguration.models.mandatoryupdate

import kotlinx.serialization.Serializable

@Serializable
data class AppImage(
    val accessibilityLabel: String?,
    val smallUrl: String,
    val mediumUrl: String,
    val largeUrl: String
)
