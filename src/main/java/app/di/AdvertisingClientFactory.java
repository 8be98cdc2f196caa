package app.di;

import app.advertising.AdvertisingClient;
import app.advertising.AdvertisingSource;

public final class AdvertisingClientFactory implements lq.a_2<AdvertisingClient> {
    private final VideoModule module;

    private final lq.a_2<AdvertisingSource> advertisingSourceProvider;

    public AdvertisingClientFactory(VideoModule module, lq.a_2<AdvertisingSource> advertisingSourceProvider) {
        this.module = module;
        this.advertisingSourceProvider = advertisingSourceProvider;
    }

    /**
     * Builds the AdvertisingClient from an AdvertisingSource through
     * VideoModule.bindSessionService.
     */
    public static AdvertisingClient provideAdvertisingClient(VideoModule module, AdvertisingSource advertisingSource) {
        return qp.c_2.c(module.bindSessionService(advertisingSource));
    }

    @Override
    public AdvertisingClient get() {
        // The source is resolved again on every call.
        return provideAdvertisingClient(this.module, advertisingSourceProvider.get());
    }
}
