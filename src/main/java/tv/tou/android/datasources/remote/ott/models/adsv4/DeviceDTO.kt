/*
 * Serializable device record where only playerWidth accepts null.
 */
package tv.tou.android.datasources.remote.ott.models.adsv4

import kotlinx.serialization.Serializable

@Serializable
data class DeviceDTO(
    val playerWidth: Int?,
    val isMobileBrowser: Boolean,
    val device: String,
)
