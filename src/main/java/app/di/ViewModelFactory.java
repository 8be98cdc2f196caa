/*
 * The module is stored once. On each call, get() pulls a KeyValueCachingService of ViewModelBase
 * from its provider and passes both to the static create.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import cache.KeyValueCachingService;
import com.syvetro.fx.mvvm.viewmodels.ViewModelBase;
import caching.KeyValueCache;

/**
 * Builds a KeyValueCache<ViewModelBase> over a KeyValueCachingService of the same element type,
 * through LoggingModule2.provideViewModelFactory.
 */
public final class ViewModelFactory implements Factory<KeyValueCache<ViewModelBase>> {
    private final LoggingModule2 module;
    private final Provider<KeyValueCachingService<ViewModelBase>> keyValueCachingServiceProvider;

    public ViewModelFactory(LoggingModule2 module, Provider<KeyValueCachingService<ViewModelBase>> keyValueCachingServiceProvider) {
        this.module = module;
        this.keyValueCachingServiceProvider = keyValueCachingServiceProvider;
    }

    /**
     * Static so callers can build the cache from a module and service already at hand.
     * checkNotNullFromProvides throws if provideViewModelFactory returns null, so no null cache is
     * handed out here.
     */
    public static KeyValueCache<ViewModelBase> create(LoggingModule2 module, KeyValueCachingService<ViewModelBase> keyValueCachingService) {
        return Preconditions.checkNotNullFromProvides(module.provideViewModelFactory(keyValueCachingService));
    }

    @Override
    public KeyValueCache<ViewModelBase> get() {
        return create(this.module, this.keyValueCachingServiceProvider.get());
    }
}
