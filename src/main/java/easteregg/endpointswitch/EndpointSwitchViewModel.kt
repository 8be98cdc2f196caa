/*
 * Backs a debug screen that toggles whether each MockCallType is served from mocks, and loads the
 * available mock responses. At construction the per-call switch states are seeded from
 * EventLogger. setMockSwitch writes each change both to the observable state and back to
 * EventLogger, then shows a toast. onAttach fetches the mock collection from MockRepository and
 * publishes it through getMockResponses, and onDestroy cancels any pending toast.
 */
package easteregg.endpointswitch

import android.content.Context
import android.widget.Toast
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.launch
import mocks.MockRepository
import mockstore.EventLogger
import ott.android.component.shared.viewmodels.OttViewModel
import app.resources.ResourceProvider
import result.Result
import resources2.StringIds
import toast.ToastService
import tv.tou.android.domain.mock.models.Mock
import tv.tou.android.domain.mock.models.MockCallType

class EndpointSwitchViewModel(
    appContext: Context,
    private val mockSwitchRepository: EventLogger,
    private val mockRepository: MockRepository,
    private val resourcesService: ResourceProvider,
    private val toastService: ToastService
) : OttViewModel(appContext) {
    private val mockSwitchAll: ObservableBoolean = ObservableBoolean()
    /**
     * Holds one ObservableBoolean per MockCallType in enum declaration order, filled in init;
     * setMockSwitch updates the stored instance in place rather than replacing it.
     */
    private val mockSwitchStates: MutableMap<MockCallType, ObservableBoolean> = LinkedHashMap()
    private val mockResponses = MutableLiveData<Mock?>()

    fun getMockResponses(): LiveData<Mock?> {
        return mockResponses
    }

    fun getMockSwitchState(mockCall: MockCallType): ObservableBoolean {
        // For a call type without an entry, returns a fresh false ObservableBoolean that is not
        // stored in the map.
        return mockSwitchStates[mockCall] ?: ObservableBoolean(false)
    }

    fun getMockSwitchAll(): ObservableBoolean {
        return mockSwitchAll
    }

    init {
        for (mockCall in MockCallType.values()) {
            mockSwitchStates[mockCall] = ObservableBoolean(mockSwitchRepository.isCallMock(mockCall))
        }
    }

    fun enableAllMocks() {
        // Only raises the all-mocks flag; the individual entries in mockSwitchStates and in
        // EventLogger are left unchanged.
        mockSwitchAll.set(true)
    }

    fun setMockSwitch(mockCall: MockCallType, newState: Boolean) {
        getMockSwitchState(mockCall).set(newState)
        mockSwitchRepository.setCallMock(mockCall, newState)
        showToast()
    }

    private fun showToast() {
        toastService.show(resourcesService.getString(StringIds.mockSwitchToastMessage), Toast.LENGTH_LONG)
    }

    override fun onAttach() {
        super.onAttach()
        // Runs on every attach. On Success the data, possibly null, replaces mockResponses; on
        // ErrorReport only a fixed toast is shown and mockResponses keeps its previous value.
        launch {
            when (val mock = mockRepository.getMockCalls()) {
                is Result.Success -> {
                    mockResponses.value = mock.data
                }

                is Result.ErrorReport -> {
                    val error = mock.error
                    toastService.show(
                        "Cannot retrieve Postman collection of mocks. Try again in a few seconds.",
                        Toast.LENGTH_LONG
                    )
                }
            }
        }
    }

    override fun onDestroy() {
        toastService.cancel()
        super.onDestroy()
    }
}
