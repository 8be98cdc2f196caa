package app.di;

import actions.ActionHandler;
import toast.ToastService;

/**
 * Builds ToastService from ActionHandler via BusyIndicatorModule.provideToastService; the handler
 * is obtained on each get.
 */
public final class ActionFactory implements lq.a_2<ToastService> {
  private final BusyIndicatorModule module;

  private final lq.a_2<ActionHandler> actionHandlerProvider;

  public ActionFactory(BusyIndicatorModule module,
      lq.a_2<ActionHandler> actionHandlerProvider) {
    this.module = module;
    this.actionHandlerProvider = actionHandlerProvider;
  }

  @Override
  public ToastService get() {
    return provideToastService(module, actionHandlerProvider.get());
  }

  public static ToastService provideToastService(BusyIndicatorModule instance,
      ActionHandler actionHandler) {
    return qp.c_2.c(instance.provideToastService(actionHandler));
  }
}
