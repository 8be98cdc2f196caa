package geomapping

import app.geomodel.GeoLocation
import javax.inject.Inject
import tv.tou.android.datasources.remote.geo.models.GeoDto

/**
 * The geo service's answer as a GeoLocation (GalleNoImpl maps each successful answer with it).
 */
class GeoDtoMapper @Inject constructor() {
    operator fun invoke(dto: GeoDto): GeoLocation = GeoLocation(timeZone = dto.geo?.timezone)
}
