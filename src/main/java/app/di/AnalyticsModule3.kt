/*
 * Builds the analytics object graph through provider methods. One shared Json format backs both
 * converter paths. A Retrofit.Builder carrying the user-agent interceptor is reused to create the
 * Geo, Session, User and Analytics service interfaces, and AnalyticsApi bundles those four. That
 * gateway, the device info, the preferences and a coroutine scope feed GemAppAnalyticsPlugin,
 * which AnalyticsTracker wraps. MediaAnalyticApi is built apart, with its own base URL and an
 * extra query-parameter interceptor.
 */
package app.di

import analytics2.MediaAnalyticApi
import android.content.Context
import app.analytics.AndroidDeviceInfo
import app.analytics.DeviceInfo
import app.analytics.GemAppAnalyticsPlugin
import app.analytics.MediaSessionManager
import app.analytics.UserAgentInterceptor
import app.analytics.UserRepository
import app.analytics.pageview.DefaultPageEventProcessor
import app.analytics.pageview.PageEventProcessor
import app.auth.TierSource
import app.config2.AppInfo
import com.syvetro.gemanalyticslibrary.gem.analytics.api.models.modulesAnalyticsRequest
import converter.asConverterFactory
import defaults.AnalyticsComponent
import defaults.DefaultAnalyticsComponent
import domain.model.NamedTimestamp
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import preferences.GemAnalyticsPreferences
import remote.AnalyticsApi
import retrofit2.Converter
import retrofit2.Retrofit
import tracker.AnalyticsTracker

/**
 * Provides analytics-related services and components.
 *
 * This covers the analytics API services, the Gem analytics plugin, page event processing,
 * and the coroutine context and scope used by analytics.
 */
class AnalyticsModule3 {
  /**
   * This is created with each module instance, so the builder block runs once and the same Json
   * serves provideAnalyticsApi and provideConverterFactory.
   */
  private val json = Json { configureJson() }

  fun provideAnalyticsBridge(analyticsPlugin: GemAppAnalyticsPlugin): AnalyticsTracker =
    AnalyticsTracker(analyticsPlugin)

  fun provideAnalyticsApi(
    configuration: NamedTimestamp,
    userAgentInterceptor: UserAgentInterceptor,
    defaultQueryParametersInterceptor: Interceptor,
    client: OkHttpClient,
  ): MediaAnalyticApi {
    val contentType = "application/json".toMediaType()
    // newBuilder copies the injected client, so the two interceptors are added only to this copy
    // and the injected client stays as it was. They run in the order added: default query
    // parameters first, then the user agent.
    return Retrofit
      .Builder()
      .baseUrl(configuration.label)
      .addConverterFactory(json.asConverterFactory(contentType))
      .client(
        client
          .newBuilder()
          .addInterceptor(defaultQueryParametersInterceptor)
          .addInterceptor(userAgentInterceptor)
          .build(),
      ).build()
      .create(MediaAnalyticApi::class.java)
  }

  fun provideAnalyticsTracker(
    api: AnalyticsApi,
    mediaSessionManager: MediaSessionManager,
    userRepository: UserRepository,
    coroutineScope: CoroutineScope,
    appDataProvider: DeviceInfo,
    gemAnalyticsPreferences: GemAnalyticsPreferences,
  ): GemAppAnalyticsPlugin =
    GemAppAnalyticsPlugin(
      api,
      mediaSessionManager,
      userRepository,
      coroutineScope,
      appDataProvider,
      gemAnalyticsPreferences,
    )

  /**
   * This is the only Retrofit service here whose base URL is not passed in and whose host differs
   * from Geo and Session.
   */
  fun provideDalAnalyticsApi(
    retrofit: Retrofit.Builder,
    buildConfigurationService: AppInfo,
  ): AnalyticsApi.Analytics {
    // The build configuration is queried, but the same host is used either way.
    buildConfigurationService.isDebugBuild
    // There is no trailing slash, unlike Geo and Session. A host-only URL parses with path "/", so
    // both forms resolve alike.
    val baseApiUrl = "https://dal.data.broadcaster.example"
    // The injected builder is mutable and shared, and baseUrl overwrites its previous value. Each
    // provider therefore sets its own URL right before build, and the built Retrofit keeps that
    // value.
    return retrofit
      .baseUrl(baseApiUrl)
      .build()
      .create(AnalyticsApi.Analytics::class.java)
  }

  /**
   * The four service interfaces are passed positionally, so their order must match the
   * AnalyticsApi constructor.
   */
  fun provideAnalyticsGateway(
    analytics: AnalyticsApi.Analytics,
    user: AnalyticsApi.User,
    geo: AnalyticsApi.Geo,
    session: AnalyticsApi.Session,
  ): AnalyticsApi =
    AnalyticsApi(
      analytics,
      user,
      geo,
      session,
    )

  fun provideAppDataProvider(
    appContext: Context,
    userTierService: TierSource,
    buildConfigurationService: AppInfo,
  ): DeviceInfo =
    AndroidDeviceInfo(
      appContext,
      userTierService,
      buildConfigurationService,
    )

  fun provideDefaultImpl(): AnalyticsComponent = DefaultAnalyticsComponent()

  fun provideGeoApi(
    retrofit: Retrofit.Builder,
    buildConfigurationService: AppInfo,
  ): AnalyticsApi.Geo {
    // The build configuration is queried, but the same host is used either way.
    buildConfigurationService.isDebugBuild
    val baseUrl = "https://www.broadcaster.example"

    return retrofit
      .baseUrl(baseUrl + "/")
      .build()
      .create(AnalyticsApi.Geo::class.java)
  }

  /**
   * This exposes the injected DefaultPageEventProcessor instance itself under the
   * PageEventProcessor interface.
   */
  fun providePageEventProcessor(pageEventProcessorImpl: DefaultPageEventProcessor): PageEventProcessor = pageEventProcessorImpl

  /**
   * No base URL is set here. Every consumer must call baseUrl before build, or Retrofit throws
   * IllegalStateException.
   */
  fun provideRetrofitBuilder(
    converterFactory: Converter.Factory,
    userAgentInterceptor: UserAgentInterceptor,
    okHttpClient: OkHttpClient,
  ): Retrofit.Builder =
    Retrofit
      .Builder()
      .addConverterFactory(converterFactory)
      .client(
        okHttpClient
          .newBuilder()
          .addInterceptor(userAgentInterceptor)
          .build(),
      )

  fun provideSessionApi(
    retrofit: Retrofit.Builder,
    buildConfigurationService: AppInfo,
  ): AnalyticsApi.Session {
    // The build configuration is queried, but the same host is used either way.
    buildConfigurationService.isDebugBuild
    val baseApiUrl = "https://www.broadcaster.example"

    return retrofit
      .baseUrl(baseApiUrl + "/")
      .build()
      .create(AnalyticsApi.Session::class.java)
  }

  fun provideUserApi(
    retrofit: Retrofit.Builder,
    buildConfigurationService: AppInfo,
  ): AnalyticsApi.User {
    // The build configuration is queried, but the same host is used either way.
    buildConfigurationService.isDebugBuild
    val baseApiUrl = "https://uie.data.broadcaster.example"
    return retrofit
      .baseUrl(baseApiUrl)
      .build()
      .create(AnalyticsApi.User::class.java)
  }

  /**
   * The Json and content type are the same as in provideAnalyticsApi, so both Retrofit paths
   * encode requests identically.
   */
  fun provideConverterFactory(): Converter.Factory = json.asConverterFactory("application/json".toMediaType())

  /**
   * With SupervisorJob, a failing child coroutine does not cancel its siblings or the job itself.
   * Work runs on the shared CPU-bound pool.
   */
  fun provideDefaultCoroutineContext(): CoroutineContext = Dispatchers.Default + SupervisorJob()

  // Configures the shared JSON format, including the analytics serializers module.
  private fun JsonBuilder.configureJson() {
    // Properties equal to their defaults are still written. For example, count: Int = 0 is sent as
    // "count":0.
    encodeDefaults = true
    serializersModule = modulesAnalyticsRequest
    // Decoding skips response fields that have no matching property instead of throwing.
    ignoreUnknownKeys = true
    // Null properties are left out on encode, even with encodeDefaults. For example, tag: String?
    // = null produces no "tag" key, and a missing key decodes as null.
    explicitNulls = false
  }

  /**
   * The scope carries the context's job, so cancelling it stops every coroutine launched on it,
   * including the plugin's work.
   */
  fun provideCoroutineScope(coroutineContext: CoroutineContext): CoroutineScope = CoroutineScope(coroutineContext)
}
