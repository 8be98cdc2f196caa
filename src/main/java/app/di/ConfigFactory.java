package app.di;

import app.updates.UpdateCallbackRegistry;
import preconditions.Checks;
import provider.Provider;

/**
 * UpdateCallbackRegistry takes no inputs. VideoModule.createDefaultCache is called on every get().
 */
public final class ConfigFactory implements Provider<UpdateCallbackRegistry> {
    private final VideoModule module;

    public ConfigFactory(VideoModule videoModule) {
        this.module = videoModule;
    }

    public static UpdateCallbackRegistry create(VideoModule videoModule) {
        return Checks.checkNotNull(videoModule.createDefaultCache());
    }

    @Override
    public UpdateCallbackRegistry get() {
        return create(this.module);
    }
}
