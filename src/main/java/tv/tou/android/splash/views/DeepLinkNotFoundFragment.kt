/*
 * Shows a one-button page bound to the home navigation view model; viewModel reads the
 * homeNavigationViewModel field on each call, so after restoreViewModel swaps in a saved instance,
 * the base and any later content view both use that instance.
 */
package tv.tou.android.splash.views

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.ButtonBindingBase
import app.home.HomeNavigationViewModel
import app.splash.injection.DeepLinkNotFoundFragmentBase

/**
 * The page of a link that leads nowhere: its button (fragment_deep_link_not_found_error) takes the user
 * home through [homeNavigationViewModel].
 */
class DeepLinkNotFoundFragment : DeepLinkNotFoundFragmentBase<HomeNavigationViewModel>() {

    /**
     * Must be assigned before viewModel is read or the content view is inflated, or the lateinit
     * access throws.
     */
    lateinit var homeNavigationViewModel: HomeNavigationViewModel

    override val viewModel: HomeNavigationViewModel
        get() = homeNavigationViewModel

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View =
        ButtonBindingBase.inflate(inflater, container, false).also { it.model = homeNavigationViewModel }.root

    override fun restoreViewModel(savedViewModel: HomeNavigationViewModel) {
        homeNavigationViewModel = savedViewModel
    }
}
