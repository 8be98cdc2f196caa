/*
 * Supplies a DeviceConfigurationService through a getter named getContentRepository.
 */
package app.analytics.provider

import services.DeviceConfigurationService

interface ContentProvider2 {
    fun getContentRepository(): DeviceConfigurationService
}
