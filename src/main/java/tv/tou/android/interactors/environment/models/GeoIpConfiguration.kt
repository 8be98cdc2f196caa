package tv.tou.android.interactors.environment.models

import app.config3.ServiceConfig

/**
 * The geo-IP service that app.geoip.GeoIpClient asks (TrackingModule2.provideGeoIpConfiguration): the broadcaster's
 * geo lookup of the viewer's address (the same service as app.di.modules.GeoApiModule's), with a 30 s timeout.
 */
class GeoIpConfiguration : ServiceConfig {
    override val serviceUrl: String = "https://www.broadcaster.example/network/includes/stats/geo.json"
    override val timeout: Long = 30L
}
