/*
 * Stores, for each MockCallType, whether its call is mocked and which response id to use, backed
 * by preference interactors. At construction it builds two maps keyed by each type's preference
 * keys: one Boolean flag and one String flag per type. Each EventLogger method looks up the
 * interactor for the call's key and reads or writes it. If a key has no entry, writes are dropped
 * and reads return null or false.
 */
package mock

import kotlinx.coroutines.CoroutineScope
import mockstore.EventLogger
import preferences.PreferenceDataStoreService
import preferences.PreferenceInteractor
import tv.tou.android.domain.mock.models.MockCallType

class MockCallDataStore(
    dataStoreService: PreferenceDataStoreService,
    coroutineScope: CoroutineScope,
) : EventLogger {

    /**
     * associateWith keeps one entry per key, so types sharing a key share the same flag.
     */
    private val callMockFlags: Map<String, PreferenceInteractor<Boolean>> =
        MockCallType.values().map { it.isCallMockKey }
            .associateWith { createBooleanFlag(it, dataStoreService, coroutineScope) }

    private val callResponseFlags: Map<String, PreferenceInteractor<String>> =
        MockCallType.values().map { it.mockCallResponseKey }
            .associateWith { createStringFlag(it, dataStoreService, coroutineScope) }

    private fun createBooleanFlag(
        key: String,
        dataStoreService: PreferenceDataStoreService,
        coroutineScope: CoroutineScope,
    ): PreferenceInteractor<Boolean> {
        return PreferenceInteractor(
            key = key,
            dataStore = dataStoreService,
            type = Boolean::class,
            coroutineScope = coroutineScope,
        )
    }

    private fun createStringFlag(
        key: String,
        dataStoreService: PreferenceDataStoreService,
        coroutineScope: CoroutineScope,
    ): PreferenceInteractor<String> {
        return PreferenceInteractor(
            key = key,
            dataStore = dataStoreService,
            type = String::class,
            coroutineScope = coroutineScope,
        )
    }

    override fun setCallMock(call: MockCallType, value: Boolean) {
        callMockFlags[call.isCallMockKey]?.setValue(value)
    }

    override fun setMockCallResponse(call: MockCallType, responseId: String) {
        callResponseFlags[call.mockCallResponseKey]?.setValue(responseId)
    }

    override fun getMockCallResponse(call: MockCallType): String? {
        return callResponseFlags[call.mockCallResponseKey]?.getValue()
    }

    override fun isCallMock(call: MockCallType): Boolean {
        // Returns false when the flag was never set or its key is absent.
        return callMockFlags[call.isCallMockKey]?.getValue() ?: false
    }
}
