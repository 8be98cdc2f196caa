package tv.tou.android.datasources.remote.ott.models.adsv4

import kotlinx.serialization.Serializable

/**
 * In the ads request's parameters: the on-demand media the ads are asked for (VodAdsParameterDto.content). No file names its fields, so it has none.
 */
@Serializable
class VodContentDto
