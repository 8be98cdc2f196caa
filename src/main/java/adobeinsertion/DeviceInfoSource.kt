package adobeinsertion

import adobe.AdobeDataInsertionConfiguration
import adobe.AdobeDataInsertionService
import adobe.AdobeRepository

/**
 * The Adobe data insertion service PlaybackEventListenerModule binds: each event (a custom link
 * named after it) or page view goes out as one data insertion request (scXmlVer 1.0) under the
 * configured report suite, every value given as context data. "contextData." is taken off the keys
 * that carry it; the page view's name is its "pageName" value when there is one.
 */
class DeviceInfoSource(
    private val repository: AdobeRepository,
    private val configuration: AdobeDataInsertionConfiguration,
) : AdobeDataInsertionService {

    override suspend fun insertEvent(event: String, contextData: Map<String, String>, mediaAnalyticsData: Map<String, String>) {
        repository.send(request(listOf("linkType" to "o", "linkName" to event), contextData + mediaAnalyticsData))
    }

    override suspend fun insertPage(contextData: Map<String, String>, pageData: Map<String, String>) {
        repository.send(request(listOfNotNull(pageData["pageName"]?.let { "pageName" to it }), contextData + pageData))
    }

    private fun request(fields: List<Pair<String, String>>, contextData: Map<String, String>): String = buildString {
        append("<?xml version=\"1.0\" encoding=\"UTF-8\"?><request><scXmlVer>1.0</scXmlVer>")
        element("reportSuiteID", configuration.getReportSuite())
        element("timestamp", (System.currentTimeMillis() / 1000).toString())
        fields.forEach { (name, value) -> element(name, value) }
        append("<contextData>")
        contextData.forEach { (key, value) -> element(key.removePrefix("contextData."), value) }
        append("</contextData></request>")
    }

    private fun StringBuilder.element(name: String, value: String) {
        append('<').append(name).append('>')
        value.forEach {
            when (it) {
                '<' -> append("&lt;")
                '>' -> append("&gt;")
                '&' -> append("&amp;")
                '"' -> append("&quot;")
                '\'' -> append("&apos;")
                else -> append(it)
            }
        }
        append("</").append(name).append('>')
    }
}
