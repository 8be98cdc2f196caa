/*
 * Shows a settings screen whose layout is data-bound to OttSettingsViewModel, and rebuilds the
 * list adapter each time the view model emits a settings list. onCreateView inflates the binding,
 * attaches the view model and view lifecycle, then starts observers and the back button. onResume
 * asks the view model to reload settings. Logout events and the back button both lead to
 * navigateBack.
 */
package tv.tou.android.settings.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import adapters.SettingsAdapter
import app.databinding.OttSettingsBinding
import extensions.collectWithLifecycle as collectIn
import settings.models.SettingsModel
import resources.ids.ThemeResIds
import tv.tou.android.authentication.views.OttAccountFragment
import tv.tou.android.settings.viewmodels.OttSettingsViewModel

class OttSettingsFragment : SettingsInjectableFragment() {

    companion object

    val viewModel: OttSettingsViewModel by viewModels()
    private var _binding: OttSettingsBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is only set
     * between those two calls.
     */
    val binding
        get() = _binding!!

    override fun getTheme(): Int {
        return ThemeResIds.themeAlt
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = OttSettingsBinding.inflate(layoutInflater, container, false)
        binding.setViewModel(viewModel)
        // Ties binding observations to the view's lifecycle, so they stop when the view is
        // destroyed even if the fragment lives on.
        binding.lifecycleOwner = viewLifecycleOwner

        setObservers()
        setupBackButton()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.unbind()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so the list is fresh again after the user comes back from
        // another screen.
        viewModel.getListOfSettings()
    }

    private fun navigateBack() {
        // When nested in OttAccountFragment, this fragment closes itself; otherwise the activity's
        // back dispatcher handles it.
        if (parentFragment is OttAccountFragment) {
            dismiss()
        } else {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    private fun setObservers() {
        viewModel.logoutEvents.collectIn(viewLifecycleOwner) { navigateBack() }
        // Null emissions are skipped, so the previous adapter stays on screen.
        viewModel.settingsItems.collectIn(viewLifecycleOwner) { updateAdapter(it ?: return@collectIn) }
    }

    private fun setupBackButton() {
        binding.setClickListener { navigateBack() }
    }

    private fun updateAdapter(settingsList: List<SettingsModel>) {
        // A new adapter replaces the old one on each emission instead of updating its items.
        binding.settingsList.adapter = SettingsAdapter(settingsList)
    }
}
