/*
 * Copies the DTO's manifestVersion straight into manifestVersionOverride. Nothing is required or
 * defaulted, so whatever the DTO holds passes through unchanged.
 */
package app.appconfig.mapper

import app.logging2.Logger
import mapping.BaseMapper
import tv.tou.android.datasources.remote.appconfiguration.models.FeatureFlagDto
import tv.tou.android.domain.appconfiguration.models.featureflag.FeatureFlagConfiguration

/**
 * Maps [FeatureFlagDto] from remote API model to [FeatureFlagConfiguration] domain model.
 */
internal class FeatureFlagDtoMapper(
    loggerService: Logger
) : BaseMapper<FeatureFlagDto, FeatureFlagConfiguration>(loggerService) {

    override fun map(model: FeatureFlagDto): FeatureFlagConfiguration =
        FeatureFlagConfiguration(manifestVersionOverride = model.manifestVersion)
}
