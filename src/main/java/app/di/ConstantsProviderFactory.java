package app.di;

import constants.Constants;
import lq.a_2;
import qp.c_2;

public final class ConstantsProviderFactory
    implements a_2 {
  private final ConstantsModule module;

  public ConstantsProviderFactory(ConstantsModule module) {
    this.module = module;
  }

  /**
   * Takes no inputs beyond the module; each call asks provideConstants again.
   */
  public static Constants provide(ConstantsModule instance) {
    return c_2.c(instance.provideConstants());
  }

  @Override
  public Constants get() {
    return provide(module);
  }
}
