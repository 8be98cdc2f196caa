package app.config3

import com.syvetro.fx.api.geoip.models.GeoIpDto

/**
 * Interface pour fournir des services de géolocalisation IP
 */
fun interface GeoIpLookup {

    /**
     * Récupérer la géolocalisation pour l'adresse IP actuelle
     */
    fun fetchGeoIp(responseCallback: (GeoIpDto?) -> Unit, errorCallback: (Throwable) -> Unit)
}
