/*
 * Dialog form that submits through its view model and reports the outcome back to the screen that
 * opened it. onCreateView inflates the data-binding layout, gives it the view model, lifecycle
 * owner and close handler, and wires the keyboard Done action on the last-name field to submit.
 * onViewCreated then collects three view-model event streams tied to the view lifecycle: submits
 * hide the keyboard, errors show a message, and success posts a fragment result and pops the
 * dialog.
 */
package tv.tou.android.iapbilling.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.SubscriptionCompleteAccountNameBinding
import extensions.collectWithLifecycle as collectWhenStarted
import javax.inject.Inject
import keyboard.hideKeyboard
import theme.DialogThemes
import ui.toast.OttDisplay
import tv.tou.android.iapbilling.viewmodels.SubscriptionCompleteAccountNameViewModel

@AndroidEntryPoint
class SubscriptionCompleteAccountNameDialogFragment : HiltCompleteAccountNameDialogFragment() {

    /**
     * Throws if read before onCreateView or after onDestroyView, when _binding is null.
     */
    private val binding get() = _binding!!
    private var _binding: SubscriptionCompleteAccountNameBinding? = null

    private val viewModel: SubscriptionCompleteAccountNameViewModel
        by viewModels()

    private val args: SubscriptionCompleteAccountNameDialogArgs
            by navArgs()

    @Inject
    lateinit var displayMessageService: OttDisplay

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the style is in place before the dialog is built.
        setStyle(DialogFragment.STYLE_NO_TITLE, DialogThemes.Default)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding =
            SubscriptionCompleteAccountNameBinding.inflate(inflater, container, false)

        binding.apply {
            viewModel = this@SubscriptionCompleteAccountNameDialogFragment.viewModel
            // Using the view's lifecycle lets bound observers stop when the view is destroyed
            // rather than the fragment.
            lifecycleOwner = viewLifecycleOwner

            clickListener = View.OnClickListener { view ->
                handleCloseClick(view)
            }
        }

        // Needs the binding, so it must run after inflation.
        setupInputEvents()

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.unbind()
        // Clearing the reference releases the view hierarchy while the fragment itself may outlive
        // it.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        collectHideKeyboardEvent()
        collectErrorMessage()
        collectSuccessEvent()
    }

    private fun collectHideKeyboardEvent() {
        // Each stream is collected against viewLifecycleOwner, so collection is tied to the
        // current view.
        viewModel.submitEvents.collectWhenStarted(viewLifecycleOwner) {
            requireView().hideKeyboard()
        }
    }

    private fun collectErrorMessage() {
        viewModel.errorMessageEvents.collectWhenStarted(viewLifecycleOwner) { message ->
            displayMessageService.displayError(message, duration = -1)
        }
    }

    private fun collectSuccessEvent() {
        // The key comes from the navigation arguments, so the caller decides which result listener
        // receives the success flag.
        val requestKey = args.requestKey
        viewModel.navigateNextEvents.collectWhenStarted(viewLifecycleOwner) {
            setFragmentResult(
                requestKey,
                bundleOf("SubscriptionCompleteAccountNameResult" to true)
            )

            // The result is set before popping, so it is already posted when the caller returns to
            // the foreground.
            findNavController().popBackStack()
        }
    }

    private fun handleCloseClick(view: View) {
        // Closing this way posts no result, so the caller gets nothing under its request key.
        findNavController().navigateUp()
    }

    private fun setupInputEvents(){

        binding.lastNameInput.apply {
            setOnEditorActionListener { view, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    viewModel.onSubmit()
                    return@setOnEditorActionListener true
                }

                return@setOnEditorActionListener false
            }
        }


    }
}
