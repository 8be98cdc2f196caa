/*
 * Supplies a bare String from AnalyticsModule with no input besides the module. get() delegates to
 * the static provide, which throws a NullPointerException if the module returns null.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StringProviderFactory
    implements Factory<String> {
  private final AnalyticsModule module;

  public StringProviderFactory(AnalyticsModule module) {
    this.module = module;
  }

  /**
   * The string returned is the module's user agent, passed through Preconditions.checkNotNullFromProvides.
   */
  public static String provide(AnalyticsModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideUserAgent());
  }

  @Override
  public String get() {
    return provide(module);
  }
}
