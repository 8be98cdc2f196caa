package app.di

import app.push.UrbanAirshipSegmentedAttributes
import app.push.UrbanAirshipService
import app.push.airship.AirshipManager
import app.push.attributes.SegmentedAttributes

/**
 * Push segmentation: the Airship service and the attributes that it tags the user with.
 */
class SegmentationModule {

    fun provideSegmentationService(urbanAirshipService: UrbanAirshipService): AirshipManager = urbanAirshipService

    fun provideSegmentedAttributes(urbanAirshipSegmentedAttributes: UrbanAirshipSegmentedAttributes): SegmentedAttributes =
        urbanAirshipSegmentedAttributes
}
