/*
 * Sets the logger field of a TouTvHighResolutionImageView; the static method writes the field
 * directly, so loggerService must stay visible to this package.
 */
package tv.tou.android.shared.views.widgets;

import javax.inject.Provider;
import app.logging2.Logger;

public final class TouTvHighResolutionImageViewMembersInjector {
  public static void injectLoggerService(TouTvHighResolutionImageView instance, Logger loggerService) {
    instance.loggerService = loggerService;
  }

  private final Provider<Logger> loggerProvider;

  public TouTvHighResolutionImageViewMembersInjector(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }
}
