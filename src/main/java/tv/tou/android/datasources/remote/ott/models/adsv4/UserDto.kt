package tv.tou.android.datasources.remote.ott.models.adsv4

import kotlinx.serialization.Serializable

/**
 * In the ads request's parameters: the viewer the ads are asked for (the ads parameters' user). No file names its fields, so it has none.
 */
@Serializable
class UserDto
