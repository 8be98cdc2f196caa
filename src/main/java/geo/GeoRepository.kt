package geo

import app.geomodel.GeoLocation
import app.geosource.GeoSource
import result.Result

class GeoRepository(
    private val galleNo: GalleNo,
) : GeoSource {
    /**
     * Passes straight through to the remote. Nothing is cached or retried here.
     */
    override suspend fun fetchLocation(): Result<GeoLocation> = galleNo.fetchLocation()
}
