/*
 * Builds the app-wide cast setup. A singleton CastServiceConfiguration is assembled from the
 * application context, the language, the logger, device and session observers, a dialog-callback
 * handler and two endpoint URLs. A singleton CastController is then created from that
 * configuration through ChromecastService.create. The language bound at the bottom of the module
 * is one of the configuration's inputs.
 */
package app.di

import android.content.Context
import ca.cbc.android.cbctv.R
import com.syvetro.fx.cast.models.CastEndpointDefinition
import com.syvetro.fx.cast.models.CastServiceConfiguration
import com.syvetro.fx.cast.models.Language
import app.dialog.DialogCallbacks
import app.configuration.usecase.GetMetaMediaEndpointUrl
import app.configuration.usecase.GetValidationMediaEndpointUrl
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import app.logging2.Logger
import cast.ChromecastService
import cast2.CastController
import cast2.CastSessionObserver
import cast2.CastStateObserver
import app.device.PlatformDetector

@Module
@InstallIn(SingletonComponent::class)
internal abstract class CastModule {
    companion object {
        @Provides
        @Singleton
        fun provideCastService(config: CastServiceConfiguration): CastController {
            return ChromecastService.create(config)
        }

        /**
         * Both use cases are read only once, when this singleton is first requested. A URL that
         * changes later is not seen by the existing configuration.
         */
        @Provides
        @Singleton
        fun provideCastConfiguration(
            @ApplicationContext appContext: Context,
            language: Language,
            logger: Logger,
            deviceStateService: CastStateObserver,
            sessionStateService: CastSessionObserver,
            googlePlayApiAvailabilityService: DialogCallbacks,
            getMetaMediaEndpointUrl: GetMetaMediaEndpointUrl,
            getValidationMediaEndpointUrl: GetValidationMediaEndpointUrl
        ): CastServiceConfiguration = CastServiceConfiguration(
            appContext = appContext,
            language = language,
            updateTokensEndpoint = getMetaMediaEndpointUrl.getMetaMediaEndpointUrl()?.let { url ->
                CastEndpointDefinition(
                    url = url,
                    registrationPath = ""
                )
            },
            validateTokenEndpoint = getValidationMediaEndpointUrl.getValidationMediaEndpointUrl()?.let { url ->
                CastEndpointDefinition(
                    url = url,
                    registrationPath = ""
                )
            },
            logger = logger,
            deviceStateService = deviceStateService,
            sessionStateService = sessionStateService,
            googlePlayApiAvailabilityService = googlePlayApiAvailabilityService,
            placeholderImageId = R.drawable.ic_molecule_placeholder_16x9
        )

        /**
         * Unscoped, so the platform check runs on every injection. Standard devices get ENGLISH
         * and every other device gets FRENCH.
         */
        @Provides
        fun defaultLanguage(): Language = if (PlatformDetector.isStandardDevice()) {
            Language.ENGLISH
        } else {
            Language.FRENCH
        }
    }
}
