/*
 * Holds the same four optional image values as an immutable data class, and each defaults to null
 * when absent from the input.
 */
package tv.tou.android.datasources.remote.appconfiguration.models.mandatoryupdate

import kotlinx.serialization.Serializable

@Serializable
data class ImageSettingDto(
    val accessibilityLabel: String? = null,
    val smallUrl: String? = null,
    val mediumUrl: String? = null,
    val largeUrl: String? = null,
)
