package app.mapper.util

import tv.tou.android.datasources.remote.ott.models.ImageDto

/**
 * The image of the given type ("card", "logo", "network" ...), whatever the case of its key.
 */
fun Map<String, ImageDto>?.findImageByType(type: String): ImageDto? =
    this?.entries?.firstOrNull { it.key.equals(type, ignoreCase = true) }?.value
