/*
 * Hands out visitor identifiers and caches each in memory after its first lookup in the injected
 * string store. getVisitorId returns a stored id or makes a random UUID and writes it back, so it
 * never returns null. getLegacyVisitorId only reads: it returns null when nothing is stored, and
 * it checks the store again on each call while the value stays null.
 */
package analytics6

import com.syvetro.fx.core.models.DefaultLogServiceTag
import com.syvetro.fx.core.models.LogLevel
import app.logging2.Logger
import messaging.contract.StringMessenger
import app.analytics.ids.AnalyticIds
import java.util.UUID

class AnalyticIdsService(
    private val sharedPreferencesService: StringMessenger,
    private val logger: Logger
) : AnalyticIds {

    companion object {
        private val TAG = DefaultLogServiceTag.create("Service", AnalyticIdsService::class.java.simpleName)
    }

    private var visitorId: String? = null
    private var legacyVisitorId: String? = null

    override fun getVisitorId(): String? {
        return visitorId ?: run {
            val id = sharedPreferencesService.get<String>("analytics-layer-android-visitor-id")
                ?.also { storedId ->
                    visitorId = storedId
                    logger.log(LogLevel.DEBUG, TAG, "VisitorId recovered from sharedPref value=$storedId")
                }
                ?: UUID.randomUUID().toString().apply {
                    // The new id is written under the same key the lookup reads, so later lookups
                    // find this id and do not make a fresh UUID.
                    sharedPreferencesService.put("analytics-layer-android-visitor-id", this)
                    visitorId = this
                    logger.log(LogLevel.DEBUG, TAG,"VisitorId created from UUID value=$this")
                }
            id
        }
    }

    override fun getLegacyVisitorId(): String? {
        return legacyVisitorId ?: run {
            legacyVisitorId = sharedPreferencesService.get<String>("analytics-layer-android-legacy-visitor-id")
                ?.also { storedId ->
                    logger.log(LogLevel.DEBUG, TAG, "Legacy VisitorId recovered from sharedPref value=$storedId")
                }
            legacyVisitorId
        }
    }


}
