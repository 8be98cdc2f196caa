package app.di;

import android.content.Context;

import updates.UpdateStore;

/**
 * Builds UpdateStore from an Android Context via
 * MandatoryUpdateModule.provideMandatoryUpdateStatusManager; the Context is obtained per get.
 */
public final class ContextDependentFactory implements lq.a_2<UpdateStore> {
  private final MandatoryUpdateModule module;

  private final lq.a_2<Context> contextProvider;

  public ContextDependentFactory(MandatoryUpdateModule module,
      lq.a_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public UpdateStore get() {
    return provideMandatoryUpdateStatusManager(module, contextProvider.get());
  }

  public static UpdateStore provideMandatoryUpdateStatusManager(MandatoryUpdateModule instance,
      Context context) {
    return qp.c_2.c(instance.provideMandatoryUpdateStatusManager(context));
  }
}
