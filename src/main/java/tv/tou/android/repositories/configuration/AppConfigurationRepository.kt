/*
 * Serves the app configuration from an in-memory copy, a stored copy or the remote settings
 * endpoint, preferring them in that order. Both public calls run fetchConfiguration on the IO
 * dispatcher. refreshConfigurationIfStale skips both cached copies once isInMemoryExpired reports
 * the in-memory copy older than settingsEndpointMinMemoryDelayInMs. A mutex serializes cache reads
 * and remote fetches after a lock-free fast path, and lastRefreshTimeMillis records the last save
 * for the expiry check. A stored copy is reused only while needsRefresh accepts it; otherwise the
 * remote fetch runs under a retry policy that logs and reports each error it is given.
 */
package tv.tou.android.repositories.configuration

import android.util.Log
import com.syvetro.fx.core.models.LogLevel
import com.syvetro.fx.core.services.logging.models.NetworkEvent
import datasource.AppConfigurationCache2
import datasource.AppConfigurationRemote
import domain.model.NamedTimestamp
import app.featureflag.FeatureFlagService
import java.net.HttpURLConnection
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import app.logging2.AnalyticsListener
import app.logging2.Logger
import ott.android.component.featureflag.FeatureFlagKey
import repository.AppConfigurationRepository1
import result.Result
import retry.retry
import app.settings.AppSettings
import tv.tou.android.domain.appconfiguration.models.ApiConfiguration

/**
 * Repository class to get the environment configuration from the cache or the remote api.
 */
class AppConfigurationRepository(
    private val configuration: NamedTimestamp,
    private val remote: AppConfigurationRemote,
    private val cache: AppConfigurationCache2,
    private val settingsEndpointMinRefreshDelayInMs: Long,
    private val settingsEndpointMinMemoryDelayInMs: Long,
    private val ioDispatcher: CoroutineDispatcher,
    private val logger: Logger,
    private val eventLoggerService: AnalyticsListener,
    private val appPreference: AppSettings,
    private val featureFlagService: FeatureFlagService,
) : AppConfigurationRepository1 {

    /**
     * Zero means nothing has been saved by this instance yet, a case isInMemoryExpired treats on
     * its own.
     */
    private var lastRefreshTimeMillis: Long = 0L
    private val mutex = Mutex()

    /**
     * With a memory delay of 60000 ms and a last save 90000 ms ago, this bypasses both caches and
     * goes to the remote API.
     */
    override suspend fun refreshConfigurationIfStale(): Result<ApiConfiguration> =
        withContext(ioDispatcher) { fetchConfiguration(shouldSkipMemoryConfig = isInMemoryExpired()) }

    override suspend fun getConfiguration(): Result<ApiConfiguration> =
        withContext(ioDispatcher) { fetchConfiguration() }

    /**
     * The false default makes plain getConfiguration calls consult the in-memory copy, then the
     * stored copy, before the network.
     */
    private suspend fun fetchConfiguration(shouldSkipMemoryConfig: Boolean = false): Result<ApiConfiguration> {
        // Early return before acquiring lock if already in memory
        (if (!shouldSkipMemoryConfig) cache.inMemoryConfiguration else null)?.let {
            return Result.success(it)
        }
        // The second check inside the lock returns a copy saved by a caller that held the lock
        // first, so waiting callers do not fetch again.
        return mutex.withLock {
            (if (!shouldSkipMemoryConfig) cache.inMemoryConfiguration else null)?.let {
                return Result.success(it)
            }

            // When skipping the memory configuration, go straight to the remote api
            (if (!shouldSkipMemoryConfig) cache.getConfiguration() else null)
                ?.takeIf { !needsRefresh(it) }
                ?.let { config ->
                    cache.save(config)
                    // Only the memory timer restarts here; the copy's updatedAtMs is left as is,
                    // so its stored age keeps counting from the original fetch.
                    lastRefreshTimeMillis = System.currentTimeMillis()
                    Result.success(config)
                } ?: run {
                // The counter rises after each reported failure, so the first report carries
                // retry=1, the second retry=2, and so on.
                var retryCount = 1
                // The predicate always returns true, so every error it receives is treated as
                // retryable.
                val shouldRetry: (Throwable) -> Boolean = { throwable ->
                    // If an error occurs, retry getting the configuration 5 times
                    logger.log(
                        LogLevel.WARN,
                        TAG,
                        "Fail to retrieve the configuration: `${throwable.message}`... retrying",
                    )
                    eventLoggerService.onNetworkEvent(
                        NetworkEvent.ErrorEvent(
                            serviceName = AppConfigurationRepository::class.java.simpleName,
                            event = "ApiConfiguration",
                            url = "${configuration.label}catalog/v1/gem/settings" + "?retry=$retryCount",
                            params = mapOf("retry" to retryCount.toString()),
                            headers = "",
                            responseTime = 4000L,
                            contentType = "",
                            responseCode = HttpURLConnection.HTTP_CLIENT_TIMEOUT.toString(),
                            errorBody = throwable.message.orEmpty(),
                        ),
                    )
                    retryCount++
                    true
                }
                val remoteFetch: suspend () -> Result<ApiConfiguration> = {
                    remote.getConfiguration()
                        .also { result ->
                            if (result is Result.Success) {
                                // Only a success updates the timestamp and the cache; a failure
                                // result passes through unchanged.
                                result.value.also { config ->
                                    lastRefreshTimeMillis = System.currentTimeMillis()
                                    // needsRefresh later measures the copy's age against this
                                    // stamp.
                                    config.updatedAtMs = lastRefreshTimeMillis
                                    cache.save(config)
                                }
                            }
                        }
                }

                // Use a custom retry policy based on throwable only, (default use when blocks throws an exception)
                val result = retry(
                    times = 5,
                    initialDelayMs = 300L,
                    maxDelayMs = 4000L,
                    dispatcher = ioDispatcher,
                    errorPredicate = shouldRetry,
                    block = remoteFetch,
                )
                // Whatever retry yields is returned, including a failure after the attempts run
                // out.
                result
            }
        }
    }

    /**
     * Checks if the app configuration needs refresh based on:
     * 1. Settings endpoint data version change
     * 2. Time passed since last update
     */
    private fun needsRefresh(apiConfiguration: ApiConfiguration?): Boolean {
        val updatedAtMs = apiConfiguration?.updatedAtMs
        return when {
            // A missing copy or one without a timestamp always forces a remote fetch.
            apiConfiguration == null || updatedAtMs == null -> true
            // Settings endpoint data version changed: refresh required
            (appPreference.settingsEndpointDataVersion.getValue() ?: 0L) < featureFlagService.getLongFlag(
                FeatureFlagKey.SETTINGS_ENDPOINT_DATA_VERSION,
            ) -> {
                // The new version is stored before returning, so later checks against the same
                // flag do not force refreshes again; for example, a stored null counts as 0, a
                // flag of 3 triggers one refresh, and 3 is then stored.
                appPreference.settingsEndpointDataVersion
                    .setValue(featureFlagService.getLongFlag(FeatureFlagKey.SETTINGS_ENDPOINT_DATA_VERSION))
                Log.d(TAG, "Settings endpoint data version has changed, refreshing configuration")
                true
            }

            else -> {
                // Refresh if time passed since last update exceeds minimum refresh delay
                val currentTime = System.currentTimeMillis()
                (currentTime - updatedAtMs) > settingsEndpointMinRefreshDelayInMs
            }
        }
    }

    /**
     * With lastRefreshTimeMillis at 0 and an in-memory copy present, this is false. With no copy,
     * the elapsed time is the whole clock value, so it is true.
     */
    private fun isInMemoryExpired(): Boolean {
        return (lastRefreshTimeMillis != 0L || cache.inMemoryConfiguration == null)
                && (System.currentTimeMillis() - lastRefreshTimeMillis) > settingsEndpointMinMemoryDelayInMs
    }

    companion object {
        /**
         * Used as the tag for both logger warnings and debug logs.
         */
        private val TAG = AppConfigurationRepository::class.java.simpleName
    }
}
