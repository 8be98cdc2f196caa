/*
 * Dagger factory producing UpdateStore: get reads an Android Context from contextProvider, and
 * MandatoryUpdateModule.provideMandatoryUpdateStatusManager builds the store from it.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import android.content.Context;

import updates.UpdateStore;

public final class ContextDependentFactory implements Factory<UpdateStore> {
  private final MandatoryUpdateModule module;

  private final Provider<Context> contextProvider;

  public ContextDependentFactory(MandatoryUpdateModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public UpdateStore get() {
    return provideMandatoryUpdateStatusManager(module, contextProvider.get());
  }

  public static UpdateStore provideMandatoryUpdateStatusManager(MandatoryUpdateModule instance,
      Context context) {
    // The module's result must be non-null; checkNotNullFromProvides throws NullPointerException
    // otherwise.
    return Preconditions.checkNotNullFromProvides(instance.provideMandatoryUpdateStatusManager(context));
  }
}
