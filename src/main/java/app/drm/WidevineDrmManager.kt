/*
 * Builds Widevine DRM session managers for Media3 playback and tracks the security level the
 * device should use. The level comes from the configuration, else from probing a temporary
 * MediaDrm, else L1. setSecurityLevel changes the level only for the next createDrmSessionManager
 * call. That call replaces any earlier configured MediaDrm, writes the wanted level into a fresh
 * instance and hands that instance to the session manager, falling back to L3 when the level is
 * rejected. Creation, property reads and writes retry with short blocking delays, and final
 * failures reach onDrmPlayerError as mapped exceptions.
 */
package app.drm

import android.media.MediaDrm
import android.media.MediaDrmResetException

import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager
import androidx.media3.exoplayer.drm.DrmSessionManager
import androidx.media3.exoplayer.drm.ExoMediaDrm
import androidx.media3.exoplayer.drm.FrameworkMediaDrm
import androidx.media3.exoplayer.drm.UnsupportedDrmException

import app.player.events.PlayerListener
import app.player.events.PlayerNotifications

import com.syvetro.fx.player.controller.models.PlayerConfiguration
import com.syvetro.fx.player.controller.models.PlayerException
import com.syvetro.fx.player.controller.models.PlayerException.DrmException.MediaResetDrmException
import com.syvetro.fx.player.controller.models.PlayerException.DrmException.UnexpectedDrmException
import com.syvetro.fx.player.controller.models.PlayerException.DrmException.WidevineNotSupportedException
import com.syvetro.fx.player.drm.models.DrmInfo
import com.syvetro.fx.player.drm.models.DrmSecurityLevel
import com.syvetro.fx.player.media.models.MediaInfo

import drm.DrmLicenseCallback

import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking

import drm.WidevineConstants

import content.ContentProviderService
import notifier.EventsNotifierService

import drm.DrmManager

import androidx.media3.exoplayer.analytics.AnalyticsListener

class WidevineDrmManager<T : MediaInfo>(
        private val datasourceFactory: HttpDataSource.Factory,
        private val analyticsNotifier: PlayerNotifications,
        private val eventsNotifierService: EventsNotifierService,
        private val playerConfig: PlayerConfiguration,
        private val contentProviderService: ContentProviderService<T>,
        private val onDrmPlayerError: (PlayerException) -> Unit,
        private val provideMediaInfoFromCurrentRequest: () -> T?
) : DrmManager, PlayerListener {

    private val isWidevineSupported = MediaDrm.isCryptoSchemeSupported(WidevineConstants.WIDEVINE_UUID)

    /**
     * Sum of dropped frames across consecutive high-rate reports; reset after a notification or
     * when the rate falls below 6 per second.
     */
    private var droppedFrameCount = 0
    private var previousSecurityLevel: DrmSecurityLevel? = null
    /**
     * Instance that last accepted a security level write; createDrmSessionManager releases it
     * before configuring a new one.
     */
    private var configuredMediaDrm: FrameworkMediaDrm? = null
    /**
     * Evaluated during construction, so the fallback probe can block on retry delays and report
     * errors through onDrmPlayerError.
     */
    private var securityLevel: DrmSecurityLevel = playerConfig.defaultDrmSecurityLevel
            ?: detectSecurityLevel()
            ?: DrmSecurityLevel.L1

    /**
     * Calls newInstance up to maxAttempt + 1 times (four with defaults), sleeping on the calling
     * thread between tries. Only UnsupportedDrmException is retried; after the last failure the
     * mapped error is reported and null returned.
     */
    private fun createMediaDrmWithRetry(maxAttempt: Int = 3, attemptDelayMs: Long = 10): FrameworkMediaDrm? {
        var attempt = 1

        while (true) {
            try {
                return FrameworkMediaDrm.newInstance(WidevineConstants.WIDEVINE_UUID)
            } catch (ex: UnsupportedDrmException) {
                if (attempt <= maxAttempt) {
                    attempt++
                    runBlocking { delay(attemptDelayMs) }
                    continue
                }

                onDrmPlayerError(mapUnsupported(ex))
            }
            return null
        }
    }

    /**
     * Null only when no instance could be created; the probe instance is released after its
     * property is read.
     */
    override fun detectSecurityLevel(): DrmSecurityLevel? =
            createMediaDrmWithRetry()?.let { drm -> drm.toSecurityLevel().also { drm.release() } }

    override fun createDrmSessionManager(drmInfo: DrmInfo): DrmSessionManager {
        // Each call keeps at most one configured MediaDrm; writeSecurityLevelProperty sets
        // configuredMediaDrm again when a write succeeds.
        configuredMediaDrm?.release()
        configuredMediaDrm = null
        val mediaDrm = createMediaDrmWithRetry()
        // Yields the requested name or "L3", both valid enum names for valueOf below. It is null
        // when no instance could be created, and then the current level is kept.
        val securityLevelValue = mediaDrm?.writeSecurityLevelProperty(getSecurityLevel().name)
        securityLevel = securityLevelValue?.let { DrmSecurityLevel.valueOf(it) } ?: securityLevel
        // Read after the write, because retries inside it may have replaced or cleared the
        // instance.
        val drmForProvider = configuredMediaDrm

        // Reuse the already configured instance when one could be created
        val provider = when (drmForProvider) {
            // Without a configured instance, Media3 creates its own MediaDrm with no security
            // level override.
            null -> FrameworkMediaDrm.DEFAULT_PROVIDER
            else -> ExoMediaDrm.Provider {
                // acquire adds a reference per use, so the session manager's later release leaves
                // the instance held in configuredMediaDrm alive.
                drmForProvider.acquire()
                drmForProvider
            }
        }

        val licenseCallback = DrmLicenseCallback(
                contentProviderService = contentProviderService,
                dataSourceFactory = datasourceFactory,
                analyticsNotifier = analyticsNotifier,
                drmInfo = drmInfo,
                provideMediaInfoFromCurrentRequest = provideMediaInfoFromCurrentRequest,
                onPlayerError = onDrmPlayerError
        )
        // One session serves all tracks, and clear samples may play before keys arrive.
        return DefaultDrmSessionManager.Builder()
                .setMultiSession(false)
                .setUuidAndExoMediaDrmProvider(WidevineConstants.WIDEVINE_UUID, provider)
                .setPlayClearSamplesWithoutKeys(true)
                .build(licenseCallback)
    }

    override fun getSecurityLevel(): DrmSecurityLevel = securityLevel

    /**
     * The new value is picked up by the next createDrmSessionManager call.
     */
    fun setSecurityLevel(securityLevel: DrmSecurityLevel) {
        previousSecurityLevel = getSecurityLevel()
        this.securityLevel = securityLevel
    }

    override fun onDroppedVideoFrames(eventTime: AnalyticsListener.EventTime, droppedFrames: Int, elapsedMs: Long) {
        // Whole seconds by integer division; reports under 1000 ms are ignored. E.g. 50 frames
        // over 2900 ms gives 50 / 2 = 25 per second.
        val nbDroppedFramesPerSec = (elapsedMs / 1000).takeIf { it > 0 }?.let {
            (droppedFrames / it).toDouble()
        } ?: return

        if (nbDroppedFramesPerSec >= 6) {
            // Once 120 or more frames have accumulated, the next high-rate report notifies and
            // resets instead of adding its frames.
            droppedFrameCount.takeIf { it >= 120 }?.let {
                eventsNotifierService.notifyTooManyDroppedFramesDetected()
                droppedFrameCount = 0
            } ?: let {
                droppedFrameCount += droppedFrames
            }
        } else {
            droppedFrameCount = 0
        }
    }

    /**
     * Reads the property, releasing a failing instance (the receiver included) and retrying on a
     * fresh one, four reads at most with defaults. After the last failure the mapped error is
     * reported; null also results when no replacement could be created.
     */
    private fun FrameworkMediaDrm.readSecurityLevelProperty(
            maxAttempt: Int = 3,
            attemptDelayMs: Long = 50
    ): String? {
        var drmWrapper: FrameworkMediaDrm? = this
        var attempt = 1

        while (true) {
            try {
                return drmWrapper!!.getPropertyString("securityLevel")
            } catch (ex: RuntimeException) {
                drmWrapper?.release()
                drmWrapper = null

                if (attempt > maxAttempt) {
                    onDrmPlayerError(mapException(ex))
                } else {
                    attempt++
                    runBlocking { delay(attemptDelayMs) }
                    drmWrapper = createMediaDrmWithRetry()
                    if (drmWrapper != null) {
                        continue
                    }
                }
            }
            return null
        }
    }

    private fun FrameworkMediaDrm.writeSecurityLevelProperty(
            securityLevelValue: String,
            maxAttempt: Int = 3,
            attemptDelayMs: Long = 50
    ): String {
        var drmWrapper: FrameworkMediaDrm? = this
        var attempt = 1

        while (true) {
            // Recorded before each try so a successful write leaves the accepting instance here.
            configuredMediaDrm = drmWrapper
            try {
                drmWrapper!!.setPropertyString("securityLevel", securityLevelValue)
                return securityLevelValue
            } catch (ex: IllegalArgumentException) {
                drmWrapper!!.setPropertyString("securityLevel", "L3")
                return "L3"
            } catch (ex: RuntimeException) {
                drmWrapper?.release()
                configuredMediaDrm = null

                if (attempt > maxAttempt) {
                    onDrmPlayerError(mapException(ex))
                } else {
                    attempt++
                    runBlocking { delay(attemptDelayMs) }
                    drmWrapper = createMediaDrmWithRetry()
                    if (drmWrapper != null) {
                        continue
                    }
                }
            }
            // Reached when retries run out or no instance was created; the requested value is
            // still returned with configuredMediaDrm null, so the caller adopts it with the
            // default provider.
            return securityLevelValue
        }
    }

    private fun FrameworkMediaDrm.toSecurityLevel(): DrmSecurityLevel {
        val securityLevelProperty = readSecurityLevelProperty()

        // Anything but exactly "L1", including null from a failed read, counts as L3.
        return if (securityLevelProperty == "L1") DrmSecurityLevel.L1 else DrmSecurityLevel.L3
    }

    companion object {
        fun mapUnsupported(exception: UnsupportedDrmException): PlayerException.DrmException {
            return when (exception.reason) {
                UnsupportedDrmException.REASON_UNSUPPORTED_SCHEME -> WidevineNotSupportedException("Widevine drm is not supported on this device.", exception)
                UnsupportedDrmException.REASON_INSTANTIATION_ERROR -> UnexpectedDrmException("Widevine drm scheme could not get instantiated.", exception)
                else -> UnexpectedDrmException("Unexpected drm exception.", exception)
            }
        }

        /**
         * MediaDrmResetException is an IllegalStateException, so resets are singled out by
         * mapIllegalState; other errors become UnexpectedDrmException.
         */
        fun mapException(exception: RuntimeException): PlayerException.DrmException {
            return when (exception) {
                is IllegalStateException -> mapIllegalState(exception)
                else -> UnexpectedDrmException(exception.message, exception)
            }
        }

        private fun mapIllegalState(exception: IllegalStateException): PlayerException.DrmException {
            return when (exception) {
                is MediaDrmResetException -> MediaResetDrmException(exception.message, exception)
                else -> UnexpectedDrmException(exception.message, exception)
            }
        }
    }
}
