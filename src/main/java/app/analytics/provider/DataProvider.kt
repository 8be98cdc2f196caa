/*
 * Supplies the geo data provider, imported under the alias AnalyticsGeoService.
 */
package app.analytics.provider

import com.syvetro.fx.api.adobe.models.AdobeAnalyticsGeoData.Provider as AnalyticsGeoService

interface DataProvider {
    fun getDataSource(): AnalyticsGeoService
}
