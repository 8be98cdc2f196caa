package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import android.content.Context;

import app.configuration.usecase.GetMetaMediaEndpointUrl;
import app.configuration.usecase.GetValidationMediaEndpointUrl;
import app.dialog.DialogCallbacks;
import app.logging2.Logger;
import cast2.CastSessionObserver;
import cast2.CastStateObserver;
import com.syvetro.fx.cast.models.CastServiceConfiguration;
import com.syvetro.fx.cast.models.Language;

/**
 * Builds the CastServiceConfiguration through the static CastModule.Companion, so unlike most
 * factories here it holds no module instance.
 */
public final class CastServiceConfigurationFactory implements Factory<CastServiceConfiguration> {
    private final Provider<Logger> castConfigProvider;
    private final Provider<CastStateObserver> castDeviceProvider;
    private final Provider<DialogCallbacks> castListenerProvider;
    private final Provider<GetValidationMediaEndpointUrl> castLoggerProvider;
    private final Provider<GetMetaMediaEndpointUrl> castOptionsProvider;
    private final Provider<CastSessionObserver> castSessionProvider;
    private final Provider<Context> contextProvider;
    private final Provider<Language> languageProvider;

    /**
     * The field names do not follow their types. castConfigProvider carries the Logger and
     * castDeviceProvider the CastStateObserver. castListenerProvider carries the DialogCallbacks,
     * castOptionsProvider the GetMetaMediaEndpointUrl and castLoggerProvider the
     * GetValidationMediaEndpointUrl. Keep this parameter order when editing.
     */
    public CastServiceConfigurationFactory(Provider<Context> contextProvider, Provider<Language> languageProvider, Provider<Logger> castConfigProvider, Provider<CastStateObserver> castDeviceProvider, Provider<CastSessionObserver> castSessionProvider, Provider<DialogCallbacks> castListenerProvider, Provider<GetMetaMediaEndpointUrl> castOptionsProvider, Provider<GetValidationMediaEndpointUrl> castLoggerProvider) {
        this.contextProvider = contextProvider;
        this.languageProvider = languageProvider;
        this.castConfigProvider = castConfigProvider;
        this.castDeviceProvider = castDeviceProvider;
        this.castSessionProvider = castSessionProvider;
        this.castListenerProvider = castListenerProvider;
        this.castOptionsProvider = castOptionsProvider;
        this.castLoggerProvider = castLoggerProvider;
    }

    public static CastServiceConfiguration create(Context context, Language language, Logger logger, CastStateObserver castStateObserver, CastSessionObserver castSessionObserver, DialogCallbacks dialogCallbacks, GetMetaMediaEndpointUrl getMetaMediaEndpointUrl, GetValidationMediaEndpointUrl getValidationMediaEndpointUrl) {
        CastModule.Companion companion = CastModule.Companion;
        return Preconditions.checkNotNullFromProvides(companion.provideCastConfiguration(context, language, logger, castStateObserver, castSessionObserver, dialogCallbacks, getMetaMediaEndpointUrl, getValidationMediaEndpointUrl));
    }

    @Override
    public CastServiceConfiguration get() {
        // The arguments follow create's parameter order, not the order the fields are declared in.
        // All eight providers are resolved before the configuration is built.
        return create(this.contextProvider.get(), this.languageProvider.get(), this.castConfigProvider.get(), this.castDeviceProvider.get(), this.castSessionProvider.get(), this.castListenerProvider.get(), this.castOptionsProvider.get(), this.castLoggerProvider.get());
    }
}
