package tv.tou.android.datasources.remote.ott.models.adsv4

import kotlinx.serialization.Serializable

/**
 * In the ads request's parameters: the live stream the ads are asked for (LiveAdsParameterDto.content). No file names its fields, so it has none.
 */
@Serializable
class LiveContentDto
