/*
 * Supplies an UpdateCallbackRegistry from VideoModule.createDefaultCache, which takes no
 * arguments. The factory's only state is the module, and each get() calls the module again.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.updates.UpdateCallbackRegistry;

public final class ConfigFactory implements Factory<UpdateCallbackRegistry> {
    private final VideoModule module;

    public ConfigFactory(VideoModule videoModule) {
        this.module = videoModule;
    }

    public static UpdateCallbackRegistry create(VideoModule videoModule) {
        return Preconditions.checkNotNullFromProvides(videoModule.createDefaultCache());
    }

    @Override
    public UpdateCallbackRegistry get() {
        return create(this.module);
    }
}
