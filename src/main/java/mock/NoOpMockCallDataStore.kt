/*
 * EventLogger that keeps nothing: both setters do nothing, getMockCallResponse returns null and
 * isCallMock returns false, so no call is treated as mocked.
 */
package mock

import mockstore.EventLogger
import tv.tou.android.domain.mock.models.MockCallType

class NoOpMockCallDataStore: EventLogger {

    override fun setCallMock(call: MockCallType, value: Boolean) = Unit

    override fun setMockCallResponse(call: MockCallType, responseId: String) = Unit

    override fun getMockCallResponse(call: MockCallType): String? {
        return null
    }

    override fun isCallMock(call: MockCallType): Boolean {
        return false
    }
}
