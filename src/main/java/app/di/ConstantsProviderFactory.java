package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import constants.Constants;

public final class ConstantsProviderFactory
    implements Factory<Constants> {
  private final ConstantsModule module;

  public ConstantsProviderFactory(ConstantsModule module) {
    this.module = module;
  }

  /**
   * Takes no inputs beyond the module; each call asks provideConstants again.
   */
  public static Constants provide(ConstantsModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideConstants());
  }

  @Override
  public Constants get() {
    return provide(module);
  }
}
