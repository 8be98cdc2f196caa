package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.analytics.UserAgentInterceptor;
import okhttp3.OkHttpClient;
import okhttp3.Interceptor;
import analytics2.MediaAnalyticApi;
import domain.model.NamedTimestamp;

/**
 * Supplies MediaAnalyticApi through AnalyticsModule3.provideAnalyticsApi, from a NamedTimestamp,
 * a UserAgentInterceptor, an Interceptor and an OkHttpClient.
 */
public final class MediaAnalyticApiFactory implements Factory<MediaAnalyticApi> {
    private final Provider<Interceptor> sinkProvider;
    private final Provider<OkHttpClient> sourceProvider;
    private final AnalyticsModule3 module;
    private final Provider<NamedTimestamp> serviceProvider;
    private final Provider<UserAgentInterceptor> modelProvider;

    /**
     * provider3 is stored as sinkProvider and holds the Interceptor; provider4 is stored as
     * sourceProvider and holds the OkHttpClient.
     */
    public MediaAnalyticApiFactory(AnalyticsModule3 analyticsModule3, Provider<NamedTimestamp> provider, Provider<UserAgentInterceptor> provider2, Provider<Interceptor> provider3, Provider<OkHttpClient> provider4) {
        this.module = analyticsModule3;
        this.serviceProvider = provider;
        this.modelProvider = provider2;
        this.sinkProvider = provider3;
        this.sourceProvider = provider4;
    }

    public static MediaAnalyticApi provideMediaAnalyticApi(AnalyticsModule3 analyticsModule3, NamedTimestamp namedTimestamp, UserAgentInterceptor analyticsEventSource, Interceptor interceptor, OkHttpClient httpClient) {
        return Preconditions.checkNotNullFromProvides(analyticsModule3.provideAnalyticsApi(namedTimestamp, analyticsEventSource, interceptor, httpClient));
    }

    @Override
    public MediaAnalyticApi get() {
        // The four arguments have distinct types, so the compiler checks their order. Each one is
        // resolved again per call.
        return provideMediaAnalyticApi(this.module, this.serviceProvider.get(), this.modelProvider.get(), this.sinkProvider.get(), this.sourceProvider.get());
    }
}
