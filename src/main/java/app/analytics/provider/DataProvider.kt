package app.analytics.provider

import services.AnalyticsGeoService

/**
 * Despite its name, getDataSource returns an AnalyticsGeoService.
 */
interface DataProvider {
    fun getDataSource(): AnalyticsGeoService
}
