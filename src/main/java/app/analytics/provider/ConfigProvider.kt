/*
 * Supplies an AppConfigurationService through one getter.
 */
package app.analytics.provider

import services.AppConfigurationService

interface ConfigProvider {
    fun getConfig(): AppConfigurationService
}
