/*
 * Supplies the LinkConstants that ConstantsModule's provideConstants returns. It needs no input
 * besides the module and refuses a null value with a NullPointerException.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ott.links.LinkConstants;

public final class ConstantsProviderFactory
    implements Factory<LinkConstants> {
  private final ConstantsModule module;

  public ConstantsProviderFactory(ConstantsModule module) {
    this.module = module;
  }

  public static LinkConstants provide(ConstantsModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideConstants());
  }

  @Override
  public LinkConstants get() {
    return provide(module);
  }
}
