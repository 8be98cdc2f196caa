package app.galritra.tracking

import android.content.Context
import app.galritra.config.GalritraConfig
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import tg.b_2
import kotlin.coroutines.CoroutineContext

class GalritraServiceImpl(
    appContext: Context,
    private val config: GalritraConfig,
    private val dispatcher: CoroutineDispatcher,
) : GalritraService, CoroutineScope {

    override val coroutineContext: CoroutineContext
        get() = SupervisorJob() + dispatcher

    /**
     * A null clientId falls back to 10678.
     */
    private val tracker = b_2(
        appContext,
        config.host,
        config.clientId ?: 10678,
        b_2.d_2.HTTPS,
        true,
    )

    override fun addData(key: String, value: String) {
        tracker.h(key, value)
    }

    /**
     * Entries in data are queued the same way as addData, then one send covers them together with
     * anything queued earlier.
     */
    override fun sendData(data: Map<String, String>) {
        data.forEach { (key, value) ->
            tracker.h(key, value)
        }
        tracker.k()
    }

    override fun getVisitorId(): String {
        return tracker.p()
    }

    override fun start() {
        // debugMode is applied before the tracker starts; when it is null, nothing is set.
        config.debugMode?.let { b_2.m(it) }
        tracker.A()
    }
}
