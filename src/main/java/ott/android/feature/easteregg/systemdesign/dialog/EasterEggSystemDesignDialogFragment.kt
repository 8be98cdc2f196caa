/*
 * Shows a full-screen, untitled dialog that holds a twelve-tab pager of sample screens.
 * onCreateView inflates the data binding and gives it the view model. It also closes the dialog
 * whenever triggerData emits. The pager adapter and the tab mediator each map positions 0 to 11,
 * one to a page fragment and the other to a tab title, so the two when tables must stay in step.
 */
package ott.android.feature.easteregg.systemdesign.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.easteregg.EasterEggSystemDesignAlertsFragment
import app.easteregg2.EasterEggSystemDesignButtonsFragment
import app.easteregg3.EasterEggScreen
import app.feature.badges.BadgesFragment
import hilt.EasterEggSystemDesignHiltFragment
import app.shows.ui.LineupCardSampleFragment
import app.shows.ui.LineupPreviewFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import easteregg.binding.EasterEggSystemDesignBinding
import forms.EasterEggSystemDesignFormsFragment
import ott.android.feature.easteregg.systemdesign.EasterEggSystemDesignViewModel
import playback.fragment.ScreenFragment
import infocards.EasterEggSystemDesignInfoFragment
import easteregg.EasterEggSystemDesignPageHeaderFragment
import resources.R
import typography.EasterEggSystemDesignTypographyFragment

/** Easter egg system design dialog fragment class. */
class EasterEggSystemDesignDialogFragment : SystemDesignDialogFragmentBase() {

    /**
     * Scoped to this fragment by viewModels, so it outlives configuration changes while the dialog
     * exists.
     */
    private val viewModel by viewModels<EasterEggSystemDesignViewModel>()

    private fun createAdapter() = object : FragmentStateAdapter(childFragmentManager, lifecycle) {
        // This count must match the branches in both createFragment and applyTabText, because any
        // larger count reaches an else branch and throws.
        override fun getItemCount() = 12
        // FragmentStateAdapter calls this for each page as it is needed, and each call builds a
        // new instance. For example, position 7 yields BadgesFragment under the badges tab title.
        override fun createFragment(position: Int) =
            when (position) {
                0 -> EasterEggSystemDesignButtonsFragment()
                1 -> EasterEggSystemDesignFormsFragment()
                2 -> EasterEggScreen()
                3 -> EasterEggSystemDesignHiltFragment()
                4 -> ScreenFragment()
                5 -> LineupCardSampleFragment()
                6 -> EasterEggSystemDesignInfoFragment()
                7 -> BadgesFragment()
                8 -> LineupPreviewFragment()
                9 -> EasterEggSystemDesignAlertsFragment()
                10 -> EasterEggSystemDesignTypographyFragment()
                11 -> EasterEggSystemDesignPageHeaderFragment()
                else -> throw IllegalArgumentException("Unknown tab position: $position")
            }
    }

    /**
     * The mediator calls the lambda for each tab when attached and whenever the adapter's data
     * changes, so titles follow page positions.
     */
    private fun createTabMediator(
        tabLayout: TabLayout,
        viewPager: ViewPager2
    ) = TabLayoutMediator(tabLayout, viewPager) { tab, position ->
        applyTabText(tab, position)
    }

    private fun applyTabText(
        tab: TabLayout.Tab,
        position: Int
    ) = when (position) {
        0 -> tab.setText(R.string.system_design_tabs_general)
        1 -> tab.setText(R.string.system_design_tabs_form_controls)
        2 -> tab.setText(R.string.system_design_tabs_surfaces)
        3 -> tab.setText(R.string.system_design_tabs_hilt)
        4 -> tab.setText(R.string.system_design_tabs_playback)
        5 -> tab.setText(R.string.system_design_tabs_pivotal)
        6 -> tab.setText(R.string.system_design_tabs_info_cards)
        7 -> tab.setText(R.string.system_design_tabs_badges)
        8 -> tab.setText(R.string.system_design_tabs_quotes)
        9 -> tab.setText(R.string.system_design_tabs_alerts)
        10 -> tab.setText(R.string.system_design_tabs_typography)
        11 -> tab.setText(R.string.system_design_tabs_page_headers)
        else -> throw IllegalArgumentException("Unknown tab position: $position")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is set in onCreate, before the dialog is built, so the no-title full-screen theme
        // takes effect.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_NoTitleBar_Fullscreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = EasterEggSystemDesignBinding.inflate(layoutInflater, container, false)
        binding.setViewModel(viewModel)
        // Using the view lifecycle lets bound LiveData expressions update the layout without
        // updating it after the view is destroyed.
        binding.setLifecycleOwner(viewLifecycleOwner)
        // Any emission dismisses the dialog, whatever its value.
        viewModel.triggerData.observe(viewLifecycleOwner) { dismiss() }
        binding.pager.setAdapter(createAdapter())
        // attach must run after the adapter is set, because TabLayoutMediator throws if the pager
        // has no adapter.
        createTabMediator(binding.tabs, binding.pager).attach()

        return binding.root
    }

    companion object
}
