/*
 * Builds a dialog that lists every MockCallType as a labelled switch followed by a spinner of mock
 * responses, so the user can pick which canned response each call returns. Rows are created once
 * in onViewCreated, sorted by api name and then by endpoint. Each emission of the view model's
 * mock-responses LiveData refills every spinner from the matching api and endpoint, then reselects
 * the response id stored in the injected EventLogger. Picking a spinner item writes the chosen id
 * back through that logger. The dialog dismisses itself when the mock-switch-all flag becomes
 * true, with that callback attached in onViewCreated and detached in onDestroy.
 */
package ott.android.feature.easteregg.endpointswitch

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatSpinner
import androidx.databinding.Observable
import com.google.android.material.switchmaterial.SwitchMaterial
import easteregg.endpointswitch.EndpointSwitchViewModel
import easteregg.endpointswitch.MockResponseSelectionListener
import b2cdialog.ViewModelDialog
import javax.inject.Inject
import tv.tou.android.video.BR
import mockstore.EventLogger
import ott.android.feature.easteregg.EasterEggLayouts
import app.databinding3.ViewIds
import easteregg.binding.EasterEggMockSpinnerBinding
import easteregg.binding.EasterEggMockSwitchBinding
import propertycallback.CallbackFactory
import app.util2.nextRequestId
import resources2.StringIds
import tv.tou.android.domain.mock.models.Mock
import tv.tou.android.domain.mock.models.MockCallType
import tv.tou.android.domain.mock.models.MockResponse

open class EasterEggEndpointSwitchDialogFragment : ViewModelDialog<EndpointSwitchViewModel>() {

    override val layoutId = EasterEggLayouts.endpointSwitchDialog

    override val bindingVariableId = BR.viewModel

    /**
     * Holds the selected response id per call type: read when a spinner is filled and written by
     * the selection callback.
     */
    @Inject
    lateinit var mockSwitchRepository: EventLogger

    private val propertyChangedCallback: Observable.OnPropertyChangedCallback =
        CallbackFactory.create {
            dismissIfTrue(isDialogDismissed = viewModel.getMockSwitchAll().get())
        }

    override fun onDestroy() {
        viewModel.getMockSwitchAll().removeOnPropertyChangedCallback(propertyChangedCallback)
        viewModel.onDestroy()
        super.onDestroy()
    }

    @SuppressLint("CutPasteId")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.getMockSwitchAll().addOnPropertyChangedCallback(propertyChangedCallback)

        // The layout must contain this container; the non-null assertion throws if the id is
        // missing.
        val switchContainer = view.findViewById<LinearLayout>(ViewIds.switchContainer)!!
        // LinkedHashMap keeps the spinners in sorted row order, and the observer below looks each
        // one up by its call type.
        val spinners = LinkedHashMap<MockCallType, AppCompatSpinner>()
        // Sorting by apiName and then mockEndPoint places calls of the same api next to each
        // other, ordered by endpoint.
        MockCallType.values().sortedWith(
            compareBy(
                MockCallType::apiName, MockCallType::mockEndPoint
            )
        ).forEach { mockCall ->
            createSwitch(
                parent = switchContainer,
                mockCall = mockCall
            ).apply {
                // All rows are inflated from the same layout, so each view gets a new id from
                // nextRequestId before it is added, replacing whatever id the inflated layout
                // carries.
                id = nextRequestId()
                switchContainer.addView(this)
            }
            spinners[mockCall] = inflateSpinner(
                switchContainer,
                mockCall
            ).apply {
                id = nextRequestId()
                switchContainer.addView(this)
            }
        }
        // Each emission rebinds every call type, so a new Mock resets the adapter and selection of
        // every spinner.
        viewModel.getMockResponses().observe(this) { mock ->
            MockCallType.values().forEach { mockCall ->
                bindMockSwitch(
                    mockCall = mockCall,
                    mock = mock,
                    spinner = spinners[mockCall],
                )
            }
        }
    }

    private fun dismissIfTrue(isDialogDismissed: Boolean?) {
        if (isDialogDismissed == true) {
            dismiss()
        }
    }

    private fun bindMockSwitch(
        mockCall: MockCallType,
        mock: Mock?,
        spinner: AppCompatSpinner?
    ) {

        // Every MockCallType received a spinner above, so null arises only if the map lacks the
        // key; in that case the row is left unbound.
        if (spinner != null) {
            populateResponseSpinner(
                mock = mock,
                mockData = MockData(
                    apiName = mockCall.apiName,
                    endpoint = mockCall.mockEndPoint,
                    spinner = spinner,
                    mockResponseId = { mockSwitchRepository.getMockCallResponse(mockCall).orEmpty() }
                )
            )

            // The listener is replaced on every emission; the callback passed here stores whatever
            // response id the listener supplies against this call type.
            spinner.onItemSelectedListener = MockResponseSelectionListener(
                mockApi = viewModel.getMockResponses(),
                apiName = mockCall.apiName,
                endpointType = mockCall.mockEndPoint,
                setMockResponseId = { mockResponseId ->
                    mockSwitchRepository.setMockCallResponse(
                        call = mockCall,
                        responseId = mockResponseId
                    )
                }
            )
        }
    }

    private fun populateResponseSpinner(
        mock: Mock?,
        mockData: MockData
    ) {
        // When mock is null or no api or endpoint matches, findResponses yields null and the
        // spinner is left as it was, keeping any earlier adapter.
        findResponses(
            mock = mock,
            apiName = mockData.apiName,
            endpoint = mockData.endpoint
        )?.let { responses ->
            ArrayAdapter(
                requireContext(),
                EasterEggLayouts.spinnerItem,
                responses.map { response -> response.name }
            ).apply {
                setDropDownViewResource(EasterEggLayouts.spinnerDropDownItem)
                mockData.spinner.adapter = this
            }
            // For example, with response ids a, b and c and a stored id of b, position 1 is
            // selected; an unknown id selects position 0.
            mockData.spinner.setSelection(
                indexOfResponse(
                    mockEndpointResponses = responses,
                    responseId = mockData.mockResponseId()
                )
            )
        }
    }

    /**
     * The binding is inflated with attachToParent false because the caller adds the root itself;
     * it receives the view model, the view lifecycle owner and the call type for its layout
     * expressions.
     */
    private fun inflateSpinner(
        switchContainer: LinearLayout,
        mockCall: MockCallType
    ) = EasterEggMockSpinnerBinding.inflate(
        LayoutInflater.from(requireContext()),
        switchContainer,
        false
    ).apply {
        viewModel = this@EasterEggEndpointSwitchDialogFragment.viewModel
        lifecycleOwner = viewLifecycleOwner
        this.mockModel = mockCall
    }.root as AppCompatSpinner

    @SuppressLint("SetTextI18n")
    private fun createSwitch(
        parent: ViewGroup,
        mockCall: MockCallType
    ) = (EasterEggMockSwitchBinding.inflate(
        LayoutInflater.from(requireContext()),
        parent,
        false
    ).apply {
        viewModel = this@EasterEggEndpointSwitchDialogFragment.viewModel
        lifecycleOwner = viewLifecycleOwner
        this.mockModel = mockCall
    }.root as SwitchMaterial).apply {
        // The label joins the raw api name and the localized title with " - ".
        text = "${mockCall.apiName} - ${getTitleFor(mockCall = mockCall)}"
    }

    /**
     * Walks from mock to the api group, to the first api named apiName, to the first endpoint
     * equal to endpoint, and then to its responses; any null link or unmatched name yields null.
     */
    private fun findResponses(
        mock: Mock?,
        apiName: String,
        endpoint: String
    ) = mock
        ?.apiGroup
        ?.apis
        ?.find { api -> api.name == apiName }
        ?.endpoints
        ?.find { mockEndpoint -> mockEndpoint.endpoint == endpoint }
        ?.responses

    // Falls back to the first entry when the list is missing or the id is not found
    private fun indexOfResponse(
        mockEndpointResponses: List<MockResponse>?,
        responseId: String
    ): Int {
        // The return inside the inline lambda exits indexOfResponse itself, so the first matching
        // index wins when ids repeat.
        mockEndpointResponses?.forEachIndexed { index, response ->
            if (response.id == responseId) {
                return index
            }
        }
        return 0
    }

    private fun getTitleFor(mockCall: MockCallType): String {
        // This when is an expression with no else branch, so it must cover every enum constant;
        // adding a MockCallType fails compilation until a title is mapped here.
        val titleRes = when (mockCall) {
            MockCallType.CATCHUP -> StringIds.catchupTitle
            MockCallType.CATEGORY -> StringIds.categoryTitle
            MockCallType.SOLSARO -> StringIds.solsaRoTitle
            MockCallType.HOME -> StringIds.homeTitle
            MockCallType.SECTION -> StringIds.sectionTitle
            MockCallType.BROWSE -> StringIds.browseTitle
            MockCallType.SHOW -> StringIds.showTitle
            MockCallType.MY_LINEUP -> StringIds.myLineupTitle
            MockCallType.SEARCH -> StringIds.searchTitle
            MockCallType.COLLECTION -> StringIds.collectionTitle
            MockCallType.LIVE -> StringIds.liveTitle
            MockCallType.LIVE_EVENT -> StringIds.liveEventTitle
            MockCallType.MY_ACCOUNT -> StringIds.myAccountTitle
            MockCallType.MY_VIEWS -> StringIds.myViewsTitle
            MockCallType.MY_FAVORITES -> StringIds.myFavoritesTitle
            MockCallType.SUBSCRIPTION -> StringIds.subscriptionTitle
            MockCallType.SETTINGS -> StringIds.settingsTitle
            MockCallType.IN_APP_MESSAGE -> StringIds.inAppMessageTitle
        }
        return getString(titleRes)
    }
}
