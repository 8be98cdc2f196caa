/*
 * Dagger factory that adapts a ToastServiceImpl into the ToastService binding. get pulls the
 * implementation from its provider and hands it, with the module, to provideToastService, which is
 * public and static so it can run without a factory instance.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import toast.ToastServiceImpl;
import toast.ToastService;

/**
 * Builds ToastService from ToastServiceImpl via BusyIndicatorModule.bindBusyIndicatorService; the service
 * is obtained on each get.
 */
public final class ActionFactory implements Factory<ToastService> {
  private final BusyIndicatorModule module;

  private final Provider<ToastServiceImpl> actionHandlerProvider;

  public ActionFactory(BusyIndicatorModule module,
      Provider<ToastServiceImpl> actionHandlerProvider) {
    this.module = module;
    this.actionHandlerProvider = actionHandlerProvider;
  }

  @Override
  public ToastService get() {
    return provideToastService(module, actionHandlerProvider.get());
  }

  public static ToastService provideToastService(BusyIndicatorModule instance,
      ToastServiceImpl actionHandler) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so a
    // null never reaches callers.
    return Preconditions.checkNotNullFromProvides(instance.bindBusyIndicatorService(actionHandler));
  }
}
