package drm

import android.net.Uri
import android.util.Log
import androidx.media3.common.C
import androidx.media3.common.util.Util
import androidx.media3.datasource.DataSourceInputStream
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.drm.ExoMediaDrm
import androidx.media3.exoplayer.drm.MediaDrmCallback
import com.syvetro.fx.player.controller.models.PlayerException
import com.syvetro.fx.player.controller.models.PlayerException.DrmException.NullDrmLicenceException
import com.syvetro.fx.player.controller.models.PlayerException.DrmException.RefreshDrmInfoException
import com.syvetro.fx.player.drm.models.DrmInfo
import com.syvetro.fx.player.media.models.MediaInfo
import content.ContentProviderService
import app.player.events.PlayerNotifications
import result.Result
import java.io.IOException
import java.util.HashMap
import java.util.UUID

/**
 * A callback executing DRM key and provisioning requests.
 * @param contentProviderService a service used to refresh drm info when an authentication error occurs
 * @param dataSourceFactory the license request data source.
 * @param analyticsNotifier notified of drm session expiration and drm info changes
 * @param drmInfo the drm [DrmInfo] to substitute to callback property.
 * @param provideMediaInfoFromCurrentRequest provides the media info used to refresh the drm info
 * @param onPlayerError receives the errors raised when the drm info cannot be refreshed
 * @see [updateDrmInfo].
 * @see [notifySessionExpired].
 * @see [refreshDrmInfo].
 * @see [executeKeyRequest].
 * @see [executeProvisionRequest].
 */
internal class DrmLicenseCallback<T : MediaInfo>(
    private val contentProviderService: ContentProviderService<T>,
    private val dataSourceFactory: HttpDataSource.Factory,
    private val analyticsNotifier: PlayerNotifications,
    drmInfo: DrmInfo,
    private val provideMediaInfoFromCurrentRequest: () -> T?,
    private val onPlayerError: (PlayerException) -> Unit
) : MediaDrmCallback {

    companion object

    private var licenceUrl: String? = null
    /**
     * Always set by the init block through updateDrmInfo before any request can read it.
     */
    private lateinit var currentAuthTokenHeader: String
    private var useDtAuthTokenHeader: Boolean = false

    /**
     * Must stay below the property declarations. Initializers run in order, so licenceUrl = null
     * would otherwise overwrite what updateDrmInfo set.
     */
    init {
        updateDrmInfo(drmInfo)
    }

    /**
     * Executes a drm license request via a [HttpDataSource].
     * This method will catch [HttpDataSource.InvalidResponseCodeException] thrown by the [HttpDataSource] and take action depending on response code :
     *
     *  1. Status code 307 or 308 - Retries the request at the redirect location.
     *  2. Status code 401 - Retries the request, with a session expiration notification on the first retry and a drm info refresh before each retry.
     *
     * At most 5 retries and redirections are made in total.
     * @param licenceRequestUrl the url where the request will be executed.
     * @param data the data body associated with the request
     * @param withAuth whether the auth token header is sent with the request.
     * @param requestProperties headers to be sent with the request.
     * @return the response body bytes
     * @see [refreshDrmInfo].
     * @see [notifySessionExpired].
     */
    @Throws(IOException::class)
    private fun executeLicenseRequest(
        licenceRequestUrl: String,
        data: ByteArray,
        withAuth: Boolean = false,
        requestProperties: Map<String, String> = HashMap()
    ): ByteArray {
        val dataSource = dataSourceFactory.createDataSource()
        // Headers set here stay on the same data source for every retry. Only the auth header is
        // re-set inside the loop.
        requestProperties.forEach { (key, value) -> dataSource.setRequestProperty(key, value) }
        // One counter covers both 401 retries and redirects. It starts at 1 and allows retries
        // while it is at most 5, so a call makes at most 6 requests.
        var retries = 1
        var requestUrl = licenceRequestUrl
        while (true) {
            // Set on every pass so that a token replaced by refreshDrmInfo is sent on the retry.
            if (withAuth) {
                dataSource.setRequestProperty(
                    if (useDtAuthTokenHeader) "x-dt-auth-token" else "Authorization",
                    currentAuthTokenHeader
                )
            }
            val dataSpec: DataSpec = DataSpec.Builder()
                .setHttpMethod(DataSpec.HTTP_METHOD_POST)
                .setHttpBody(data)
                .setUri(Uri.parse(requestUrl))
                .setUriPositionOffset(0)
                .setPosition(0)
                .setLength(C.LENGTH_UNSET.toLong())
                .setKey(null)
                .setFlags(DataSpec.FLAG_ALLOW_GZIP)
                .build()
            val inputStream = DataSourceInputStream(dataSource, dataSpec)
            try {
                return Util.toByteArray(inputStream)
            } catch (httpException: HttpDataSource.InvalidResponseCodeException) {
                when (httpException.responseCode) {
                    401 -> {
                        if (retries <= 5) {
                            // Analytics hear of the expiry once, on the first 401. Only the last
                            // allowed retry (retries == 5) sends a failed refresh to onPlayerError
                            // instead of logging it.
                            notifySessionExpired(isFirstRetry = retries == 1)
                            // Even if the refresh fails, the loop still retries, using the
                            // previous token.
                            refreshDrmInfo(stopRetrying = retries == 5)
                            retries++
                        } else {
                            throw httpException
                        }
                    }
                    307, 308 -> {
                        if (retries <= 5) {
                            // Follows the first Location header value. The next request goes to
                            // that address instead of the licence url.
                            requestUrl = getRedirectLocation(httpException)
                            retries++
                        } else {
                            throw httpException
                        }
                    }
                    else -> throw httpException
                }
            } finally {
                // Closes the stream on success, on rethrow, and before each retry.
                Util.closeQuietly(inputStream)
            }
        }
    }

    private fun getRedirectLocation(exception: HttpDataSource.InvalidResponseCodeException): String =
        exception.headerFields["Location"]?.firstOrNull() ?: ""

    /**
     * Notifies the analyticsNotifier about session expiration.
     * @param isFirstRetry whether or not to notify the analyticsNotifier, will not notify when set to [false].
     */
    private fun notifySessionExpired(isFirstRetry: Boolean) {
        if (isFirstRetry) {
            analyticsNotifier.notifyDrmSessionExpired()
        }
    }

    /**
     * Calls the [contentProviderService] to refresh the drm info from the content provider.
     * @param stopRetrying if set to [true] and the refresh fails, sends the corresponding [PlayerException] to [onPlayerError], otherwise logs a warning.
     */
    private fun refreshDrmInfo(stopRetrying: Boolean) {
        // Without media info no refresh is possible. This takes the same report-or-log path as a
        // failed refresh.
        val mediaInfo = provideMediaInfoFromCurrentRequest()
        if(mediaInfo == null) {
            val exception = RefreshDrmInfoException("Cannot refresh DRM info: MediaInfo is null.")
            if (stopRetrying) {
                onPlayerError(exception)
            } else {
                Log.w(DrmLicenseCallback::class.java.simpleName, exception)
            }
            return
        }
        when (val result = contentProviderService.refreshDrmInfo(mediaInfo)) {
            is Result.ErrorReport -> {
                val exception = RefreshDrmInfoException(
                    result.error.message,
                    result.error
                )
                if (stopRetrying) {
                    onPlayerError(exception)
                } else {
                    Log.w(DrmLicenseCallback::class.java.simpleName, exception)
                }
            }
            is Result.Success -> updateDrmInfo(result.value)
        }
    }

    /**
     * Updates the callback properties with [drmInfo].
     * @param drmInfo the new drm info to use.
     */
    private fun updateDrmInfo(drmInfo: DrmInfo) {
        // Also runs from init, so analytics receive the initial drm info as a change.
        licenceUrl = drmInfo.licenceUrl
        currentAuthTokenHeader = drmInfo.authTokenValue
        useDtAuthTokenHeader = drmInfo.useDtAuthTokenHeader
        analyticsNotifier.notifyDrmInfoChanged(drmInfo)
    }

    /**
     * Requests a licence key from the current licence url.
     */
    @Throws(NullDrmLicenceException::class, IOException::class)
    override fun executeKeyRequest(uuid: UUID, request: ExoMediaDrm.KeyRequest): MediaDrmCallback.Response {
        // The local copy gives a non-null value that cannot change mid-request if a refresh
        // updates the property.
        val licenceUrl = licenceUrl ?: throw NullDrmLicenceException(
            "No licence url set, please call ${DrmLicenseCallback<T>::updateDrmInfo} during media source creation"
        )
        val headers = hashMapOf<String, String>().apply {
            // The Content-Type depends on the DRM scheme. PlayReady additionally gets the
            // SOAPAction header.
            this["Content-Type"] = when (uuid) {
                C.PLAYREADY_UUID -> "text/xml"
                C.CLEARKEY_UUID -> "application/json"
                else -> "application/octet-stream"
            }
            if (uuid == C.PLAYREADY_UUID) {
                this["SOAPAction"] = "http://schemas.microsoft.com/DRM/2007/03/protocols/AcquireLicense"
            }
        }
        // Key requests carry the auth token header. Provisioning requests never do.
        return MediaDrmCallback.Response(executeLicenseRequest(licenceUrl, request.data, true, headers))
    }

    /**
     * Executes a provisioning request at the request's default url.
     */
    @Throws(IOException::class)
    override fun executeProvisionRequest(uuid: UUID, request: ExoMediaDrm.ProvisionRequest): MediaDrmCallback.Response {
        // The request data goes as a signedRequest query parameter with an empty POST body.
        // Joining with "&" expects defaultUrl to already contain a query string.
        val url: String = request.defaultUrl + "&signedRequest=" + Util.fromUtf8Bytes(request.data)
        return MediaDrmCallback.Response(executeLicenseRequest(url, Util.EMPTY_BYTE_ARRAY))
    }
}
