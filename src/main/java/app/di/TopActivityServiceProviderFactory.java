/*
 * Hands out the TopActivityService produced by ApiServicesModule with no other input, null-checked
 * before it is returned.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import activity.TopActivityService;

/**
 * Its product is the TopActivityService that all three Snackbar2 factories take as their first
 * input.
 */
public final class TopActivityServiceProviderFactory
    implements Factory<TopActivityService> {
  private final ApiServicesModule module;

  public TopActivityServiceProviderFactory(ApiServicesModule module) {
    this.module = module;
  }

  /**
   * The TopActivityService here comes from the module's provideClock method, passed through Preconditions.checkNotNullFromProvides.
   */
  public static TopActivityService provide(ApiServicesModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideClock());
  }

  @Override
  public TopActivityService get() {
    return provide(module);
  }
}
