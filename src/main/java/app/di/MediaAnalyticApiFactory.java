/*
 * get() resolves the NamedTimestamp, the UserAgentInterceptor, the default query parameters
 * Interceptor and the OkHttpClient in that order. The static method forwards them unchanged to
 * AnalyticsModule3.provideAnalyticsApi and turns a null result into a NullPointerException.
 */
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
    /**
     * This field is typed as a plain Interceptor while the user agent dependency has its own type,
     * so only the field name marks it as the query parameters interceptor.
     */
    private final Provider<Interceptor> defaultQueryParametersInterceptorProvider;
    private final Provider<OkHttpClient> okHttpClientProvider;
    private final AnalyticsModule3 module;
    private final Provider<NamedTimestamp> namedTimestampProvider;
    private final Provider<UserAgentInterceptor> userAgentInterceptorProvider;

    /**
     * Construction stores the module and four Providers without resolving any of them, so a
     * failure to build a dependency appears at the first get().
     */
    public MediaAnalyticApiFactory(AnalyticsModule3 analyticsModule3, Provider<NamedTimestamp> namedTimestampProvider, Provider<UserAgentInterceptor> userAgentInterceptorProvider, Provider<Interceptor> defaultQueryParametersInterceptorProvider, Provider<OkHttpClient> okHttpClientProvider) {
        this.module = analyticsModule3;
        this.namedTimestampProvider = namedTimestampProvider;
        this.userAgentInterceptorProvider = userAgentInterceptorProvider;
        this.defaultQueryParametersInterceptorProvider = defaultQueryParametersInterceptorProvider;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    public static MediaAnalyticApi provideMediaAnalyticApi(AnalyticsModule3 analyticsModule3, NamedTimestamp namedTimestamp, UserAgentInterceptor userAgentInterceptor, Interceptor defaultQueryParametersInterceptor, OkHttpClient httpClient) {
        return Preconditions.checkNotNullFromProvides(analyticsModule3.provideAnalyticsApi(namedTimestamp, userAgentInterceptor, defaultQueryParametersInterceptor, httpClient));
    }

    /**
     * Each call resolves all four dependencies again and builds the API through the module anew;
     * this class keeps no result.
     */
    @Override
    public MediaAnalyticApi get() {
        return provideMediaAnalyticApi(this.module, this.namedTimestampProvider.get(), this.userAgentInterceptorProvider.get(), this.defaultQueryParametersInterceptorProvider.get(), this.okHttpClientProvider.get());
    }
}
