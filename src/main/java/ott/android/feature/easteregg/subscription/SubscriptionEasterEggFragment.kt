/*
 * Shows a preference screen for subscription billing settings whose values are read and written
 * through a MapPreferenceDataStore wired to three AppSettings interactors. onCreatePreferences
 * installs that store before inflating the XML, then fills two list preferences with labels from
 * PurchaseViewModel. Once the view exists, both an UP event from the navigator and the system back
 * button pop this screen and navigate to the up destination. Attaching sets up the toolbar, while
 * detach and destroy are forwarded to the purchase view model.
 */
package ott.android.feature.easteregg.subscription

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat as BasePreferenceFragment
import app.billing.ui.PurchaseViewModel
import app.logging2.Logger
import app.settings.AppSettings
import app.ui.navigateSafely
import javax.inject.Inject
import androidx.navigation.fragment.NavHostFragment as FragmentNavigation
import navigation.Navigator
import ott.android.component.shared.toolbar.models.ToolbarConfig
import ott.android.component.shared.toolbar.viewmodels.ToolbarViewModel
import ott.android.feature.easteregg.EasterEggResourceIdsThree
import app.databinding3.ViewIds
import preferencekeys.PreferenceKeyIds
import resources2.StringIds
import tv.tou.android.interactors.navigation.models.NavigationPageType

class SubscriptionEasterEggFragment() : BasePreferenceFragment() {

    /**
     * These lateinit fields must be injected before onCreatePreferences reads appPreferences and
     * viewModel; reading one earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var appPreferences: AppSettings

    @Inject
    lateinit var logger: Logger

    @Inject
    lateinit var viewModel: PurchaseViewModel

    @Inject
    lateinit var navigationService: Navigator

    @Inject
    lateinit var toolbarViewModel: ToolbarViewModel

    private fun configureToolbar() {
        toolbarViewModel.updateToolBarConfig(ToolbarConfig.BACK_BUTTON.value)
        toolbarViewModel.updateTitle(StringIds.subscriptionEasterEggTitle)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        configureToolbar()
        toolbarViewModel.onAttach()
    }

    override fun onDetach() {
        viewModel.onDetach()
        super.onDetach()
    }

    override fun onDestroy() {
        viewModel.onDestroy()
        super.onDestroy()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        bindNavigation()
    }

    override fun onCreatePreferences(
        savedInstanceState: Bundle?,
        rootKey: String?,
    ) {
        // Keys come from string resources and must equal the keys in the inflated XML; any
        // preference whose key is not in this map makes the data store throw when it is read or
        // written.
        val preferenceMap =
            mapOf(
                getString(PreferenceKeyIds.subscriptionBillingFlowKey) to appPreferences.subscriptionBillingFlow,
                getString(PreferenceKeyIds.subscriptionSkipBillingFlowKey) to appPreferences.subscriptionSkipBillingFlow,
                getString(PreferenceKeyIds.subscriptionSkuDetailRequestKey) to appPreferences.subscriptionSkuDetailRequest,
            )
        // Set before addPreferencesFromResource so the inflated preferences take their initial
        // values from this store rather than from SharedPreferences.
        preferenceManager.preferenceDataStore = MapPreferenceDataStore(preferenceMap)
        addPreferencesFromResource(EasterEggResourceIdsThree.firstId)
        populatePreferenceLists()
    }

    private fun bindNavigation() {
        // Only UP page types trigger navigation; null models and other types are ignored.
        this.navigationService.navigationModel.observe(viewLifecycleOwner) { navigationModel ->
            if (navigationModel?.navigationPageType == NavigationPageType.UP) navigateUp()
        }
        // handle system back button press
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { navigateUp() }
    }

    /**
     * The label map's values become the visible entries and its keys the stored entry values, so
     * the chosen key is what the data store saves. Both arrays come from the same map, so they
     * line up index by index.
     */
    private fun populatePreferenceLists() {
        val messageLabelMap = viewModel.getMessageLabels()
        val messageLabelEntries: Array<CharSequence> = messageLabelMap.values.toTypedArray()
        val messageLabelEntryValues: Array<CharSequence> = messageLabelMap.keys.toTypedArray()
        val preferences =
            setOf(
                findPreferenceById<ListPreference>(PreferenceKeyIds.subscriptionSkuDetailRequestKey),
                findPreferenceById<ListPreference>(PreferenceKeyIds.subscriptionBillingFlowKey),
            )
        // findPreference yields null when the XML lacks that key, so a missing preference is
        // skipped rather than failing.
        preferences.forEach { preference ->
            preference?.entries = messageLabelEntries
            preference?.entryValues = messageLabelEntryValues
        }
    }

    /**
     * Pops this fragment off the back stack first, then navigates to the up destination through
     * navigateSafely with the injected logger.
     */
    private fun navigateUp() {
        FragmentNavigation.findNavController(this)
            .popBackStack()
        FragmentNavigation.findNavController(this).navigateSafely(
            ViewIds.upDestination,
            logger = logger,
        )
    }

    /**
     * Turns the key resource id into its string before the lookup, matching how keys are built in
     * onCreatePreferences.
     */
    private fun <T : Preference> findPreferenceById(keyResId: Int): T? = findPreference<T>(getString(keyResId))
}
