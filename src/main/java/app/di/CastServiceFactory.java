/*
 * Produces a CastController from a CastServiceConfiguration by calling the static
 * CastModule.Companion.provideCastService. The configuration is fetched from its provider on every
 * get().
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import cast2.CastController;
import com.syvetro.fx.cast.models.CastServiceConfiguration;

public final class CastServiceFactory implements Factory<CastController> {
    private final Provider<CastServiceConfiguration> configurationProvider;

    public CastServiceFactory(Provider<CastServiceConfiguration> provider) {
        this.configurationProvider = provider;
    }

    /**
     * Throws through checkNotNullFromProvides if provideCastService returns null.
     */
    public static CastController create(CastServiceConfiguration castServiceConfiguration) {
        return Preconditions.checkNotNullFromProvides(CastModule.Companion.provideCastService(castServiceConfiguration));
    }

    @Override
    public CastController get() {
        return create(this.configurationProvider.get());
    }
}
