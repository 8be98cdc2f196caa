package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import actions.ActionHandler;
import toast.ToastService;

/**
 * Builds ToastService from ActionHandler via BusyIndicatorModule.provideToastService; the handler
 * is obtained on each get.
 */
public final class ActionFactory implements Factory<ToastService> {
  private final BusyIndicatorModule module;

  private final Provider<ActionHandler> actionHandlerProvider;

  public ActionFactory(BusyIndicatorModule module,
      Provider<ActionHandler> actionHandlerProvider) {
    this.module = module;
    this.actionHandlerProvider = actionHandlerProvider;
  }

  @Override
  public ToastService get() {
    return provideToastService(module, actionHandlerProvider.get());
  }

  public static ToastService provideToastService(BusyIndicatorModule instance,
      ActionHandler actionHandler) {
    return Preconditions.checkNotNullFromProvides(instance.provideToastService(actionHandler));
  }
}
