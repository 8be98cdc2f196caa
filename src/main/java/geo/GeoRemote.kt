/*
 * Suspending contract for fetching a geo location wrapped in a Result.
 */
package geo

import app.geomodel.GeoLocation
import result.Result

interface GeoRemote {
    suspend fun fetchLocation(): Result<GeoLocation>
}
