package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import analytics2.MediaAnalyticApi;
import app.config2.AppInfo;
import app.network.services.ServiceProvider;
import domain.model.NamedTimestamp;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import mockstore.EventLogger;

public final class MediaAnalyticServiceProviderFactory
    implements Factory<ServiceProvider<MediaAnalyticApi>> {
  private final ApiServiceModule module;

  private final Provider<NamedTimestamp> provider;

  private final Provider<OkHttpClient> secondProvider;

  private final Provider<Interceptor> thirdProvider;

  private final Provider<Interceptor> fourthProvider;

  private final Provider<AppInfo> fifthProvider;

  private final Provider<EventLogger> sixthProvider;

  public MediaAnalyticServiceProviderFactory(ApiServiceModule module,
      Provider<NamedTimestamp> provider, Provider<OkHttpClient> secondProvider,
      Provider<Interceptor> thirdProvider, Provider<Interceptor> fourthProvider,
      Provider<AppInfo> fifthProvider, Provider<EventLogger> sixthProvider) {
    this.module = module;
    this.provider = provider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
    this.fifthProvider = fifthProvider;
    this.sixthProvider = sixthProvider;
  }

  /**
   * Both interceptors share type Interceptor, so swapping them here or in get() still compiles but changes
   * which one the builder receives first.
   */
  public static ServiceProvider<MediaAnalyticApi> provide(
      ApiServiceModule instance, NamedTimestamp namedTimestamp,
      OkHttpClient httpClient, Interceptor interceptor, Interceptor interceptor_2,
      AppInfo appInfo, EventLogger eventLogger) {
    return Preconditions.checkNotNullFromProvides(instance.provideDefaultApiServiceBuilder(namedTimestamp, httpClient, interceptor, interceptor_2, appInfo, eventLogger));
  }

  @Override
  public ServiceProvider<MediaAnalyticApi> get() {
    // Third and fourth sources are the same type; their order decides interceptor versus
    // interceptor_2. All six are resolved on every call.
    return provide(module, provider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get(), fifthProvider.get(), sixthProvider.get());
  }
}
