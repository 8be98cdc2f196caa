/*
 * Sends analytics states and actions to a configured report suite in the background. Each call
 * converts its context data to strings, then starts a coroutine. The coroutine builds a query map
 * with custom keys prefixed by "c.", the session referrer as "r", and the org and visitor
 * identifiers. It then adds either the page name or the link fields and passes the map to the
 * tracking API. Success and failure are only logged at debug level; nothing is returned to the
 * caller.
 */
package adobe.tracking

import analytics3.EventLogger
import app.logging2.Logger
import app.tracking.ReportSuiteApi
import com.syvetro.fx.api.adobe.models.AdobeTrackingExceptionKey
import com.syvetro.fx.api.adobe.models.AdobeTrackingServiceConfiguration
import com.syvetro.fx.core.models.DefaultLogServiceTag
import com.syvetro.fx.core.models.LogLevel
import result.ApiResult
import dispatch.DefaultDispatcherProvider
import dispatch.DispatcherProvider
import app.analytics.ids.AnalyticIds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import maputil.stringifyValues

class AdobeTrackingService constructor(
        private val configuration: AdobeTrackingServiceConfiguration,
        private val apiService: ReportSuiteApi,
        private val analyticIdsService: AnalyticIds,
        private val logger: Logger,
        private val dispatchers: DispatcherProvider = DefaultDispatcherProvider(),
): EventLogger, CoroutineScope {

    companion object {
        private val TAG: String = DefaultLogServiceTag.create("Service", AdobeTrackingService::class.java.simpleName)
    }

    /**
     * All launched tracking calls share this one Job and run on the provider's I/O dispatcher.
     */
    override val coroutineContext = Job() + dispatchers.ioDispatcher

    /**
     * mcorgid and mid (the visitor id) are always set; vid is added only when a legacy visitor id exists.
     */
    private fun addIdentifiers(map: MutableMap<String, String>) = with(map) {
        this["mcorgid"] = configuration.marketingCloudOrgId
        // A missing visitor id is sent as an empty mid value rather than being left out.
        this["mid"] = analyticIdsService.getVisitorId().orEmpty()
        analyticIdsService.getLegacyVisitorId()?.let {
            this["vid"] = it
        }
    }

    private fun splitContextData(contextDate: Map<String, String>): MutableMap<String, String> {
        val newData = mutableMapOf<String, String>()
        // Entries whose key matches any AdobeTrackingExceptionKey are reserved; all others are
        // custom. For example, screen=home with a referrer entry of x becomes c.screen=home and
        // r=x.
        val (adobeExtraData, customData) = contextDate.toList().partition { (key, _) ->
            AdobeTrackingExceptionKey.values().any { it.key == key }
        }
        with(newData) {
            // Custom entries are sent as context data ("c." prefix); reserved keys are mapped to Adobe parameters
            customData.forEach {
                this["c.${it.first}"] = it.second
            }
            adobeExtraData.forEach {
                // The session referrer is the only reserved key that is sent; any other reserved
                // key is dropped.
                if (it.first == AdobeTrackingExceptionKey.SESSION_REFERRER.key) {
                    this["r"] = it.second
                }
            }
        }
        addIdentifiers(newData)
        return newData
    }

    /**
     * Action hits carry the configured link type and URL in pe and pev1, with the action name in
     * pev2.
     */
    private fun buildActionData(action: String, contextData: Map<String, String>): MutableMap<String, String> =
            splitContextData(contextData).apply {
                this["pe"] =  configuration.linkType
                this["pev1"] = configuration.linkUrl
                this["pev2"] = action
            }

    /**
     * State hits add only pageName to the split context data.
     */
    private fun buildStateData(state: String, contextData: Map<String, String>): MutableMap<String, String> =
            splitContextData(contextData).apply {
                this["pageName"] = state
            }

    override fun trackState(state: String, contextData: Map<String, Any>) {
        // The data is copied with toMap and stringified on the caller's thread, before the
        // coroutine starts.
        val data = contextData.toMap().stringifyValues()
        // Returns immediately; the request and its logging run later, so the caller never sees the
        // result.
        launch {
            apiService.track(
                    configuration.reportSuiteId,
                    buildStateData(state, data)
            ).let { result ->
                when (result) {
                    is ApiResult.Success -> logger.log(LogLevel.DEBUG, TAG,
                            "TrackState $state was successfully sent to Adobe"
                    )
                    is ApiResult.Failure -> logger.log(LogLevel.DEBUG, TAG,
                            "Error sending TrackState $state to Adobe. Message = ${result.error.message}"
                    )
                }
            }
        }
    }

    override fun trackAction(action: String, contextData: Map<String, Any>) {
        // Follows the same flow as trackState, but builds action fields instead of pageName.
        val data = contextData.toMap().stringifyValues()
        launch {
            apiService.track(
                    configuration.reportSuiteId,
                    buildActionData(action, data)
            ).let { result ->
                when (result) {
                    is ApiResult.Success -> logger.log(LogLevel.DEBUG, TAG,
                            "TrackAction $action was successfully sent to Adobe"
                    )
                    is ApiResult.Failure -> logger.log(LogLevel.DEBUG, TAG,
                            "Error sending TrackAction $action to Adobe. Message = ${result.error.message}"
                    )
                }
            }
        }
    }
}
