package tv.tou.android.datasources.remote.appconfiguration.models.mandatoryupdate

import tv.tou.android.domain.appconfiguration.models.mandatoryupdate.AppImage

/**
 * Missing URLs become empty strings; the accessibility label stays null when absent.
 */
internal fun ImageModel.toAppImage(): AppImage = AppImage(
    accessibilityLabel = accessibilityLabel,
    smallUrl = smallUrl.orEmpty(),
    mediumUrl = mediumUrl.orEmpty(),
    largeUrl = largeUrl.orEmpty(),
)
