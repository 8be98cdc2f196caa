/*
 * Supplies a Context by passing another Context, taken from its provider, through
 * CoreServiceModule.provideAppContext.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import android.content.Context;


public final class ContextFactory implements Factory<Context> {
    private final CoreServiceModule module;
    private final Provider<Context> contextProvider;

    public ContextFactory(CoreServiceModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    /**
     * Both input and output are Context. The returned value is whatever the module yields,
     * null-checked before return.
     */
    public static Context create(CoreServiceModule module, Context context) {
        return Preconditions.checkNotNullFromProvides(module.provideAppContext(context));
    }

    @Override
    public Context get() {
        return create(this.module, this.contextProvider.get());
    }
}
