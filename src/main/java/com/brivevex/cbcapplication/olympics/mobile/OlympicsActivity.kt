/*
 * Hosts a page built from one metadata model: a hero header, a horizontal shelf, a calendar strip
 * tied to a date pager, and a sport filter that opens as a popup on tablets or a dialog on phones.
 * onCreate injects dependencies, reads the page type from the intent, restores the chosen sport,
 * wires the views and subscribes to view-model LiveData, which then drives each bind method. Pager
 * page changes update the calendar, and calendar taps move the pager. Hero and shelf taps select
 * an event in the view model, whose stream and countdown emissions show a spinner and start
 * playback.
 */
package com.brivevex.cbcapplication.olympics.mobile

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ca.cbc.android.cbctv.R
import calendar.CalendarAdapter
import com.google.android.material.button.MaterialButton
import com.brivevex.cbcapi.models.ContentTagBadgeBinding
import com.brivevex.cbcapi.models.OlympicSport
import com.brivevex.cbcapi.models.ShelfItem
import com.lannovo.ui.component.ComponentContainer
import com.brivevex.cbcapplication.cast.CbcCastActivityDelegate
import com.brivevex.cbcapplication.cast.CbcCastProvider
import com.brivevex.cbcapplication.olympics.util.DateFormatter
import com.brivevex.cbcapplication.olympics.util.OlympicsType
import com.lannovo.live.livetv.LiveCountdownActivity
import com.lannovo.ui.cast.CastHelper
import com.lannovo.ui.cast.CastQueueManager
import databinding.FilterPopupBinding
import databinding.OlympicsBinding
import decoration.SpacingItemDecoration
import extensions.doOnPageChanged
import extensions.dp
import extensions.isTablet
import extensions.loadImage
import extensions.readString
import happeningnow.HappeningNowAdapter
import java.time.Instant
import javax.inject.Inject
import live.LiveItem
import live.LiveSource
import metadata.PageViewModel
import navigation.Router
import schedule.DatePagerAdapter
import schedule.SportFilterDialog
import sportfilter.SportFilterAdapter
import state.AssetState
import viewmodel.OlympicsViewModel

class OlympicsActivity : AppCompatActivity() {
    //region Properties
    @Inject
    lateinit var viewModelFactory: OlympicsViewModel.Factory

    @Inject
    lateinit var castQueueManager: CastQueueManager

    @Inject
    lateinit var castProvider: CbcCastProvider

    @Inject
    lateinit var router: Router

    /**
     * Assigned in setupCast during onCreate, so onResume and onPause can rely on it; it is created
     * even when casting is disabled.
     */
    lateinit var castActivityDelegate: CbcCastActivityDelegate

    private val viewModel by viewModels<OlympicsViewModel> { viewModelFactory }

    /**
     * True only on a fresh launch; bindMetadata uses it to move the pager to the current date
     * once, then clears it, so later refreshes keep the user's page.
     */
    private var firstLoad = true

    private lateinit var binding: OlympicsBinding
    private lateinit var filterPopup: PopupWindow

    /**
     * Null until the first dates are bound; helpers that need a date index return early while it
     * is null.
     */
    private var pagerAdapter: DatePagerAdapter? = null
    private var sportFilterAdapter: SportFilterAdapter? = null
    private lateinit var happeningNowAdapter: HappeningNowAdapter
    private lateinit var calendarAdapter: CalendarAdapter

    //endregion

    //region Lifecycle

    override fun onResume() {
        super.onResume()
        castActivityDelegate.onResume()
        // Runs on every resume, including the first one right after onCreate.
        refresh()
    }

    override fun onPause() {
        super.onPause()
        castActivityDelegate.onPause()
    }

    override fun onBackPressed() {
        // When nothing sits below this activity in its task, back starts the router's root intent
        // and finishes this screen; the cast session flags are reset in both branches.
        if (isTaskRoot) {
            startActivity(router.getIntentForRoot(this))
            finish()
        } else {
            super.onBackPressed()
        }
        CastHelper.resetSessionFlags()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The selected sport id is the only UI state saved; onCreate hands it back to
        // restoreSelectedSport on recreation.
        outState.putString(KEY_SELECTED_SPORT, viewModel.getSelectedSportId())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection comes first because the lazy viewModels delegate reads viewModelFactory, and
        // the setup below touches viewModel.
        ComponentContainer.getInstance().inject(this)
        val isTablet = isTablet()
        if (!isTablet) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        binding = OlympicsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        firstLoad = savedInstanceState == null

        if (savedInstanceState != null) {
            val selectedSport =
                savedInstanceState.readString(KEY_SELECTED_SPORT)
            viewModel.restoreSelectedSport(selectedSport)
        }

        // The extra is required: createIntent puts it, and without it this non-null cast throws.
        val olympicsType = intent.getSerializableExtra(KEY_OLYMPICS_TYPE) as OlympicsType
        viewModel.setOlympicsType(olympicsType)

        binding.toolbar.setNavigationOnClickListener { onBackPressed() }

        binding.refreshBar.refreshButton.setOnClickListener { refresh() }

        setupCast()
        setupHappeningNow()
        setupSportFilter()
        setupCalendar()
        observeViewModel()
        // Metadata is fetched only on a fresh start; after recreation the viewModels delegate
        // returns the same view model instance.
        if (savedInstanceState == null) {
            viewModel.fetchMetadata()
        }
    }
    //endregion

    //region Helpers
    private fun updateProgressVisibility(states: List<AssetState>) {
        // The bar shows while either the metadata or the shelf state equals Loading.
        val hasLoading = AssetState.Loading in states
        binding.progressBar.root.visibility = if (hasLoading) View.VISIBLE else View.GONE
    }

    private fun setupCast() {
        castActivityDelegate = CbcCastActivityDelegate(
            this,
            castQueueManager,
            castProvider
        )
        // With casting disabled the delegate still exists for the lifecycle calls, but no toolbar
        // control or overlay is added.
        if (!castActivityDelegate.isCastEnabled) {
            return
        }
        castActivityDelegate.onCreate(binding.toolbar)

        castActivityDelegate.inflateCastOverlay(binding.root)
    }

    private fun onHeroPlayClick(metaData: PageViewModel, view: View) {
        // Uses the same view-model call as a shelf item tap, passing the hero's current event id.
        viewModel.updateEventSelection(metaData.currentEventId)
    }

    private fun setupHappeningNow() {
        happeningNowAdapter = HappeningNowAdapter(::onHappeningNowShelfItemClick)
        binding.happeningNow.happeningNowRecycler.run {
            adapter = happeningNowAdapter
            layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            addItemDecoration(
                SpacingItemDecoration(
                    resources.getDimensionPixelSize(
                        R.dimen.olympic_happening_now_item_spacing
                    ),
                    0,
                    false,
                    1
                )
            )
        }

        // The error view itself is shown and hidden by bindHappeningNowState.
        binding.happeningNow.happeningNowErrorView.retryButton.setOnClickListener(::onRetryClick)

    }

    private fun onRetryClick(view: View) {
        viewModel.retryShelfContent()
    }

    private fun setupCalendar() {
        calendarAdapter = CalendarAdapter(::onCalendarDateClick, false)
        // No adapter is attached here; bindMetadata attaches calendarAdapter after loading the
        // first dates into it.
        binding.calendar.recycler.run {
            layoutManager = LinearLayoutManager(
                context, LinearLayoutManager.HORIZONTAL, false
            )
            addItemDecoration(
                SpacingItemDecoration(
                    resources.getDimensionPixelSize(
                        R.dimen.olympic_date_card_spacing
                    ),
                    0,
                    false,
                    1
                )
            )
        }

    }

    private fun setupSportFilter() {
        val isTablet = isTablet()
        if (isTablet) {
            val popupBinding = FilterPopupBinding.inflate(
                LayoutInflater.from(this)
            )

            val width = resources.getDimension(R.dimen.olympic_sport_filter_popup_width).toInt()
            // The height scales with the smallest screen width: a smallestScreenWidthDp of 600
            // gives 0.64 × 600.dp, truncated by toInt.
            val halfScreen = (resources.configuration.smallestScreenWidthDp.dp * 0.64).toInt()

            filterPopup = PopupWindow(
                popupBinding.root, width, halfScreen, true
            ).apply {
                elevation = 8.dp.toFloat()
            }

            // filterPopup and this adapter are created only in this branch, so onSportClick, which
            // dismisses filterPopup, is reachable only from the tablet popup.
            sportFilterAdapter = SportFilterAdapter(
                ::onSportClick, false
            )

            binding.calendar.sportButton.setOnClickListener {
                onFilterButtonClick(
                    popupBinding, this, binding.calendar.sportButton, it
                )
            }
        } else {
            binding.calendar.sportButton.setOnClickListener(::onSportFilterClick)
        }
    }

    private fun onFilterButtonClick(
        popupBinding: FilterPopupBinding,
        activity: OlympicsActivity,
        sportButton: MaterialButton,
        view: View
    ) {
        // The adapter is attached on each click, and then the popup drops down anchored under the
        // sport button.
        popupBinding.recycler.adapter = sportFilterAdapter
        filterPopup.showAsDropDown(sportButton)
    }

    //endregion

    //region Observers
    private fun observeViewModel() {
        viewModel.metadataError.observe(this, ::bindMetadataError)

        viewModel.shelfContentState.observe(this, ::bindHappeningNowState)

        viewModel.requestStreamState.observe(this, ::bindRequestStreamState)

        viewModel.currentSport.observe(this, ::bindSportName)

        viewModel.sportIcon.observe(this, ::bindSportIcon)

        viewModel.dates.observe(this, ::bindCalendarDates)

        viewModel.countdownDialogData.observe(this, ::showCountdownDialog)

        viewModel.openEventCountdown.observe(this, ::openLiveCountdown)

        // bindHappeningNow re-applies the current shelf state, because the section's visibility
        // depends on how many items the adapter holds.
        viewModel.shelfContent.observe(this, ::bindHappeningNow)

        viewModel.metadata.observe(this, ::bindMetadata)

        // CombinedStates waits for both sources, so the progress bar keeps its layout visibility
        // until metadataError and shelfContentState have each emitted.
        CombinedStates(
            viewModel.metadataError,
            viewModel.shelfContentState
        ).observe(this, ::updateProgressVisibility)

    }

    private fun bindMetadata(metaData: PageViewModel) {
        binding.toolbar.title = metaData.title

        // One timestamp serves both the hero and the pager sync, so both judge the same moment.
        val currentTime = Instant.now()
        bindHeroHeader(currentTime, metaData)

        // This is null on phones, so only the tablet popup list receives the sports.
        sportFilterAdapter?.update(metaData.sports, viewModel.getSelectedSportId())

        calendarAdapter.update(metaData.dates)

        binding.calendar.recycler.run {
            // The calendar adapter is attached only once, and by then it already holds the dates.
            if (adapter == null) {
                this.adapter = calendarAdapter
            }
        }
        bindDates(metaData.dates)


        if (firstLoad) {
            syncPagerToDate(currentTime, metaData)
            firstLoad = false
        }
    }

    private fun bindMetadataError(metaDataError: AssetState) {
        // Loading and Loaded both hide the error container; only Error shows it.
        binding.metadataErrorContainer.visibility = if (metaDataError is AssetState.Error) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun bindHeroHeader(today: Instant, metaData: PageViewModel) {
        val leftHeaderImageUrl = metaData.leftHeaderImage
        val rightHeaderImageUrl = metaData.rightHeaderImage
        // The live state decides the click, title, badge and play button: when the hero is not
        // live, it is not clickable, and the title is emptied and hidden.
        val isLive = metaData.isHeroLive(today)
        val heroImageUrl = metaData.getHeroImage(today)
        val title = metaData.heroTitle
        with(binding.hero) {
            leftHeaderImage.loadImage(leftHeaderImageUrl, 0, false)
            rightHeaderImage.loadImage(rightHeaderImageUrl, 0, false)

            if (isLive) {
                heroImage.setOnClickListener {
                    onHeroPlayClick(
                        metaData, it
                    )
                }
            } else {
                // Clearing the listener alone leaves the view clickable, because setting a
                // listener earlier made it clickable, so clickability is reset explicitly.
                heroImage.setOnClickListener(null)
                heroImage.isClickable = false
            }
            heroImage.loadImage(heroImageUrl, 0, false)

            heroTitle.text = if (isLive) {
                title
            } else {
                ""
            }

            liveBadge.visibility = if (isLive) View.VISIBLE else View.GONE
            playButton.visibility = if (isLive) View.VISIBLE else View.GONE
            heroTitle.visibility = if (isLive) View.VISIBLE else View.GONE
        }
    }

    private fun bindDates(content: List<Instant>) {
        val adapter = pagerAdapter
        // List equality is element-wise, so an unchanged date list keeps the current adapter; any
        // difference builds a new DatePagerAdapter.
        if (adapter != null && content == adapter.dates) return
        pagerAdapter = DatePagerAdapter(
            supportFragmentManager, lifecycle, content
        )

        binding.datePager.run {
            this.adapter = pagerAdapter


            // Registered on the first build only (the local adapter, the previous one, is null then):
            // the callback reads pagerAdapter each time, so rebuilds reuse it.
            if (adapter == null) doOnPageChanged { _, scrolling -> updateCalendarSelection(scrolling) }

            // Nested scrolling is switched off on the pager's first RecyclerView child; if the
            // pager has none, nothing changes.
            val recycler = children.firstOrNull { it is RecyclerView } as? RecyclerView

            recycler?.isNestedScrollingEnabled = false
        }

    }

    private fun bindHappeningNowState(assetState: AssetState) {
        val itemCount = happeningNowAdapter.itemCount
        binding.happeningNow.run {
            happeningNowRecycler.visibility = if (assetState is AssetState.Error) {
                View.GONE
            } else {
                View.VISIBLE
            }

            happeningNowErrorView.root.visibility = if (assetState is AssetState.Error) {
                View.VISIBLE
            } else {
                View.GONE
            }

            // Loaded with 0 items hides the whole section, and Loaded with any items shows it;
            // Error empties the adapter and shows the section with its error view; Loading leaves
            // the section's visibility unchanged.
            if (assetState == AssetState.Loaded) {
                root.visibility = when (itemCount) {
                    0 -> View.GONE
                    else -> View.VISIBLE
                }
            } else if (assetState is AssetState.Error) {
                happeningNowAdapter.clear()
                root.visibility = View.VISIBLE
            }
        }
    }

    private fun bindHappeningNow(items: ContentTagBadgeBinding) {
        happeningNowAdapter.update(items.items)

        // Before the state has emitted, its value is null and nothing is re-applied.
        viewModel.shelfContentState.value?.let(::bindHappeningNowState)
    }

    private fun openLiveCountdown(item: LiveItem) {
        startActivity(LiveCountdownActivity.newIntent(this, item))
        hideProgressDelayed()
    }

    private fun showCountdownDialog(data: Pair<LiveItem, LiveSource>) {
        val item = data.first

        // The item, its live source and a countdown intent are passed to LiveItem.play.
        item.play(this, data.second, false, LiveCountdownActivity.newIntent(this, item))
        hideProgressDelayed()
    }

    private fun bindSportIcon(icon: Bitmap?) {
        val image = icon?.let {
            BitmapDrawable(resources, it)
        }?.apply {
            // setCompoundDrawables draws with the drawable's own bounds, so they must be set; a
            // null icon leaves no start drawable.
            setBounds(0, 0, 24.dp, 24.dp)
            setColorFilter(
                ContextCompat.getColor(this@OlympicsActivity, R.color.black),
                PorterDuff.Mode.SRC_ATOP
            )
        }

        with(binding.calendar.sportButton) {
            // Index 2 is the right drawable, kept so that only the start icon changes.
            val endIcon = compoundDrawables[2]
            setCompoundDrawables(image, null, endIcon, null)
        }
    }

    private fun bindCalendarDates(dates: List<Instant>) {
        calendarAdapter.updateActiveDates(dates)
    }

    private fun bindSportName(sport: OlympicSport) {
        binding.calendar.sportButton.text = sport.name
    }

    private fun bindRequestStreamState(requestStreamState: AssetState) {
        // Loaded changes nothing here, and hideProgressDelayed hides the spinner after playback or
        // the countdown screen starts; Error hides it at once and shows a toast.
        if (requestStreamState == AssetState.Loading) {
            binding.requestStreamProgressBar.root.visibility = View.VISIBLE
        } else if (requestStreamState is AssetState.Error) {
            binding.requestStreamProgressBar.root.visibility = View.GONE

            Toast.makeText(this, R.string.failed_to_load_event, Toast.LENGTH_SHORT).show()
        }
    }

    private fun hideProgressDelayed() {
        // The spinner is hidden 3000 ms later through the root view's queue, whatever the request
        // state is by then.
        binding.root.postDelayed(
            {
                hideRequestStreamProgress()
            }, 3000
        )
    }

    private fun hideRequestStreamProgress() {
        binding.requestStreamProgressBar.root.visibility = View.GONE
    }
    //endregion

    //region listeners

    private fun onSportClick(sport: OlympicSport) {
        viewModel.updateSportsSelection(sport)
        filterPopup.dismiss()
    }

    private fun onSportFilterClick(view: View) {
        SportFilterDialog().show(supportFragmentManager, "sport_filter_dialog")
    }

    private fun onHappeningNowShelfItemClick(item: ShelfItem) {
        viewModel.updateEventSelection(item.id)
    }

    private fun onCalendarDateClick(today: Instant) {
        scrollToDate(today)
    }
    //endregion

    //region calendar helpers
    private fun scrollCalendarToSelection() {
        val center = calendarAdapter.getCenterPosition()
        binding.calendar.recycler.scrollToPosition(center)
    }

    private fun syncPagerToDate(today: Instant, metaData: PageViewModel) {
        val dates = pagerAdapter ?: return
        val pager = binding.datePager
        when {
            // If the metadata places today in the selected date, the pager jumps to today's page;
            // if today is past, it jumps to the last page; otherwise it stays where it is. The
            // calendar scrolls in every case.
            metaData.isInSelectedDate(today) -> pager.setCurrentItem(
                dates.getDateIndex(today), false
            )

            metaData.isPast(today) -> pager.setCurrentItem(
                dates.itemCount - 1, false
            )
        }
        scrollCalendarToSelection()
    }

    private fun updateCalendarSelection(scrolling: Boolean) {
        val dates = pagerAdapter ?: return
        // The date is read from the pager's current page, so the calendar highlight and the date
        // text follow the pager.
        val currentDate = dates.getDate(
            binding.datePager.currentItem
        )
        calendarAdapter.updateSelection(currentDate)
        binding.calendar.dateText.text = DateFormatter.getDateText(currentDate)
        if (scrolling) {
            scrollCalendarToSelection()
        }
    }
    //endregion

    //region calendar actions
    private fun scrollToDate(today: Instant) {
        // Does nothing until the first metadata has created pagerAdapter; otherwise the pager
        // jumps to the tapped date's page without animation.
        val dates = pagerAdapter ?: return
        binding.datePager.setCurrentItem(
            dates.getDateIndex(today), false
        )
    }
    //endregion

    //region misc
    private fun refresh() {
        viewModel.refresh()
    }
    //endregion

    companion object {
        private const val KEY_OLYMPICS_TYPE = "olympics_type"
        private const val KEY_SELECTED_SPORT = "selected_sport_id"

        /**
         * The only shown way to set KEY_OLYMPICS_TYPE, which onCreate requires.
         */
        fun createIntent(context: Context, olympicsType: OlympicsType): Intent {
            val intent = Intent(context, OlympicsActivity::class.java)
            intent.putExtra(KEY_OLYMPICS_TYPE, olympicsType)
            return intent
        }
    }
}
