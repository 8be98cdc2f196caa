/*
 * Implements GeoSource by passing every location fetch straight to the injected GeoRemote.
 */
package geo

import app.geomodel.GeoLocation
import app.geosource.GeoSource
import result.Result

class GeoRepository(
    private val geoRemote: GeoRemote,
) : GeoSource {
    override suspend fun fetchLocation(): Result<GeoLocation> = geoRemote.fetchLocation()
}
