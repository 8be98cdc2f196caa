/*
 * Shows a subscription-success dialog whose layout is data-bound to SubscriptionSuccessViewModel.
 * Once the view exists, it collects the view model's close events and its error and success
 * message flows against the view lifecycle. Messages go to the injected display service, and close
 * events go to navigation. Cancelling the dialog runs the same closing logic as a close event. The
 * analytics screen event is sent only on first creation.
 */
package tv.tou.android.iapbilling.views

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.listeners.PlayerActionListener
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.SubscriptionSuccessBinding
import ui.toast.OttDisplay
import extensions.collectWithLifecycle as collectNonNull
import javax.inject.Inject
import app.databinding3.ViewIds
import theme.Styles
import tv.tou.android.iapbilling.viewmodels.SubscriptionSuccessViewModel

@AndroidEntryPoint
class SubscriptionSuccessDialogFragment : HiltSuccessDialogFragment() {

    @Inject
    lateinit var displayMessageService: OttDisplay

    @Inject
    lateinit var analyticsSubscriptionEventSender: PlayerActionListener

    private var binding: SubscriptionSuccessBinding? = null
    /**
     * Throws IllegalStateException if read before onCreateView or after onDestroyView has cleared
     * binding.
     */
    private val binder get() = checkNotNull(binding)

    private val viewModel: SubscriptionSuccessViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, Styles.dialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SubscriptionSuccessBinding.inflate(inflater, container, false).apply {
            viewModel = this@SubscriptionSuccessDialogFragment.viewModel
            // Lets bound observable data in the layout update with the view's lifecycle.
            lifecycleOwner = viewLifecycleOwner
        }

        return binder.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        collectCloseEvents()
        collectMessages()
        // A null bundle means first creation, so recreation after rotation does not resend the
        // event.
        if (savedInstanceState == null) {
            sendScreenEvent()
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        // Back-press or outside-touch cancellation navigates the same way as a view-model close
        // event.
        closeDialog()
        super.onCancel(dialog)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unbinding before clearing the reference releases the layout's hold on the view model and
        // lifecycle owner.
        binder.unbind()
        binding = null
    }

    private fun collectCloseEvents() =
        viewModel.closeEventsFlowValue.collectNonNull(viewLifecycleOwner) { closeDialog() }

    private fun closeDialog() {
        val navController = findNavController()
        val currentDestinationId = navController.currentBackStackEntry?.destination?.id

        // Pops the success destination inclusively when it is on top; otherwise it falls back to
        // navigating up.
        if (currentDestinationId == ViewIds.successDestinationId) {
            navController.popBackStack(ViewIds.successDestinationId, true)
        } else {
            navController.navigateUp()
        }
    }

    private fun collectMessages() {
        // Collection is tied to viewLifecycleOwner, so messages stop being shown once the view is
        // destroyed.
        viewModel.errorMessagesFlow.collectNonNull(viewLifecycleOwner) { errorMessage ->
            displayMessageService.displayError(errorMessage)
        }
        viewModel.successMessagesFlow.collectNonNull(viewLifecycleOwner) { successMessage ->
            displayMessageService.displaySuccess(successMessage)
        }
    }

    private fun sendScreenEvent() {
        analyticsSubscriptionEventSender.sendSubscriptionSuccessEvent()
    }
}
