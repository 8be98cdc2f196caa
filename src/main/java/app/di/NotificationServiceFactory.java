/*
 * Supplies a MessageBus by resolving a MessagingService and passing it to
 * LoggingModule2.provideNotificationService. get() fetches the service, and the static proxy makes
 * the call and the null check.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import messaging.service.MessagingService;
import messaging.api.MessageBus;

/**
 * Builds MessageBus from a MessagingService via
 * LoggingModule2.provideNotificationService.
 */
public final class NotificationServiceFactory implements Factory<MessageBus> {
  private final LoggingModule2 module;

  private final Provider<MessagingService> messagingServiceProvider;

  public NotificationServiceFactory(LoggingModule2 module, Provider<MessagingService> messagingServiceProvider) {
    this.module = module;
    this.messagingServiceProvider = messagingServiceProvider;
  }

  @Override
  public MessageBus get() {
    return proxyProvideNotificationService(module, messagingServiceProvider.get());
  }

  public static MessageBus proxyProvideNotificationService(LoggingModule2 instance,
      MessagingService messagingService) {
    // Throws a NullPointerException if provideNotificationService returns null, so a MessageBus
    // obtained through this path is never null.
    return Preconditions.checkNotNullFromProvides(instance.provideNotificationService(messagingService));
  }
}
