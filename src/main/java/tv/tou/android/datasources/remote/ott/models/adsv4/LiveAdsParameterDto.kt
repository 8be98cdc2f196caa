/*
 * Serializable bundle of live content, user, device, bids and an optional partnership; it differs
 * from the VOD variant only in its content type.
 */
package tv.tou.android.datasources.remote.ott.models.adsv4

import kotlinx.serialization.Serializable

@Serializable
data class LiveAdsParameterDto(
    val content: LiveContentDto,
    val user: UserDto,
    val device: DeviceDTO,
    val partnership: PartnershipDto?,
    val bids: BidsDTO,
)
