package app.di;

import initialization.AppInitializer;
import lq.a_2;
import qp.c_2;
import startup.Initializer;

public final class InitializerProviderFactory
    implements a_2 {
  private final ConfigModule module;

  private final a_2<AppInitializer> provider;

  public InitializerProviderFactory(ConfigModule module,
      a_2<AppInitializer> provider) {
    this.module = module;
    this.provider = provider;
  }

  /**
   * The module method is named just provide; it turns the AppInitializer into the Initializer
   * returned here.
   */
  public static Initializer provide(ConfigModule instance,
      AppInitializer appInitializer) {
    return c_2.c(instance.provide(appInitializer));
  }

  @Override
  public Initializer get() {
    return provide(module, provider.get());
  }
}
