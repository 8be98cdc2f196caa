/*
 * Serializable bundle of VOD content, user, device, bids and an optional partnership, matching the
 * live variant field for field apart from the content type.
 */
package tv.tou.android.datasources.remote.ott.models.adsv4

import kotlinx.serialization.Serializable

@Serializable
data class VodAdsParameterDto(
    val content: VodContentDto,
    val user: UserDto,
    val device: DeviceDTO,
    val partnership: PartnershipDto?,
    val bids: BidsDTO,
)
