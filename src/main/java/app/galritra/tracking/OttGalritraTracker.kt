/*
 * Turns app analytics events into Galritra data. initialize starts the service. identifyUser adds
 * the user's plan and forfait as segments. trackPage adds a page's context data, plus any
 * GalritraContentMeta parameters. Each event first adds its pairs with addData, then calls
 * sendData with no extra data, so the pairs already added to the service are what gets sent.
 * fetchContentList only records callbacks.
 */
package app.galritra.tracking

import android.app.Application
import analytics5.ApplicationInitializer
import analytics5.ContentTracker
import analytics5.UserIdentifier
import app.logging2.Logger
import app.galritra.config.GalritraConfig
import com.syvetro.fx.analytics.models.ContentMeta
import com.syvetro.fx.analytics.models.IdentifiedUser
import com.syvetro.fx.core.models.DefaultLogServiceTag
import com.syvetro.fx.core.models.LogLevel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.CoroutineContext

class OttGalritraTracker(
    private val galritraService: GalritraService,
    private val config: GalritraConfig,
    private val logger: Logger,
    private val dispatcher: CoroutineDispatcher,
) : ContentTracker<ContentMeta>,
    ApplicationInitializer,
    UserIdentifier,
    CoroutineScope {
    override val coroutineContext: CoroutineContext
        get() = SupervisorJob() + dispatcher

    override fun initialize(app: Application) {
        galritraService.start()
    }

    override fun identifyUser(identifiedUser: IdentifiedUser) {
        // Segment keys are built from the app name, so without one nothing is added or sent.
        if (!isAppNameValid(config.appName)) {
            logCannotProceed("trackUserConnected")
            return
        }

        // Holds only the segments that were actually added, for the debug log; it is never passed
        // to the service.
        val data = mutableMapOf<String, String>()
        trackSegment("seg", "${config.appName}:rc.plan", identifiedUser.plan, data)
        trackSegment("seg", "${config.appName}:rc.forfait", identifiedUser.forfait, data)
        // The argument is empty because trackSegment already added the segments through addData.
        // The call still happens when both values were blank and nothing was added.
        galritraService.sendData()
        logger.log(LogLevel.DEBUG, LOG_TAG, "\t\tGalritra::trackUserConnected > data = $data")
    }

    override fun trackPage(pageInfo: ContentMeta) {
        // A null context value is sent as the string "null", since Kotlin's toString on a nullable
        // receiver returns that.
        pageInfo.contextData.toMap().forEach { entry ->
            galritraService.addData(key = entry.key, value = entry.value.toString())
        }

        // Extra key/value parameters are only carried by Galritra-specific page metadata
        val parameters = if (pageInfo is GalritraContentMeta) {
            pageInfo.parameters.forEach { parameter ->
                galritraService.addData(key = parameter.first, value = parameter.second)
            }
            pageInfo.parameters
        } else {
            emptyList()
        }

        galritraService.sendData()
        logger.log(
            LogLevel.DEBUG,
            LOG_TAG,
            "\t\tOttGalritra::trackPageView > " +
                "title=${pageInfo.title}\n\t\t data = ${pageInfo.contextData} + " +
                parameters,
        )
    }

    override fun fetchContentList(uniqueId: String, onTreeChanged: (List<ContentMeta>) -> Unit) {
        // A later registration with the same uniqueId replaces the earlier callback.
        focusEventChangeListeners[uniqueId] = onTreeChanged
    }

    /**
     * Null or blank values are skipped. Otherwise, with appName "app" and plan "premium", it adds
     * type "seg" with value "app:rc.plan:premium" and records data["app:rc.plan"] = "premium".
     */
    private fun trackSegment(type: String, key: String, value: String?, data: MutableMap<String, String>) {
        if (value.isNullOrBlank()) {
            // abort call silently
            return
        } else {
            galritraService.addData(type, "$key:$value")
            data[key] = value
        }
    }

    /**
     * Logs a warning whenever it returns false.
     */
    private fun isAppNameValid(appName: String?): Boolean {
        return if (appName.isNullOrBlank()) {
            logger.log(LogLevel.WARN, LOG_TAG, "\t\tValidation > appName is not configured")
            false
        } else {
            true
        }
    }

    private fun logCannotProceed(tag: String) {
        logger.log(LogLevel.WARN, LOG_TAG, "\t\tGalritra::$tag > Cannot proceed.")
    }

    /**
     * A concurrent map, so callbacks can be registered from several threads without external
     * locking.
     */
    private val focusEventChangeListeners = ConcurrentHashMap<String, (List<ContentMeta>) -> Unit>()

    companion object {
        private val LOG_TAG = DefaultLogServiceTag.create(
            "Service",
            OttGalritraTracker::class.java.simpleName,
        )
    }
}
