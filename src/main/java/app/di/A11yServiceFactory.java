package app.di;

import a11y.A11yService;
import app.accessibility2.AccessibilityAnnouncer;
import lq.a_2;
import qp.c_2;

/**
 * Builds an A11yService through AuthServiceModule.provideAuthService from an
 * AccessibilityAnnouncer.
 */
public final class A11yServiceFactory implements a_2 {
  private final AuthServiceModule module;

  private final a_2<AccessibilityAnnouncer> announcerProvider;

  public A11yServiceFactory(AuthServiceModule module,
      a_2<AccessibilityAnnouncer> announcerProvider) {
    this.module = module;
    this.announcerProvider = announcerProvider;
  }

  /**
   * Fetches the announcer from its provider on each call. Nothing is kept in this factory.
   */
  @Override
  public A11yService get() {
    return proxyProvideAuthService(module, announcerProvider.get());
  }

  public static A11yService proxyProvideAuthService(AuthServiceModule instance,
      AccessibilityAnnouncer announcer) {
    return c_2.c(instance.provideAuthService(announcer));
  }
}
