/*
 * Supplies an A11yService by fetching an AccessibilityAnnouncer and passing it to
 * AuthServiceModule.provideAuthService, then rejecting a null result with a NullPointerException.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.accessibility.A11yService;
import app.accessibility2.AccessibilityAnnouncer;

public final class A11yServiceFactory implements Factory<A11yService> {
  private final AuthServiceModule module;

  private final Provider<AccessibilityAnnouncer> announcerProvider;

  public A11yServiceFactory(AuthServiceModule module,
      Provider<AccessibilityAnnouncer> announcerProvider) {
    this.module = module;
    this.announcerProvider = announcerProvider;
  }

  @Override
  public A11yService get() {
    // Nothing is cached here: each call requests the announcer again and invokes the module method
    // again.
    return proxyProvideAuthService(module, announcerProvider.get());
  }

  public static A11yService proxyProvideAuthService(AuthServiceModule instance,
      AccessibilityAnnouncer announcer) {
    return Preconditions.checkNotNullFromProvides(instance.provideAuthService(announcer));
  }
}
