package geo

import app.geosource.GeoSource
import com.syvetro.fx.api.adobe.models.AdobeAnalyticsGeoData
import result.Result

/**
 * The viewer's location for the analytics loggers (bound as their AnalyticsGeoService by TrackingModule2 /
 * AnalyticsGeoServiceProviderFactory): the geo source's answer, of which only the time zone is known; a failed
 * lookup gives a location with nothing known.
 */
class AnalyticsGeoServiceImpl(
    private val geoSource: GeoSource
) : AdobeAnalyticsGeoData.Provider {

    override suspend fun fetchGeoData(): AdobeAnalyticsGeoData {
        val location = (geoSource.fetchLocation() as? Result.Success)?.value
        return AdobeAnalyticsGeoData(city = null, country = null, region = null, fsa = null, timeZone = location?.timeZone)
    }
}
