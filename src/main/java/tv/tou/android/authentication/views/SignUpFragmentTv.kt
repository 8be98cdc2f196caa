/*
 * Shows a TV sign-up form whose layout is bound to a SignUpViewModelTv. While the view exists, the
 * fragment collects the view model's streams: it shows loading, navigates back once sign-in
 * succeeds, focuses the general error text and clears a field's error whenever that field changes.
 * The binding lives from onInflateView to onDestroyView, and all access after that goes through
 * null-safe calls.
 */
package tv.tou.android.authentication.views

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import base.BaseFragment
import databinding.FragmentSignUpTvBinding
import extensions.collectWithLifecycle
import androidx.navigation.fragment.NavHostFragment
import input.setOnSubmitListener
import tv.tou.android.authentication.viewmodels.SignUpViewModelTv

class SignUpFragmentTv : BaseFragment() {

    private val viewModelDelegate: SignUpViewModelTv by viewModels()
    /**
     * Nullable so onDestroyView can release it; after that, getBinding returns null and every ?.
     * call is skipped.
     */
    private var binding: FragmentSignUpTvBinding? = null

    override val viewModel: SignUpViewModelTv
        get() = viewModelDelegate

    override fun onInflateView(inflater: LayoutInflater, container: ViewGroup?): View? {
        binding = FragmentSignUpTvBinding.inflate(inflater, container, false)
        binding?.viewModel = viewModel
        binding?.lifecycleOwner = viewLifecycleOwner
        // Every collector is tied to viewLifecycleOwner, so collection stops with the view rather
        // than the fragment.
        viewModel.loadingState.collectWithLifecycle(viewLifecycleOwner, ::showLoading)
        viewModel.signedInState.collectWithLifecycle(viewLifecycleOwner) {
            if (it) {
                // Only a true value navigates up to the previous destination; false is ignored.
                NavHostFragment.findNavController(this).navigateUp()
            }
        }
        viewModel.generalErrorState.collectWithLifecycle(viewLifecycleOwner) {
            if (it != null) {
                // Focus the error message once the layout has been updated
                getBinding()?.root?.post {
                    getBinding()?.errorLayout?.errorText?.requestFocus()
                }
            }
        }
        viewModel.email.collectWithLifecycle(viewLifecycleOwner) {
            viewModel.clearEmailError()
        }
        viewModel.password.collectWithLifecycle(viewLifecycleOwner) {
            viewModel.clearPasswordError()
        }
        viewModel.firstName.collectWithLifecycle(viewLifecycleOwner) {
            viewModel.clearFirstNameError()
        }
        viewModel.lastName.collectWithLifecycle(viewLifecycleOwner) {
            viewModel.clearLastNameError()
            // The submit listener is set again on each value lastName emits, so it is missing
            // until the first emission. Submitting runs the base click handling on the root view,
            // then starts sign-up.
            getBinding()?.lastInput?.setOnSubmitListener {
                view?.let {
                    onViewClicked(it)
                    viewModel.onSignUpClicked()
                }
            }
        }
        // Starts keyboard or remote focus on the first-name field.
        binding?.firstInput?.requestFocus()
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding?.apply {
            // Detaches the binding from the view model before the reference is dropped.
            unbind()
        }
        binding = null
    }

    fun getBinding() = binding

}
