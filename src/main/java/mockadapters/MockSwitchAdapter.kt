package mockadapters

import mockstore.EventLogger
import okhttp3.HttpUrl
import tv.tou.android.domain.mock.models.MockCallType

/**
 * Reads the easter egg's mock switch for a request: the backend call its path names, when that call
 * is switched to a mock (OttApiModule2, OttApiModule, CachedApiModule, NetworkModule).
 */
class MockSwitchAdapter(private val mockSwitch: EventLogger) {

    /** The mocked call whose endpoint [url] requests, or null when the request goes to the backend. */
    fun mockedCall(url: HttpUrl): MockCallType? =
        MockCallType.values().firstOrNull { url.encodedPath.contains(it.mockEndPoint) && mockSwitch.isCallMock(it) }

    /** The mock response chosen for [call] in the easter egg, if any. */
    fun responseId(call: MockCallType): String? = mockSwitch.getMockCallResponse(call)
}
