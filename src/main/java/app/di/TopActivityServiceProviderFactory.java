package app.di;

import activity.TopActivityService;
import lq.a_2;
import qp.c_2;

public final class TopActivityServiceProviderFactory
    implements a_2 {
  private final ApiServicesModule module;

  public TopActivityServiceProviderFactory(ApiServicesModule module) {
    this.module = module;
  }

  /**
   * The TopActivityService here comes from the module's provideClock method, passed through c_2.c.
   */
  public static TopActivityService provide(ApiServicesModule instance) {
    return c_2.c(instance.provideClock());
  }

  @Override
  public TopActivityService get() {
    return provide(module);
  }
}
