/*
 * Dagger factory that assembles the AuthenticationService binding from nine dependencies through
 * LoggingModule.provideLogstashService. Each field holds the provider for one module parameter,
 * the constructor stores them in parameter order, and get asks every provider once per call before
 * delegating to the static method. No result is cached here, so each get builds from whatever the
 * providers return at that moment.
 */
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

public final class LogstashClientFactory implements Factory<AuthenticationService> {
  private final LoggingModule module;

  private final Provider<Context> contextProvider;

  /**
   * Supplies the holder type, not a bare LoginApiServiceConfiguration; the module receives it as
   * apiServiceConfiguration, its second argument.
   */
  private final Provider<MailingListHolder<LoginApiServiceConfiguration>> apiServiceConfigurationProvider;

  /**
   * Yields a ServiceProvider typed to LicenseApi, which the module receives as its third argument,
   * logstashApiService.
   */
  private final Provider<ServiceProvider<LicenseApi>> logstashApiServiceProvider;

  private final Provider<EventBuffer> eventBufferProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<ResourceProvider> resourceProvider;

  /**
   * get passes the module the Function0 value this source returns, not a DefaultLogstashInfo itself.
   */
  private final Provider<kotlin.jvm.functions.Function0<DefaultLogstashInfo>> defaultLogstashInfoProviderProvider;

  /**
   * Feeds the userAgentInterceptor argument, which the module receives just before
   * deviceIdInterceptor.
   */
  private final Provider<okhttp3.Interceptor> userAgentInterceptorProvider;

  /**
   * The two Interceptor fields must stay in this order, because the compiler cannot tell them apart.
   */
  private final Provider<okhttp3.Interceptor> deviceIdInterceptorProvider;

  /**
   * The constructor only stores providers and calls none of them, so no dependency is created
   * until get runs.
   */
  public LogstashClientFactory(LoggingModule module, Provider<Context> contextProvider,
      Provider<MailingListHolder<LoginApiServiceConfiguration>> apiServiceConfigurationProvider,
      Provider<ServiceProvider<LicenseApi>> logstashApiServiceProvider,
      Provider<EventBuffer> eventBufferProvider, Provider<Logger> loggerProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<kotlin.jvm.functions.Function0<DefaultLogstashInfo>> defaultLogstashInfoProviderProvider,
      Provider<okhttp3.Interceptor> userAgentInterceptorProvider,
      Provider<okhttp3.Interceptor> deviceIdInterceptorProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.apiServiceConfigurationProvider = apiServiceConfigurationProvider;
    this.logstashApiServiceProvider = logstashApiServiceProvider;
    this.eventBufferProvider = eventBufferProvider;
    this.loggerProvider = loggerProvider;
    this.resourceProvider = resourceProvider;
    this.defaultLogstashInfoProviderProvider = defaultLogstashInfoProviderProvider;
    this.userAgentInterceptorProvider = userAgentInterceptorProvider;
    this.deviceIdInterceptorProvider = deviceIdInterceptorProvider;
  }

  @Override
  public AuthenticationService get() {
    // Arguments are evaluated left to right, so providers are asked from contextProvider through
    // deviceIdInterceptorProvider; a throw from any one leaves the later ones unasked and the
    // module uncalled.
    return provideLogstashService(module, contextProvider.get(), apiServiceConfigurationProvider.get(), logstashApiServiceProvider.get(), eventBufferProvider.get(), loggerProvider.get(), resourceProvider.get(), defaultLogstashInfoProviderProvider.get(), userAgentInterceptorProvider.get(), deviceIdInterceptorProvider.get());
  }

  public static AuthenticationService provideLogstashService(LoggingModule instance,
      Context context,
      MailingListHolder<LoginApiServiceConfiguration> apiServiceConfiguration,
      ServiceProvider<LicenseApi> logstashApiService, EventBuffer eventBuffer, Logger logger,
      ResourceProvider resourceProvider,
      kotlin.jvm.functions.Function0<DefaultLogstashInfo> defaultLogstashInfoProvider,
      okhttp3.Interceptor userAgentInterceptor, okhttp3.Interceptor deviceIdInterceptor) {
    // checkNotNullFromProvides returns the module's result unchanged, or throws
    // NullPointerException if it is null.
    return Preconditions.checkNotNullFromProvides(instance.provideLogstashService(context, apiServiceConfiguration, logstashApiService, eventBuffer, logger, resourceProvider, defaultLogstashInfoProvider, userAgentInterceptor, deviceIdInterceptor));
  }
}
