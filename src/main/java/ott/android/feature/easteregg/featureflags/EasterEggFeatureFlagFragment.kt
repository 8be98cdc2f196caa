/*
 * Hosts a Compose feature-flag screen inside a fragment, backed by an injected
 * FeatureFlagViewModel. Off Android TV, attaching sets a back-button toolbar with a title, and
 * once the view exists, an up event from the navigator or a back press leaves the screen. Leaving
 * pops this fragment and then navigates to ViewIds.V0.
 */
package ott.android.feature.easteregg.featureflags

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.device.PlatformDetector
import app.logging2.Logger
import app.ui.navigateSafely
import dagger.hilt.android.AndroidEntryPoint
import androidx.navigation.fragment.NavHostFragment
import javax.inject.Inject
import ott.android.component.shared.toolbar.models.ToolbarConfig
import ott.android.component.shared.toolbar.viewmodels.ToolbarViewModel
import app.databinding3.ViewIds
import resources.EasterEggStrings
import tv.tou.android.interactors.navigation.models.NavigationPageType
import navigation.Navigator

@AndroidEntryPoint
class EasterEggFeatureFlagFragment : FeatureFlagFragmentBase() {
    @Inject
    lateinit var navigationService: Navigator

    @Inject
    lateinit var logger: Logger

    @Inject
    lateinit var toolbarViewModel: ToolbarViewModel

    @Inject
    lateinit var easterEggFeatureFlagViewModel: FeatureFlagViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // On Android TV the toolbar is never configured and no up or back handling is registered
        // in onViewCreated.
        if (!PlatformDetector.isAndroidTv()) {
            // Config and title are set before toolbarViewModel.onAttach runs.
            configureToolbar()
            toolbarViewModel.onAttach()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return ComposeView(requireContext()).apply {
            // Ties the composition to the view's lifecycle rather than the fragment's, so it is
            // disposed when the view is destroyed even if the fragment lives on.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // Its rows draw white text on the easter egg's black.
            setBackgroundColor(android.graphics.Color.BLACK)
            setContent {
                FeatureFlagScreen(
                    viewModel = easterEggFeatureFlagViewModel,
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!PlatformDetector.isAndroidTv()) {
            observeNavigation()
        }
    }

    private fun observeNavigation() {
        // Observing with viewLifecycleOwner drops the observer with the view. A null model or any
        // page type other than UP is ignored.
        navigationService.navigationModel.observe(viewLifecycleOwner) { navModel ->
            if (navModel?.navigationPageType == NavigationPageType.UP) {
                exitFragment()
            }
        }
        // This enabled callback takes the back press, so the default back handling does not run
        // while the view is alive.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            exitFragment()
        }
    }

    private fun exitFragment() {
        // The pop runs first, and navigateSafely is then called on this fragment's nav controller.
        NavHostFragment.findNavController(this).popBackStack()
        NavHostFragment.findNavController(this).navigateSafely(ViewIds.V0, logger = logger)
    }

    private fun configureToolbar() {
        toolbarViewModel.updateToolBarConfig(ToolbarConfig.BACK_BUTTON.value)
        toolbarViewModel.updateTitle(EasterEggStrings.featureFlagsTitle)
    }
}
