/*
 * Hands out the AvailableDispatchers returned by DispatchersModule's no-argument provide(). get()
 * needs no other input, and a null from the module becomes a NullPointerException.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dispatch.AvailableDispatchers;

public final class AvailableDispatchersProviderFactory
    implements Factory<AvailableDispatchers> {
  private final DispatchersModule module;

  public AvailableDispatchersProviderFactory(DispatchersModule module) {
    this.module = module;
  }

  public static AvailableDispatchers provide(DispatchersModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provide());
  }

  @Override
  public AvailableDispatchers get() {
    return provide(module);
  }
}
