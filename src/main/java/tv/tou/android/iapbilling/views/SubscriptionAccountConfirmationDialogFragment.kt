/*
 * Shows a confirmation dialog whose banner reports that an e-mail was sent and shows the address
 * in an emphasis font. The dialog relays the view model's confirmation results back to the screen
 * that opened it. onCreate sets the style and registers a listener that forwards a changed address
 * to the view model. onCreateView inflates the binding and wires it to the view model, the banner
 * and a close click. onViewCreated starts collecting results and messages for the view's lifetime,
 * and onDestroyView releases the binding.
 */
package tv.tou.android.iapbilling.views

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.databinding.SubscriptionConfirmationBinding as SubscriptionAccountConfirmationBinding
import extensions.collectWithLifecycle
import javax.inject.Inject
import ui.toast.OttDisplay
import app.navigation3.Screen
import ott.android.component.shared.viewmodels.BannerViewModel
import app.databinding3.StringResources
import theme.DialogThemes
import theme.ColorIds
import theme.ColorIds2
import theme.FontIds
import tv.tou.android.iapbilling.viewmodels.SubscriptionAccountConfirmationViewModel
import app.ui.createTypefaceSpan

class SubscriptionAccountConfirmationDialogFragment : HiltAccountConfirmationDialogFragment() {

    @Inject
    lateinit var displayMessageService: OttDisplay

    @Inject
    lateinit var auxiliaryAlertViewModel: BannerViewModel

    /**
     * Non-null only between onCreateView and onDestroyView, so the binding does not outlive the
     * view it inflated.
     */
    private var _binding: SubscriptionAccountConfirmationBinding? = null

    private val viewModel: SubscriptionAccountConfirmationViewModel by viewModels()

    /**
     * Collection is tied to viewLifecycleOwner, so this must run once the view exists;
     * onViewCreated calls it.
     */
    private fun collectMessages() {
        viewModel.errorMessages().collectWithLifecycle(viewLifecycleOwner) {
            displayMessageService.displayError(it, duration = -1)
        }
        viewModel.successMessages().collectWithLifecycle(viewLifecycleOwner) {
            displayMessageService.displaySuccess(it, duration = -1)
        }
    }

    private fun collectResults() {
        // The result is published under the key the opener passed in its navigation arguments, so
        // only that opener's listener receives it.
        val requestKey = args.requestKey
        // Hands each confirmation result back to the requesting screen and closes the dialog
        viewModel.confirmationResults().collectWithLifecycle(viewLifecycleOwner) { navigatedInfoDialogTarget ->
            setFragmentResult(
                requestKey,
                bundleOf("SubscriptionAccountConfirmationResult" to navigatedInfoDialogTarget),
            )
            // The result is set before navigating up, so it is already queued when the dialog
            // leaves the back stack.
            findNavController().navigateUp()
        }
    }

    private val args: InfoDialog by navArgs()

    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dialog style has to be set before the dialog is built, which is why this call sits
        // in onCreate and not in onCreateView.
        setStyle(DialogFragment.STYLE_NO_TITLE, DialogThemes.Default)

        // Picks up the new e-mail address chosen on the change e-mail screen
        setFragmentResultListener("SubscriptionAccountConfirmationChangeEmailAddressRequest") { _, bundle ->
            bundle.getParcelable<Screen>("SubscriptionAccountChangeEmailAddress")?.also {
                // A bundle without a Screen under this key is ignored, so the address stays
                // unchanged.
                viewModel.changeEmailAddress(it)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = SubscriptionAccountConfirmationBinding.inflate(inflater, container, false)
        binding.apply {
            subscriptionViewModel = viewModel
            // The paragraph is the detail text followed by the address. If getFont returns null,
            // the address is appended as plain text, so the banner still shows it.
            uiModel = auxiliaryAlertViewModel.apply {
                showBanner(
                    barColor = ColorIds2.alertBackground,
                    title = getString(StringResources.account_creation_email_sent_title),
                    paragraph = SpannedString(
                        SpannableStringBuilder()
                            .append(getString(StringResources.account_creation_email_sent_detail))
                            .append(
                                ResourcesCompat.getFont(requireContext(), FontIds.emphasis)?.let { typeface ->
                                    SpannableStringBuilder()
                                        .append(
                                            viewModel.emailAddress(),
                                            typeface.createTypefaceSpan(),
                                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE,
                                        )
                                } ?: viewModel.emailAddress(),
                            ),
                    ),
                    titleColor = ColorIds.alertText,
                )
            }
            // Lets data-bound expressions observe the view model only while the view lifecycle is
            // active.
            lifecycleOwner = viewLifecycleOwner
            clickListener = View.OnClickListener {
                findNavController().navigateUp()
            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unbinds before the reference is dropped, so the layout stops observing the view model
        // and banner.
        binding.unbind()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        collectResults()
        collectMessages()
    }
}
