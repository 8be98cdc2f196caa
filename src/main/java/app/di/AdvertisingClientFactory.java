/*
 * Supplies an AdvertisingClient for dependency injection by passing an AdvertisingSource to
 * VideoModule.bindSessionService. get() resolves the source from its provider on every call and
 * forwards it to the static method, which rejects a null module result.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import advertising.AdvertisingClient;
import advertising.AdvertisingSource;

public final class AdvertisingClientFactory implements Factory<AdvertisingClient> {
    private final VideoModule module;

    private final Provider<AdvertisingSource> advertisingSourceProvider;

    public AdvertisingClientFactory(VideoModule module, Provider<AdvertisingSource> advertisingSourceProvider) {
        this.module = module;
        this.advertisingSourceProvider = advertisingSourceProvider;
    }

    public static AdvertisingClient provideAdvertisingClient(VideoModule module, AdvertisingSource advertisingSource) {
        return Preconditions.checkNotNullFromProvides(module.bindSessionService(advertisingSource));
    }

    @Override
    public AdvertisingClient get() {
        // Nothing is cached here. Each call asks the provider again and calls the module again.
        return provideAdvertisingClient(this.module, advertisingSourceProvider.get());
    }
}
