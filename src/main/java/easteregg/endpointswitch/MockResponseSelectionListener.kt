/*
 * Maps a spinner selection to a mock response id. It takes the Mock currently held in the
 * LiveData, finds the API named apiName, then the endpoint matching endpointType, and looks up the
 * selected index in that endpoint's responses. The id found there is passed to setMockResponseId.
 */
package easteregg.endpointswitch

import android.view.View
import android.widget.AdapterView
import androidx.lifecycle.LiveData
import tv.tou.android.domain.mock.models.Mock
import tv.tou.android.domain.mock.models.MockResponse

class MockResponseSelectionListener(
    private val mockApi: LiveData<Mock?>,
    private val apiName: String,
    private val endpointType: String,
    private val setMockResponseId: (String) -> Unit
) : AdapterView.OnItemSelectedListener {

    override fun onNothingSelected(parent: AdapterView<*>?) {}
    override fun onItemSelected(
        adapter: AdapterView<*>?,
        view: View?,
        index: Int,
        id: Long
    ) {
        val mockResponses = findResponses(mockApi.value, endpointType)
        // Any null along the chain, including a null response or id, ends the call without
        // invoking the callback; for example, index 1 in responses [A, B] passes B's id.
        val mockResponseName = mockResponses?.get(index)?.id ?: return
        setMockResponseId.invoke(mockResponseName)
    }

    private fun findResponses(mock: Mock?, endpoint: String?): List<MockResponse?>? {
        return mock?.apiGroup?.apis
            ?.firstOrNull { it?.name == apiName }
            ?.endpoints
            ?.firstOrNull { it?.endpoint == endpoint }?.responses
    }
}
