/*
 * Shows the login page for a guest, binding the layout to the view model and to a label passed in
 * the arguments under LoginGuestState. Each resume reads that label again and calls the matching
 * view model hook for sidebar, header or footer. A missing label calls none.
 */
package app.login

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.auth2.ResourceLabel
import app.databinding.LoginBaseBinding as LoginBinding
import app.ui.fragment.BaseFragment
import app.logging2.Logger
import javax.inject.Inject
import app.resources.ResourceProvider
import tv.tou.android.authentication.viewmodels.LoginPageViewModel

/** Fragment for login */
class LoginFragment : BaseFragment<LoginPageViewModel>() {

  private var _binding: LoginBinding? = null
  /**
   * The view model is scoped to this fragment but built with the host activity's default factory.
   */
  private val loginViewModel: LoginPageViewModel by viewModels(factoryProducer = { requireActivity().defaultViewModelProviderFactory })

  @Inject lateinit var logger: Logger

  @Inject lateinit var resourceProvider: ResourceProvider

  /**
   * Only valid between createView and onDestroyView; outside that window the !! throws.
   */
  private val binding: LoginBinding
    get() = _binding!!

  override fun getViewModel(): LoginPageViewModel = loginViewModel

  override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
    _binding = LoginBinding.inflate(layoutInflater, container, false)
    binding.lifecycleOwner = viewLifecycleOwner
    binding.viewModel = getViewModel()

    binding.loginSummary =
        requireArguments()
            .getParcelable<ResourceLabel>("LoginGuestState")
    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    binding.unbind()
    // Cleared so the destroyed view hierarchy is not held past the view's lifetime.
    _binding = null
  }

  override fun onResume() {
    super.onResume()
    val loginGuestResourceState =
        requireArguments()
            .getParcelable<ResourceLabel>("LoginGuestState")

    when (loginGuestResourceState) {
      ResourceLabel.Sidebar -> {
        getViewModel().onSidebarGuestState()
      }
      ResourceLabel.Header -> {
        getViewModel().onHeaderGuestState()
      }
      ResourceLabel.Footer -> {
        getViewModel().onFooterGuestState()
      }
      null -> Unit
    }
  }

  companion object
}
