package app.di;

import analytics2.MediaAnalyticApi;
import app.config2.AppInfo;
import app.network.services.ServiceProvider;
import domain.model.NamedTimestamp;
import ds.w_2;
import ds.z_2;
import events.EventLogger;
import lq.a_2;
import qp.c_2;

public final class MediaAnalyticServiceProviderFactory
    implements a_2 {
  private final ApiServiceModule module;

  private final a_2<NamedTimestamp> provider;

  private final a_2<z_2> secondProvider;

  private final a_2<w_2> thirdProvider;

  private final a_2<w_2> fourthProvider;

  private final a_2<AppInfo> fifthProvider;

  private final a_2<EventLogger> sixthProvider;

  public MediaAnalyticServiceProviderFactory(ApiServiceModule module,
      a_2<NamedTimestamp> provider, a_2<z_2> secondProvider,
      a_2<w_2> thirdProvider, a_2<w_2> fourthProvider,
      a_2<AppInfo> fifthProvider, a_2<EventLogger> sixthProvider) {
    this.module = module;
    this.provider = provider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
    this.fifthProvider = fifthProvider;
    this.sixthProvider = sixthProvider;
  }

  /**
   * Both interceptors share type w_2, so swapping them here or in get() still compiles but changes
   * which one the builder receives first.
   */
  public static ServiceProvider<MediaAnalyticApi> provide(
      ApiServiceModule instance, NamedTimestamp namedTimestamp,
      z_2 httpClient, w_2 interceptor, w_2 interceptor_2,
      AppInfo appInfo, EventLogger eventLogger) {
    return c_2.c(instance.provideDefaultApiServiceBuilder(namedTimestamp, httpClient, interceptor, interceptor_2, appInfo, eventLogger));
  }

  @Override
  public ServiceProvider<MediaAnalyticApi> get() {
    // Third and fourth sources are the same type; their order decides interceptor versus
    // interceptor_2. All six are resolved on every call.
    return provide(module, provider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get(), fifthProvider.get(), sixthProvider.get());
  }
}
