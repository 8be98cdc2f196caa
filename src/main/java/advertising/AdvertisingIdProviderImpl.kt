package advertising

import android.content.Context
import app.logging2.Logger
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.syvetro.fx.core.models.LogLevel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Reads the id from Google Play services on [dispatcher] (the call blocks). A failure is logged
 * and gives null.
 */
class AdvertisingIdProviderImpl(
    private val context: Context,
    private val logger: Logger,
    private val dispatcher: CoroutineDispatcher,
) : AdvertisingIdProvider {

    override suspend fun getAdvertisingId(): String? = withContext(dispatcher) {
        try {
            AdvertisingIdClient.getAdvertisingIdInfo(context).takeUnless { it.isLimitAdTrackingEnabled }?.id
        } catch (e: Exception) {
            logger.log(LogLevel.WARN, "AdvertisingIdProvider", "Advertising id unavailable", e)
            null
        }
    }
}
