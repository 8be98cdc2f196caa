package app.di;

import lq.a_2;
import qp.c_2;

public final class StringProviderFactory
    implements a_2 {
  private final AnalyticsModule module;

  public StringProviderFactory(AnalyticsModule module) {
    this.module = module;
  }

  /**
   * The string returned is the module's user agent, passed through c_2.c.
   */
  public static String provide(AnalyticsModule instance) {
    return c_2.c(instance.getUserAgent());
  }

  @Override
  public String get() {
    return provide(module);
  }
}
