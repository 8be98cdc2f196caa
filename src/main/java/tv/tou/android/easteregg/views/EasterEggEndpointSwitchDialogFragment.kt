/*
 * Builds a developer dialog that, for each mock call type, shows a switch and a spinner for
 * picking that call's mocked response, and keeps the spinners in step with the view model's mock
 * state. onViewCreated inflates one data-bound switch and spinner per enum value, chains their
 * dpad focus top to bottom, then observes mockState. Each emission runs bindSpinner on every
 * spinner: findMockResponses looks up the response list, indexOfResponse picks the stored
 * selection, and a MockResponseListener writes new choices back to the repository. The dialog
 * closes itself when the view model's isDialogDismissed becomes true, through a callback added in
 * onViewCreated and removed in onDestroy.
 */
package tv.tou.android.easteregg.views

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatSpinner
import tv.tou.android.video.BR
import app.R
import com.google.android.material.switchmaterial.SwitchMaterial
import dagger.hilt.android.AndroidEntryPoint
import databinding.MockCallSpinnerBinding
import databinding.MockCallSwitchBinding
import javax.inject.Inject
import observables.onPropertyChanged
import repositories.MockSwitchRepository
import tv.tou.android.domain.mock.models.MockCallType
import tv.tou.android.domain.mock.models.MockResponse
import tv.tou.android.domain.mock.models.MockState
import viewids.generateViewId
import viewmodels.EndpointSwitchViewModel

/**
 * A dialog fragment that displays dev tools to switch mocked endpoints and their responses
 */
@AndroidEntryPoint
class EasterEggEndpointSwitchDialogFragment :
    DataBindingDialogFragment<EndpointSwitchViewModel>() {

    /**
     * Holds the selected response id for each mock call: it is read to preselect a spinner and
     * written when the user picks another response.
     */
    @Inject
    lateinit var mockSwitchRepository: MockSwitchRepository

    /**
     * Runs on any change of isDialogDismissed, but only a true value dismisses the dialog.
     */
    private val propertyChangedCallback = onPropertyChanged {
        dismissIfDone(dialogViewModel.isDialogDismissed.get())
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_easter_egg_endpoint_switch
    }

    override fun getBindingVariableId(): Int {
        return BR.viewModel
    }

    override fun onDestroy() {
        // The callback is removed before the view model is torn down, so the observable no longer
        // points at this fragment.
        dialogViewModel.isDialogDismissed.removeOnPropertyChangedCallback(propertyChangedCallback)
        dialogViewModel.onDestroy()
        super.onDestroy()
    }

    @SuppressLint("CutPasteId")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialogViewModel.isDialogDismissed.addOnPropertyChangedCallback(propertyChangedCallback)

        val content: LinearLayout = view.findViewById(R.id.switch_container)
        val spinners = mutableMapOf<MockCallType, AppCompatSpinner>()
        // Holds the last spinner added, so the next switch can be linked below it for focus.
        var previousBottom: View? = null

        // The order of the enum values sets the order in which rows are stacked in the container.
        for (mockCall in MockCallType.values()) {
            // create {enabled + mode} switch
            val switch = createSwitch(content, mockCall).apply {
                id = generateViewId()
            }
            content.addView(switch)

            // create {response} selection spinner for that mode
            val spinner = createSpinner(content, mockCall).apply {
                id = generateViewId()
            }
            content.addView(spinner)

            // link up focus management to allow dpad navigation without overlaps
            switch.nextFocusUpId = previousBottom?.id ?: -1
            switch.nextFocusDownId = spinner.id
            spinner.nextFocusUpId = switch.id
            // For the first row previousBottom is null, so the switch has no up target (-1) and
            // nothing links down to it. For the second row the first spinner's down focus points
            // at the new switch. The last spinner keeps no down target.
            previousBottom?.nextFocusDownId = switch.id

            // Keyed by call type so the mockState observer can find each row's spinner again.
            spinners[mockCall] = spinner
            previousBottom = spinner
        }

        val data = dialogViewModel.mockState
        // Each emission rebuilds every spinner's adapter and replaces its selection listener.
        data.observe(this) { mock ->
            for (mockCall in MockCallType.values()) {
                bindSpinner(mockCall, mock, spinners[mockCall])
            }
        }
    }
    /**
     * Onboards spinner with {response} selection for the [mockCall]
     */
    private fun bindSpinner(
        mockCall: MockCallType,
        mock: MockState,
        spinner: AppCompatSpinner?
    ) {
        // A call type without a spinner in the map is skipped.
        spinner ?: return
        // preselect spinner options and currently used response options
        populateSpinner(
            mock = mock,
            MockSpinnerArgs(
                apiName = mockCall.apiName,
                endpoint = mockCall.mockEndPoint,
                spinner = spinner,
                currentResponse = { mockSwitchRepository.getSelectedResponseId(mockCall) }
            )
        )

        // handle {response} selection change for this [mockCall]
        spinner.onItemSelectedListener = MockResponseListener(
            dialogViewModel.mockState,
            mockCall.apiName,
            mockCall.mockEndPoint
        ) { responseId ->
            mockSwitchRepository.setSelectedResponseId(mockCall, responseId)
        }
    }
    /**
     * Populates the spinner of [args] with list of possible response options
     */
    private fun populateSpinner(
        mock: MockState,
        args: MockSpinnerArgs
    ) {
        // fetch available possible response options for the mock when the mock has been initialized
        val responses = findMockResponses(
            mock = mock,
            apiName = args.apiName,
            endpoint = args.endpoint
        )
        // If the mock state, the api or the endpoint is missing, the spinner is not touched and
        // keeps whatever adapter it had before.
        if (responses != null) {
            // A response without a name is shown as an empty string. The list keeps the order of
            // responses, so spinner positions match list indexes.
            args.spinner.adapter = ArrayAdapter(
                requireContext(),
                R.layout.dialog_easter_egg_endpoint_response_item,
                responses.map { it.name.orEmpty() }
            )
            // The current response id is read from the repository at this point, each time the
            // spinner is populated.
            args.spinner.setSelection(indexOfResponse(responses, args.currentResponse()))
        }
    }

    private fun createSpinner(parent: LinearLayout, mockCall: MockCallType): AppCompatSpinner {
        // The view is inflated without attaching (false), because the caller adds it to the
        // container.
        val binding: MockCallSpinnerBinding = MockCallSpinnerBinding.inflate(
            LayoutInflater.from(requireContext()),
            parent,
            false
        )
        binding.setViewModel(dialogViewModel)
        // Uses the view's lifecycle owner so LiveData-backed bindings update while the view
        // exists.
        binding.setLifecycleOwner(viewLifecycleOwner)
        binding.setMockCall(mockCall)
        // The layout's root must be an AppCompatSpinner, or this cast throws.
        return binding.root as AppCompatSpinner
    }

    private fun createSwitch(parent: ViewGroup, mockCall: MockCallType): SwitchMaterial {
        val binding: MockCallSwitchBinding = MockCallSwitchBinding.inflate(
            LayoutInflater.from(requireContext()),
            parent,
            false
        )
        binding.setViewModel(dialogViewModel)
        binding.setLifecycleOwner(viewLifecycleOwner)
        binding.setMockCall(mockCall)
        return (binding.root as SwitchMaterial).apply {
            text = getModeTitle(mockCall)
        }
    }

    private fun dismissIfDone(isDialogDismissed: Boolean?) {
        if (isDialogDismissed == true) dismiss()
    }

    private fun findMockResponses(
        mock: MockState?,
        apiName: String,
        endpoint: String
    ): List<MockResponse>? {
        // Takes the first api and the first endpoint with a matching name and ignores later
        // duplicates. Any missing link in the chain yields null.
        return mock?.data?.apis
            ?.firstOrNull { it.apiName == apiName }
            ?.endpoints
            ?.firstOrNull { it.endpoint == endpoint }
            ?.responses
    }

    private fun indexOfResponse(
        responses: List<MockResponse>?,
        responseId: String
    ): Int {
        if (responses == null) return 0
        // Falls back to index 0 when there is no match. For example, a stored id "b" with
        // responses ["a","c"] selects "a", and a null list also gives 0.
        return responses.indexOfFirst { it.id == responseId }.let { if (it == -1) 0 else it }
    }

    /**
     * The when is an exhaustive expression over the enum, so each new MockCallType needs a branch
     * here. The chosen string resource is resolved with getString.
     */
    private fun getModeTitle(mockCall: MockCallType) = when (mockCall) {
        MockCallType.CATCHUP -> R.string.mock_call_catchup
        MockCallType.CATEGORY -> R.string.mock_call_category
        MockCallType.HOME -> R.string.mock_call_home
        MockCallType.BROWSE -> R.string.mock_call_browse
        MockCallType.SHOW -> R.string.mock_call_show
        MockCallType.MY_LINEUP -> R.string.mock_call_my_lineup
        MockCallType.SEARCH -> R.string.mock_call_search
        MockCallType.COLLECTION -> R.string.mock_call_collection
        MockCallType.LIVE -> R.string.mock_call_live
        MockCallType.MY_ACCOUNT -> R.string.mock_call_my_account
        MockCallType.MY_VIEWS -> R.string.mock_call_my_views
        MockCallType.MY_FAVORITES -> R.string.mock_call_my_favorites
        MockCallType.SUBSCRIPTION -> R.string.mock_call_subscription
        MockCallType.SETTINGS -> R.string.mock_call_settings
    }.let(::getString)
}
