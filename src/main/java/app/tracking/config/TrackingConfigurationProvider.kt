/*
 * Builds the tracking configuration, choosing Prod or Dev by matching the selected environment
 * against production by name. Both variants receive the isFireTv result, which is computed once
 * when the provider is constructed.
 */
package app.tracking.config

import android.content.Context
import app.config2.EnvironmentRepository
import app.device.PlatformDetector
import app.environment.EnvironmentRegistry
import tv.tou.android.interactors.environment.models.ApplicationTrackingConfiguration

class TrackingConfigurationProvider(
    context: Context,
    private val apiEnvironmentService: EnvironmentRepository,
) {
    /**
     * Evaluated once at construction, so the context is not kept afterwards.
     */
    private val debugBuild = with(PlatformDetector) { context.isFireTv() }

    fun getTrackingConfiguration(): ApplicationTrackingConfiguration {
        val env = apiEnvironmentService.selectedEnvironment
        // Environments are matched by name rather than by object identity.
        return if (env.name == EnvironmentRegistry.productionEnvironment.name) {
            ApplicationTrackingConfiguration.ProdApplicationTrackingConfiguration(debugBuild)
        } else {
            ApplicationTrackingConfiguration.DevApplicationTrackingConfiguration(debugBuild)
        }
    }
}
