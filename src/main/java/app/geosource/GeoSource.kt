package app.geosource

import app.geomodel.GeoLocation
import result.Result

/**
 * The viewer's location (GeoRepository over the geo remote, bound by GeoApiModule).
 */
interface GeoSource {
    suspend fun fetchLocation(): Result<GeoLocation>
}
