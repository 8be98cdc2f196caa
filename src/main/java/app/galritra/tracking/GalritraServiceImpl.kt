/*
 * Adapts the CrowdControl SDK to GalritraService. One tracker, built from config at construction,
 * receives key/value pairs through addData or sendData, and bcpAsync sends them. start turns on
 * debug output when config sets it, then opens the tracker's session.
 */
package app.galritra.tracking

import android.content.Context
import app.galritra.config.GalritraConfig
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import com.lotame.android.CrowdControl
import kotlin.coroutines.CoroutineContext

class GalritraServiceImpl(
    appContext: Context,
    private val config: GalritraConfig,
    private val dispatcher: CoroutineDispatcher,
) : GalritraService, CoroutineScope {

    /**
     * Each access creates a new SupervisorJob, so coroutines launched here share no parent job and
     * cannot be cancelled together.
     */
    override val coroutineContext: CoroutineContext
        get() = SupervisorJob() + dispatcher

    /**
     * Built eagerly at construction over HTTPS; when config has no client id, a fixed default id
     * is used.
     */
    private val tracker = CrowdControl(
        appContext,
        config.host,
        config.clientId ?: 10678,
        CrowdControl.Protocol.HTTPS,
        true,
    )

    override fun addData(key: String, value: String) {
        tracker.add(key, value)
    }

    override fun sendData(data: Map<String, String>) {
        data.forEach { (key, value) ->
            tracker.add(key, value)
        }
        // Called after the loop, so the passed pairs are added before the asynchronous send
        // starts.
        tracker.bcpAsync()
    }

    override fun getVisitorId(): String {
        return tracker.getId()
    }

    override fun start() {
        config.debugMode?.let { CrowdControl.enableDebug(it) }
        tracker.startSession()
    }
}
