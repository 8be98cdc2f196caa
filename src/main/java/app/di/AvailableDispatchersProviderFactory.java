package app.di;

import dispatch.AvailableDispatchers;
import lq.a_2;
import qp.c_2;

public final class AvailableDispatchersProviderFactory
    implements a_2 {
  private final DispatchersModule module;

  public AvailableDispatchersProviderFactory(DispatchersModule module) {
    this.module = module;
  }

  /**
   * No inputs besides the module; each call runs DispatchersModule.provide again.
   */
  public static AvailableDispatchers provide(DispatchersModule instance) {
    return c_2.c(instance.provide());
  }

  @Override
  public AvailableDispatchers get() {
    return provide(module);
  }
}
