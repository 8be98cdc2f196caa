/*
 * Turns an AppInitializer into the Initializer type through ConfigModule's provide method. get()
 * fetches the AppInitializer from its provider, and the result is null-checked before it is
 * returned.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import initialization.AppInitializer;
import startup.Initializer;

public final class InitializerProviderFactory
    implements Factory<Initializer> {
  private final ConfigModule module;

  private final Provider<AppInitializer> appInitializerProvider;

  public InitializerProviderFactory(ConfigModule module,
      Provider<AppInitializer> appInitializerProvider) {
    this.module = module;
    this.appInitializerProvider = appInitializerProvider;
  }

  public static Initializer provide(ConfigModule instance,
      AppInitializer appInitializer) {
    // This module method is named plain provide and is separate from this class's static provide,
    // which wraps it.
    return Preconditions.checkNotNullFromProvides(instance.provide(appInitializer));
  }

  @Override
  public Initializer get() {
    return provide(module, appInitializerProvider.get());
  }
}
