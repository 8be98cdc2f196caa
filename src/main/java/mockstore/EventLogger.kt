package mockstore

import tv.tou.android.domain.mock.models.MockCallType

/**
 * The easter egg's mock switch: for each backend call, whether it is answered by a mock and which
 * mock response is chosen (OttApiModule2.provideMockSwitch: MockCallDataStore or NoOpMockCallDataStore).
 */
interface EventLogger {

    fun setCallMock(call: MockCallType, value: Boolean)

    fun setMockCallResponse(call: MockCallType, responseId: String)

    fun getMockCallResponse(call: MockCallType): String?

    fun isCallMock(call: MockCallType): Boolean
}
