/*
 * Shows a preference screen for viewing and overriding the app's subscription settings.
 * onCreatePreferences installs an EasterEggPreferenceDataStore seeded with the current
 * AppPreferences values for three keys, inflates the XML, then fills the two list preferences with
 * options from SubscriptionViewModel. onAttach sets a back-button toolbar with this screen's
 * title. Once the view exists, an UP navigation event or a back press both run navigateUp, which
 * pops this screen and then navigates to the easter egg fragment.
 */
package tv.tou.android.easteregg.views

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.navigation.fragment.findNavController
import androidx.preference.ListPreference
import androidx.preference.Preference
import app.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import logging.Logger
import navigation.navigateSafely
import preferences.AppPreferences
import services.NavigationService
import tv.tou.android.interactors.navigation.models.NavigationModel
import tv.tou.android.interactors.navigation.models.NavigationPageType
import tv.tou.android.shared.toolbar.models.ToolbarConfig
import tv.tou.android.shared.toolbar.viewmodels.ToolbarViewModel
import viewmodels.SubscriptionViewModel

/**
 * This fragment presents the subscription easter egg screen where the subscription preferences
 * can be set.
 */
@AndroidEntryPoint
class SubscriptionEasterEggFragment : SettingsPreferenceFragment() {

    /**
     * [ToolbarViewModel] shared instance.
     */
    @Inject
    lateinit var toolbarViewModel: ToolbarViewModel

    /**
     * [NavigationService] for the navigation features.
     */
    @Inject
    lateinit var navigationService: NavigationService

    /**
     * Passed to navigateSafely when navigating up.
     */
    @Inject
    lateinit var logger: Logger

    /**
     * For retrieving available options for preferences
     */
    @Inject
    lateinit var viewModel: SubscriptionViewModel

    /**
     * For retrieving current values for selected options for preferences
     */
    @Inject
    lateinit var appPreferences: AppPreferences

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // The data store is set before the XML is inflated so the inflated preferences use it. It
        // maps each preference key to the value currently held in AppPreferences.
        preferenceManager.preferenceDataStore =
            EasterEggPreferenceDataStore(
                mapOf(
                    getString(preferencekeys.R.string.preference_key_current_subscription) to appPreferences.currentSubscription,
                    getString(preferencekeys.R.string.preference_key_subscription_status) to appPreferences.subscriptionStatus,
                    getString(preferencekeys.R.string.preference_key_subscription_override) to appPreferences.subscriptionOverride,
                )
            )
        addPreferencesFromResource(
            R.xml.subscription_easter_egg_preferences
        )
        populatePreferences()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeNavigation()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The toolbar is configured on attach, before any view exists, and the shared toolbar view
        // model is then notified.
        configureToolbar()
        toolbarViewModel.onAttach()
    }

    override fun onDestroy() {
        viewModel.onDestroy()
        super.onDestroy()
    }

    override fun onDetach() {
        viewModel.onDetach()
        super.onDetach()
    }

    /**
     * Sets the toolbar configuration and title.
     */
    private fun configureToolbar() {
        toolbarViewModel.updateToolBarConfig(ToolbarConfig.BACK_BUTTON.value)
        toolbarViewModel.updateTitle(R.string.easter_egg_subscription_title)
    }

    /**
     * Fills the list preferences with the options available from [viewModel]
     */
    private fun populatePreferences() {
        val options = viewModel.subscriptionOptions
        // Keys become the stored values and values become the shown names. Both arrays come from
        // the same map, so entry i of one matches entry i of the other.
        val prefValues = options.keys.toTypedArray()
        val prefNames = options.values.toTypedArray()

        // Only the override and current-subscription lists get options here. A key missing from
        // the XML yields null and is skipped.
        setOf(
            findPreference<ListPreference>(preferencekeys.R.string.preference_key_subscription_override),
            findPreference<ListPreference>(preferencekeys.R.string.preference_key_current_subscription),
        ).forEach {
            it?.entries = prefNames
            it?.entryValues = prefValues
        }
    }

    private fun observeNavigation() {
        val data: LiveData<NavigationModel> = navigationService.navigationModel
        // Observing with the view's lifecycle owner stops delivery once the view is destroyed.
        data.observe(viewLifecycleOwner) { navigationModel ->
            if (navigationModel.navigationPageType == NavigationPageType.UP) {
                navigateUp()
            }
        }
        val onBackPressedDispatcher = requireActivity().onBackPressedDispatcher
        // This replaces the default back handling while the view exists, so back and UP events
        // take the same path.
        onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            navigateUp()
        }
    }

    private fun navigateUp() {
        // Navigate back
        findNavController().popBackStack()
        // After popping this screen, the app navigates to the easter egg fragment, with failures
        // passed to the logger.
        findNavController().navigateSafely(
            R.id.easter_egg_fragment,
            logger = logger
        )
    }

    /**
     * Resolves the key from a string resource before looking up the preference.
     */
    private fun <T : Preference?> findPreference(@StringRes keyResId: Int): T? {
        return findPreference(getString(keyResId))
    }
}
