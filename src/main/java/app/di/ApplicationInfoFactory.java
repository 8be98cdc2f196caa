/*
 * Builds an EventBuffer from an Android Context through LogstashModule.provideLogstashLogger.
 * get() fetches the Context and defers to the static create, which null-checks the result.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import android.content.Context;

import app.logging3.EventBuffer;

public final class ApplicationInfoFactory implements Factory<EventBuffer> {
    private final Provider<Context> contextProvider;
    private final LogstashModule module;

    public ApplicationInfoFactory(LogstashModule logstashModule, Provider<Context> contextProvider) {
        this.module = logstashModule;
        this.contextProvider = contextProvider;
    }

    /**
     * A null EventBuffer from the module fails here with an exception rather than being injected.
     */
    public static EventBuffer create(LogstashModule logstashModule, Context context) {
        return Preconditions.checkNotNullFromProvides(logstashModule.provideLogstashLogger(context));
    }

    @Override
    public EventBuffer get() {
        return create(this.module, this.contextProvider.get());
    }
}
