/*
 * Shows a dialog with no title, a message with a help-centre link, and a change button that opens
 * a confirmation dialog; confirming calls the view model's onAccountChangeContinueClicked. Two
 * view-model flows are collected for as long as the view lives. A back event pops the back stack.
 * A navigation event is sent back as a fragment result under the request key from the navigation
 * arguments, and then the back stack is popped. When no request key was passed, navigation events
 * are not collected at all.
 */
package tv.tou.android.iapbilling.views

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import bindings.FragmentSubscriptionChangeEmailAddressBinding
import theme.ButtonLabels
import theme.ColorIds
import theme.DialogThemes
import app.dialog2.DialogTheme
import app.dialog2.MaterialDialog
import extensions.collectWithLifecycle
import help.HelpCentreLinks
import app.databinding3.StringResources
import tv.tou.android.iapbilling.viewmodels.SubscriptionChangeEmailAddressViewModel

/**
 * A dialog fragment which allows user to change the email address of the subscription account.
 */
class SubscriptionChangeEmailAddressDialogFragment :
    HiltChangeEmailAddressDialogFragment() {
    companion object

    private val viewModel: SubscriptionChangeEmailAddressViewModel by viewModels()
    private val navArgs: SubscriptionChangeEmailAddressDialogFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is built, which is why it is called in onCreate
        // rather than after onCreateView.
        setStyle(STYLE_NO_TITLE, DialogThemes.Default)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = FragmentSubscriptionChangeEmailAddressBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        // Without a lifecycle owner, binding expressions that read live view-model values would
        // not refresh in the layout.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.message.text = buildMessage()
        binding.message.setLinkTextColor(requireContext().getColor(ColorIds.link))
        // LinkMovementMethod makes the clickable span produced by buildMessage respond to taps;
        // without it the help-centre link would show as text but do nothing.
        binding.message.movementMethod = LinkMovementMethod.getInstance()
        binding.setOnChangeClickListener {
            showConfirmationDialog()
        }

        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        collectBackEvent()
        collectResults()
    }

    private fun buildMessage() =
        HelpCentreLinks.buildText(
            requireContext(),
            getString(StringResources.changeEmailAddressMessage),
            getString(StringResources.changeEmailAddressMessageClickableText),
        ) {
            viewModel.onHelpCentreClicked()
        }

    private fun collectBackEvent() {
        viewModel.backEvents.collectWithLifecycle(viewLifecycleOwner) {
            findNavController().popBackStack()
        }
    }

    private fun collectResults() {
        val resultKey = navArgs.requestKey ?: return

        viewModel.navigationEvents.collectWithLifecycle(viewLifecycleOwner) {
            // The event value goes into the bundle under a fixed key, so the fragment that listens
            // on resultKey must read that same key.
            setFragmentResult(
                requestKey = resultKey,
                result = bundleOf(
                    "SubscriptionAccountChangeEmailAddress" to it,
                ),
            )

            // Once the result has been sent back to the previous fragment then navigate back.
            findNavController().popBackStack()
        }
    }

    private fun showConfirmationDialog() {
        // The confirmation is shown through childFragmentManager with a fixed tag, so it is tied
        // to this dialog's own fragment state.
        MaterialDialog()
            .setTitleResource(StringResources.accountChangeConfirmationTitle)
            .setMessageResource(StringResources.accountChangeConfirmationMessage)
            .setPositiveButton(
                ButtonLabels.confirm,
                listener = {
                    viewModel.onAccountChangeContinueClicked()
                },
            )
            .show(childFragmentManager, "AccountChangeConfirmationDialog")
    }
}
