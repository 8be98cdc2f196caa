package app.geomodel

/**
 * Where the viewer is, as the geo service tells it (GeoDtoMapper): its time zone, null when the
 * answer has none.
 */
data class GeoLocation(
    val timeZone: String?
)
