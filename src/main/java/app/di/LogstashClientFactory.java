package app.di;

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
public final class LogstashClientFactory implements lq.a_2<AuthenticationService> {
  private final LoggingModule module;

  private final lq.a_2<Context> contextProvider;

  private final lq.a_2<MailingListHolder<LoginApiServiceConfiguration>> apiServiceConfigurationProvider;

  private final lq.a_2<ServiceProvider<LicenseApi>> uplayFactoryProvider;

  private final lq.a_2<EventBuffer> eventBufferProvider;

  private final lq.a_2<Logger> loggerProvider;

  private final lq.a_2<ResourceProvider> resourceProvider;

  /**
   * get passes the module the zq.a_2 value this source returns, not a DefaultLogstashInfo itself.
   */
  private final lq.a_2<zq.a_2<DefaultLogstashInfo>> defaultCancellationTokenProvider;

  private final lq.a_2<ds.w_2> eventsSchedulersProvider;

  /**
   * The two ds.w_2 fields must stay in this order, because the compiler cannot tell them apart.
   */
  private final lq.a_2<ds.w_2> androidLogInterceptorProvider;

  public LogstashClientFactory(LoggingModule module, lq.a_2<Context> contextProvider,
      lq.a_2<MailingListHolder<LoginApiServiceConfiguration>> apiServiceConfigurationProvider,
      lq.a_2<ServiceProvider<LicenseApi>> uplayFactoryProvider,
      lq.a_2<EventBuffer> eventBufferProvider, lq.a_2<Logger> loggerProvider,
      lq.a_2<ResourceProvider> resourceProvider,
      lq.a_2<zq.a_2<DefaultLogstashInfo>> defaultCancellationTokenProvider,
      lq.a_2<ds.w_2> eventsSchedulersProvider,
      lq.a_2<ds.w_2> androidLogInterceptorProvider) {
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
      zq.a_2<DefaultLogstashInfo> defaultCancellationToken,
      ds.w_2 eventsSchedulers, ds.w_2 androidLogInterceptor) {
    return qp.c_2.c(instance.provideLogstashService(context, apiServiceConfiguration, uplayFactory, eventBuffer, logger, resourceProvider, defaultCancellationToken, eventsSchedulers, androidLogInterceptor));
  }
}
