package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import android.content.Context;

import com.syvetro.fx.logstash.models.DefaultLogstashInfo;

import app.account.auth.AuthenticationService;
import app.account.auth.LoginApiServiceConfiguration;
import app.logging2.Logger;
import app.logging3.EventBuffer;
import app.network.services.ServiceProvider;
import app.resources.ResourceProvider;
import configuration.MailingListHolder;
import licensing.LicenseApi;

/**
 * Builds AuthenticationService through LoggingModule.provideLogstashService from nine
 * dependencies, including a LicenseApi service provider and an EventBuffer.
 */
public final class LogstashClientFactory implements Factory<AuthenticationService> {
  private final LoggingModule module;

  private final Provider<Context> contextProvider;

  private final Provider<MailingListHolder<LoginApiServiceConfiguration>> apiServiceConfigurationProvider;

  private final Provider<ServiceProvider<LicenseApi>> uplayFactoryProvider;

  private final Provider<EventBuffer> eventBufferProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<ResourceProvider> resourceProvider;

  /**
   * get passes the module the Function0 value this source returns, not a DefaultLogstashInfo itself.
   */
  private final Provider<kotlin.jvm.functions.Function0<DefaultLogstashInfo>> defaultCancellationTokenProvider;

  private final Provider<okhttp3.Interceptor> eventsSchedulersProvider;

  /**
   * The two Interceptor fields must stay in this order, because the compiler cannot tell them apart.
   */
  private final Provider<okhttp3.Interceptor> androidLogInterceptorProvider;

  public LogstashClientFactory(LoggingModule module, Provider<Context> contextProvider,
      Provider<MailingListHolder<LoginApiServiceConfiguration>> apiServiceConfigurationProvider,
      Provider<ServiceProvider<LicenseApi>> uplayFactoryProvider,
      Provider<EventBuffer> eventBufferProvider, Provider<Logger> loggerProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<kotlin.jvm.functions.Function0<DefaultLogstashInfo>> defaultCancellationTokenProvider,
      Provider<okhttp3.Interceptor> eventsSchedulersProvider,
      Provider<okhttp3.Interceptor> androidLogInterceptorProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.apiServiceConfigurationProvider = apiServiceConfigurationProvider;
    this.uplayFactoryProvider = uplayFactoryProvider;
    this.eventBufferProvider = eventBufferProvider;
    this.loggerProvider = loggerProvider;
    this.resourceProvider = resourceProvider;
    this.defaultCancellationTokenProvider = defaultCancellationTokenProvider;
    this.eventsSchedulersProvider = eventsSchedulersProvider;
    this.androidLogInterceptorProvider = androidLogInterceptorProvider;
  }

  @Override
  public AuthenticationService get() {
    // All nine dependencies are obtained left to right on every call; none is held between calls.
    return provideLogstashService(module, contextProvider.get(), apiServiceConfigurationProvider.get(), uplayFactoryProvider.get(), eventBufferProvider.get(), loggerProvider.get(), resourceProvider.get(), defaultCancellationTokenProvider.get(), eventsSchedulersProvider.get(), androidLogInterceptorProvider.get());
  }

  public static AuthenticationService provideLogstashService(LoggingModule instance,
      Context context,
      MailingListHolder<LoginApiServiceConfiguration> apiServiceConfiguration,
      ServiceProvider<LicenseApi> uplayFactory, EventBuffer eventBuffer, Logger logger,
      ResourceProvider resourceProvider,
      kotlin.jvm.functions.Function0<DefaultLogstashInfo> defaultCancellationToken,
      okhttp3.Interceptor eventsSchedulers, okhttp3.Interceptor androidLogInterceptor) {
    return Preconditions.checkNotNullFromProvides(instance.provideLogstashService(context, apiServiceConfiguration, uplayFactory, eventBuffer, logger, resourceProvider, defaultCancellationToken, eventsSchedulers, androidLogInterceptor));
  }
}
