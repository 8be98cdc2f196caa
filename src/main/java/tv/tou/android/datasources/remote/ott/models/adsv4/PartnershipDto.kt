package tv.tou.android.datasources.remote.ott.models.adsv4

import kotlinx.serialization.Serializable

/**
 * In the ads request's parameters: the partner the ads are asked through, when there is one (the ads parameters' partnership). No file names its fields, so it has none.
 */
@Serializable
class PartnershipDto
