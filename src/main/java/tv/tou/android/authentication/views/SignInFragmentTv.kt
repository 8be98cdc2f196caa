package tv.tou.android.authentication.views

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.NavHostFragment
import base.BaseFragment
import databinding.FragmentSignInTvBinding
import extensions.collectWithLifecycle
import input.setOnSubmitListener
import tv.tou.android.authentication.viewmodels.SignInViewModelTv

/**
 * A [Fragment] subclass used for SignIn screen
 */
class SignInFragmentTv : BaseFragment() {

    override val viewModel: SignInViewModelTv by viewModels()
    private var binding: FragmentSignInTvBinding? = null

    override fun onInflateView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentSignInTvBinding.inflate(inflater, container, false).also { binding ->
            binding.setViewModel(viewModel)
            // Uses the view's lifecycle rather than the fragment's, because the view can be
            // destroyed while the fragment lives on.
            binding.setLifecycleOwner(viewLifecycleOwner)
        }

        viewModel.isLoading.collectWithLifecycle(viewLifecycleOwner) { showLoading(it) }

        // Change flow if sign in succeeded state
        viewModel.signInSucceeded.collectWithLifecycle(viewLifecycleOwner) {
            if (it) {
                NavHostFragment.findNavController(this).popBackStack()
            }
        }

        // Focus on the error message in case of invalid credentials
        viewModel.generalError.collectWithLifecycle(viewLifecycleOwner) {
            if (it != null) {
                requireBinding().signInErrorLayout.errorText.requestFocus()
            }
        }

        // Remove any email error message after user updates email
        viewModel.emailInput
            .collectWithLifecycle(viewLifecycleOwner) { viewModel.clearEmailError() }

        // Remove any password error message after user updates password
        viewModel.passwordInput
            .collectWithLifecycle(viewLifecycleOwner) {
                viewModel.clearPasswordError()

                // Submit the sign in when the password field is submitted
                requireBinding().signInPasswordEditText.setOnSubmitListener {
                    // view is null before onInflateView returns and after the view is destroyed; a
                    // submit then does nothing.
                    view?.let {
                        onViewClicked(it)
                        viewModel.submitSignIn()
                    }
                }
            }


        // Focus on email input when the fragment loads up
        requireBinding().signInEmailEditText.requestFocus()

        return requireBinding().root
    }

    /**
     * Throws IllegalStateException when called before inflation or after onDestroyView has cleared
     * the binding.
     */
    private fun requireBinding(): FragmentSignInTvBinding = checkNotNull(binding)

    /**
     * Unbind data when the view is destroyed to avoid memory leaks
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Must run before the binding is cleared, since requireBinding throws once binding is
        // null.
        requireBinding().unbind()
        binding = null
    }
}
