/*
 * Assembles a CastServiceConfiguration from eight inputs, among them a Context, a Language, a
 * Logger, cast state and session observers, dialog callbacks and two endpoint URL use cases. No
 * module instance is held: create calls CastModule.Companion, so the factory keeps only providers.
 * On each call, get() resolves all eight providers and passes the values to create in constructor
 * order.
 */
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

public final class CastServiceConfigurationFactory implements Factory<CastServiceConfiguration> {
    /**
     * Fields are declared in a different order from the constructor parameters. Only the
     * constructor and create order decide which provider feeds which argument.
     */
    private final Provider<Logger> loggerProvider;
    private final Provider<CastStateObserver> castStateObserverProvider;
    private final Provider<DialogCallbacks> dialogCallbacksProvider;
    private final Provider<GetValidationMediaEndpointUrl> getValidationMediaEndpointUrlProvider;
    private final Provider<GetMetaMediaEndpointUrl> getMetaMediaEndpointUrlProvider;
    private final Provider<CastSessionObserver> castSessionObserverProvider;
    private final Provider<Context> contextProvider;
    private final Provider<Language> languageProvider;

    /**
     * Every dependency arrives as a Provider, so none is resolved when the factory is built.
     * Resolution waits until get() runs.
     */
    public CastServiceConfigurationFactory(Provider<Context> contextProvider, Provider<Language> languageProvider, Provider<Logger> loggerProvider, Provider<CastStateObserver> castStateObserverProvider, Provider<CastSessionObserver> castSessionObserverProvider, Provider<DialogCallbacks> dialogCallbacksProvider, Provider<GetMetaMediaEndpointUrl> getMetaMediaEndpointUrlProvider, Provider<GetValidationMediaEndpointUrl> getValidationMediaEndpointUrlProvider) {
        this.contextProvider = contextProvider;
        this.languageProvider = languageProvider;
        this.loggerProvider = loggerProvider;
        this.castStateObserverProvider = castStateObserverProvider;
        this.castSessionObserverProvider = castSessionObserverProvider;
        this.dialogCallbacksProvider = dialogCallbacksProvider;
        this.getMetaMediaEndpointUrlProvider = getMetaMediaEndpointUrlProvider;
        this.getValidationMediaEndpointUrlProvider = getValidationMediaEndpointUrlProvider;
    }

    /**
     * Argument order here matches provideCastConfiguration's parameter list: context, language,
     * logger, state observer, session observer, dialog callbacks, meta URL, validation URL. The
     * result is null-checked before it is returned.
     */
    public static CastServiceConfiguration create(Context context, Language language, Logger logger, CastStateObserver castStateObserver, CastSessionObserver castSessionObserver, DialogCallbacks dialogCallbacks, GetMetaMediaEndpointUrl getMetaMediaEndpointUrl, GetValidationMediaEndpointUrl getValidationMediaEndpointUrl) {
        CastModule.Companion companion = CastModule.Companion;
        return Preconditions.checkNotNullFromProvides(companion.provideCastConfiguration(context, language, logger, castStateObserver, castSessionObserver, dialogCallbacks, getMetaMediaEndpointUrl, getValidationMediaEndpointUrl));
    }

    @Override
    public CastServiceConfiguration get() {
        // All eight arguments are evaluated left to right before create runs, so an exception from
        // any provider surfaces here and the module is never reached.
        return create(this.contextProvider.get(), this.languageProvider.get(), this.loggerProvider.get(), this.castStateObserverProvider.get(), this.castSessionObserverProvider.get(), this.dialogCallbacksProvider.get(), this.getMetaMediaEndpointUrlProvider.get(), this.getValidationMediaEndpointUrlProvider.get());
    }
}
