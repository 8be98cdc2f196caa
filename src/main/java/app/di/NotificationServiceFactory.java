package app.di;

import lq.a_2;
import messaging.service.MessagingService;
import notification.NotificationService;
import qp.c_2;

/**
 * Builds NotificationService from a MessagingService via
 * LoggingModule2.provideNotificationService.
 */
public final class NotificationServiceFactory implements a_2 {
  private final LoggingModule2 module;

  private final a_2<MessagingService> messagingServiceProvider;

  public NotificationServiceFactory(LoggingModule2 module, a_2<MessagingService> messagingServiceProvider) {
    this.module = module;
    this.messagingServiceProvider = messagingServiceProvider;
  }

  /**
   * The messaging service is requested from its provider on each call.
   */
  @Override
  public NotificationService get() {
    return proxyProvideNotificationService(module, messagingServiceProvider.get());
  }

  public static NotificationService proxyProvideNotificationService(LoggingModule2 instance,
      MessagingService messagingService) {
    return c_2.c(instance.provideNotificationService(messagingService));
  }
}
