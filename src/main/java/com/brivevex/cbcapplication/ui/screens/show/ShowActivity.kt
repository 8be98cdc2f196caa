package com.brivevex.cbcapplication.ui.screens.show

import access.CallToActionBinder
import access.ContentAccessUtil
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import ca.cbc.android.cbctv.R
import com.google.android.gms.cast.framework.media.uicontroller.UIMediaController
import com.brivevex.cbcapplication.AccessibilityUtils
import com.lannovo.ui.component.ComponentContainer
import com.brivevex.cbcapplication.cast.AssetItemCastUIController
import com.brivevex.cbcapplication.cast.CbcCastActivityDelegate
import com.brivevex.cbcapplication.cast.CbcCastProvider
import com.brivevex.cbcapplication.ui.data.AssetItem
import com.brivevex.cbcapplication.ui.data.ShowCallToAction
import com.brivevex.cbcapplication.ui.data.ShowDetails
import com.brivevex.cbcapplication.ui.data.ShowSummary
import com.brivevex.cbcapplication.ui.data.Sponsor
import com.lannovo.ui.cast.CastHelper
import com.lannovo.ui.cast.CastQueueManager
import databinding.ShowBinding
import errors.ErrorType
import navigation.Router
import review.DialogHelper
import season.SeasonSelectorDialog
import show.AssetsAdapter
import show.ShowViewModel
import show.SponsorsAdapter
import state.AssetState
import util.ContentId
import util.ContextHelper
import util.DeviceUtil
import util.ImageLoader
import util.SeasonIdentifier
import util.ShowIdentifier
import javax.inject.Inject

/**
 * Screen for one show. It loads the show named in its intent each time it resumes and observes the
 * view model's LiveData to fill the header, season controls, assets, sponsors and call to action.
 * Before the player opens, each play tap goes through a content access check. Cast controls are
 * wired only when the cast delegate reports casting as enabled.
 */
class ShowActivity : AppCompatActivity() {

    /**
     * The factory lambda runs on first access, which happens after injection in onCreate, so
     * viewModelFactory is set by then.
     */
    private val viewModel by viewModels<ShowViewModel> {
        viewModelFactory
    }
    /**
     * Lazy so the injected castQueueManager and castProvider are read only after onCreate has
     * injected them. The first use is in setupCast.
     */
    private val castActivityDelegate by lazy { CbcCastActivityDelegate(this, castQueueManager, castProvider) }
    /**
     * onDestroy calls dispose on this, so the controller is created there even if
     * setupCastController never bound it.
     */
    private val uiMediaController by lazy { UIMediaController(this) }

    @Inject
    lateinit var viewModelFactory: ShowViewModel.Factory

    @Inject
    lateinit var castQueueManager: CastQueueManager

    @Inject
    lateinit var castProvider: CbcCastProvider

    @Inject
    lateinit var router: Router

    @Inject
    lateinit var contentAccessUtil: ContentAccessUtil

    @Inject
    lateinit var reviewManager: DialogHelper

    /**
     * Each sponsor tap is routed to handleUrlClick, which opens the sponsor's URL.
     */
    private val sponsorsAdapter by lazy {
        SponsorsAdapter(::handleUrlClick)
    }

    /**
     * Lazy because it needs the injected contentAccessUtil. It is first touched once show data
     * arrives, or by a cast status update, both after injection.
     */
    private val assetsAdapter by lazy {
        AssetsAdapter(::onAssetPlayClick, ::onAssetDetailClick, contentAccessUtil)
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before anything reads the @Inject fields or the lazy properties built from
        // them.
        ComponentContainer.getInstance().inject(this)

        if (!DeviceUtil.isTablet(this)) {
            // Phones are locked to portrait
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        // binding is assigned here, and every setup call below uses it, so this has to precede
        // them.
        binding = AccessibilityUtils.setContentView(this, ShowBinding.inflate(layoutInflater))

        // A fresh launch takes the season from the intent extra, which may be null. A restore puts
        // back both saved ids so updateAssets can tell whether the season changed.
        if (savedInstanceState == null) {
            viewModel.setSelectedSeasonId(intent.getStringExtra(EXTRA_SEASON_ID))
        } else {
            viewModel.setSelectedSeasonId(savedInstanceState.getString(KEY_SELECTED_SEASON_ID))
            viewModel.setPreviouslySelectedSeasonId(savedInstanceState.getString(KEY_PREVIOUSLY_SELECTED_SEASON_ID))
        }

        binding.expandButton.setOnClickListener(::toggleDescriptionClick)
        binding.seasonSelector.setOnClickListener(::onSeasonSelectorClick)
        binding.retryContainer.retryButton.setOnClickListener(::onRetryClick)

        setupToolbar()
        setupSponsors()

        setupCast()

        // Observers are registered last, once the binding, listeners and recycler layout exist.
        observeViewModel()
    }

    override fun onDestroy() {
        super.onDestroy()
        uiMediaController.dispose()
        // Closes any review dialog that onActivityResult may have shown.
        reviewManager.dismiss()
    }

    private lateinit var binding: ShowBinding

    override fun onPause() {
        super.onPause()
        castActivityDelegate.onPause()
    }

    override fun onResume() {
        super.onResume()
        castActivityDelegate.onResume()
        // Because loading happens here, the show is requested again on every resume, including the
        // return from the player, not only at creation.
        loadShowFromIntent()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Both ids are saved so the restore branch in onCreate can compare the current and
        // previous season.
        outState.putString(KEY_SELECTED_SEASON_ID, viewModel.selectedSeasonId)
        outState.putString(KEY_PREVIOUSLY_SELECTED_SEASON_ID, viewModel.previouslySelectedSeasonId)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful return from the player started by launchForResult, with non-null data,
        // is examined. The player's boolean extra decides whether the review prompt is shown.
        if (requestCode == RC_VIDEO_PLAYER &&
            resultCode == Activity.RESULT_OK &&
            data != null
        ) {
            if (data.getBooleanExtra("EXTRA_SHOULD_SHOW_DIALOG", false)) {
                reviewManager.show(this)
            }
        }
    }

    override fun onBackPressed() {
        // When no activity sits below this one in the task, home is started before finishing, so
        // back leads to the home screen rather than out of the task.
        if (isTaskRoot) {
            startActivity(router.homeIntent(this))
            finish()
        } else {
            super.onBackPressed()
        }
        // Runs on both branches, after finish or after the default back handling.
        CastHelper.onBackPressed()
    }

    private fun setupToolbar() {
        // Toolbar navigation goes through onBackPressed, so the task-root rule applies to it too.
        binding.toolbar.setNavigationOnClickListener(::handleNavigationClick)
        binding.toolbar.inflateMenu(R.menu.show_page)
        // The ?. call skips the listener if the inflated menu has no share item.
        binding.toolbar.menu.findItem(R.id.share)?.setOnMenuItemClickListener(::handleShareClick)
    }

    private fun setupCast() {
        // When cast is disabled, none of the delegate's toolbar, overlay or UI controller steps
        // run.
        if (castActivityDelegate.isCastEnabled()) {
            castActivityDelegate.onCreate(binding.toolbar)
            castActivityDelegate.inflateCastOverlay(binding.root)
            setupCastController()
        }
    }

    private fun setupSponsors() {
        binding.sponsors.sponsorsRecycler.apply {
            // The span count comes from resources, so it can differ per device configuration.
            layoutManager = GridLayoutManager(
                this@ShowActivity,
                resources.getInteger(R.integer.sponsors_recycler_span_count)
            )
        }
    }

    private fun observeViewModel() {
        viewModel.apply {
            // Each LiveData drives one method here. For example, the view model's shareText value
            // launches the share sheet through shareText below.
            assetState.observe(this@ShowActivity, ::updateState)
            showDetails.observe(this@ShowActivity, ::bindShowDetails)
            show.observe(this@ShowActivity, ::bindShow)
            callToActionVisible.observe(this@ShowActivity, ::setCallToActionVisible)
            shareText.observe(this@ShowActivity, this@ShowActivity::shareText)
        }
    }

    private fun handleNavigationClick(view: View) {
        onBackPressed()
    }

    private fun handleShareClick(menuItem: MenuItem): Boolean {
        // Only asks the view model. The text comes back through the shareText observer.
        viewModel.shareCurrentShow()
        return true
    }

    private fun onAssetDetailClick(assetItem: AssetItem) {
        startActivity(router.assetDetailIntent(this, assetItem.url()))
    }

    private fun handleUrlClick(sponsor: Sponsor) {
        openUrl(sponsor.url())
    }

    private fun openUrl(url: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    private fun onAssetPlayClick(assetItem: AssetItem) {
        // The player starts only from the callback that checkContentAccess invokes. What happens
        // when access is refused is left to that method.
        contentAccessUtil.checkContentAccess(assetItem.id(), this) {
            launchForResult(assetItem.url())
        }
    }

    private fun onCallToActionPlayClick(callToAction: ShowCallToAction) {
        contentAccessUtil.checkContentAccess(callToAction.id(), this) {
            launchForResult(callToAction.url())
        }
    }

    private fun launchForResult(url: String) {
        // The request code lets onActivityResult recognise the player's return.
        startActivityForResult(
            router.playerIntent(this, url, false, false, 0),
            RC_VIDEO_PLAYER
        )
    }

    private fun showSeasonSelector() {
        // The dialog gets no arguments here. The tag only names the fragment in the fragment
        // manager.
        SeasonSelectorDialog()
            .show(
                supportFragmentManager,
                "season_selector_dialog"
            )
    }

    private fun updateState(state: AssetState) {
        // Share is visible only in Loaded and the progress bar only in Loading. Any non-Error
        // state hides both error views, so a retry that moves to Loading clears the old error.
        binding.toolbar.menu.findItem(R.id.share)?.apply {
            isVisible = state == AssetState.Loaded
        }
        binding.progressBar.root.visibility = if (state == AssetState.Loading) {
            View.VISIBLE
        } else {
            View.GONE
        }
        when (state) {
            is AssetState.Error -> {
                showError(state)
            }
            else -> {
                hideErrors()
            }
        }
    }

    private fun showError(error: AssetState.Error) {
        // Both views are cleared first, so only one error is ever visible. GEOBLOCK gets its
        // dedicated view, and every other ErrorType uses the generic container.
        hideErrors()
        when (error.errorType) {
            ErrorType.GEOBLOCK -> {
                binding.geoblockError.setErrorType(ErrorType.GEOBLOCK)
                binding.geoblockError.visibility = View.VISIBLE
            }
            else -> {
                binding.genericErrorContainer.visibility = View.VISIBLE
            }
        }
    }

    private fun bindShow(show: ShowSummary?) {
        // A null show blanks the title, image URL and description and empties the asset list, so
        // no old values remain.
        val title = show?.title().orEmpty()

        ImageLoader.load(
            binding.image,
            show?.imageUrl().orEmpty(),
            ContextHelper.requestManager(this@ShowActivity)
        )

        // The same title fills the selector button and the single-season label. bindShowDetails
        // decides which of the two is visible.
        binding.seasonSelector.text = title
        binding.seasonTitle.text = title
        binding.description.text = show?.description().orEmpty()
        updateAssets(show?.assets().orEmpty())
    }

    private fun bindShowDetails(showDetails: ShowDetails) {
        setupSummaryInfo(showDetails)

        CallToActionBinder.bind(
            binding.callToAction,
            showDetails.callToAction(),
            contentAccessUtil,
            ::onCallToActionPlayClick
        )

        setupSynopsisLink(showDetails)

        sponsorsAdapter.update(showDetails.sponsors())

        // With an empty sponsor list the whole section is hidden. The adapter is attached only
        // once, and later calls only update its items.
        binding.sponsors.apply {
            root.visibility =
                if (showDetails.sponsors().isEmpty()) View.GONE else View.VISIBLE
            sponsorsTitle.text = showDetails.sponsorsTitle()

            if (sponsorsRecycler.adapter == null) {
                sponsorsRecycler.adapter = sponsorsAdapter
            }
        }

        // The container shows for one or more seasons, the selector button only for two or more,
        // and the plain title only for exactly one. For example, 3 seasons show the container and
        // selector and hide the title, while 0 seasons hide the container.
        binding.seasonSelectorContainer.visibility = if (showDetails.seasons().isNotEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }

        binding.seasonSelector.visibility = if (showDetails.seasons().size > 1) {
            View.VISIBLE
        } else {
            View.GONE
        }

        binding.seasonTitle.visibility = if (showDetails.seasons().size == 1) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun setupSummaryInfo(showDetails: ShowDetails) {
        binding.toolbar.title = showDetails.title()
        binding.description.apply {
            // post defers the check until the view has been laid out. A TextView reports lineCount
            // 0 until it has a layout, so checking immediately would hide the button.
            post {
                updateExpandButton()
            }
        }
    }

    private fun setupSynopsisLink(showDetails: ShowDetails) {
        val link = showDetails.link()
        binding.link.apply {
            // The click listener is set even when there is no link. openSynopsisLink does nothing
            // when the link or its url is null.
            root.visibility = if (link != null) View.VISIBLE else View.GONE
            linkText.text = link?.text().orEmpty()
            root.setOnClickListener { openSynopsisLink(showDetails) }
        }
    }

    private fun openSynopsisLink(showDetails: ShowDetails) {
        showDetails.link()?.url()?.let(::openUrl)
    }

    private fun updateAssets(assetList: List<AssetItem>) {
        // Items are updated on every emission. The adapter is assigned again only on first bind or
        // when the selected season differs from the previous one.
        assetsAdapter.updateItems(assetList)
        if (binding.assetsRecycler.adapter == null ||
            viewModel.selectedSeasonId != viewModel.previouslySelectedSeasonId
        ) {
            binding.assetsRecycler.adapter = assetsAdapter
        }
    }

    private fun setCallToActionVisible(visible: Boolean) {
        binding.callToAction.root.visibility = if (visible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun shareText(text: String) {
        // The text goes out as a plain-text ACTION_SEND intent, started directly without a
        // chooser.
        val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, text)
            type = "text/plain"
        }
        startActivity(shareIntent)
    }

    private fun hideErrors() {
        binding.genericErrorContainer.visibility = View.GONE
        binding.geoblockError.visibility = View.GONE
    }

    private fun updateExpandButton() {
        // The button shows only when the text needs more lines than the collapsed limit. For
        // example, with a limit of 3, a 5-line description shows it and a 2-line description hides
        // it.
        if (binding.description.lineCount > collapsedLineCount) {
            binding.expandCollapseButton.visibility = View.VISIBLE
        } else {
            binding.expandCollapseButton.visibility = View.GONE
        }
    }

    private fun toggleDescriptionClick(view: View) {
        toggleDescriptionExpanded()
    }

    private fun toggleDescriptionExpanded() {
        // The current state is read from maxLines. At the collapsed count, the description expands
        // and the arrow rotates to 180° over 500 ms. Any other value collapses it and rotates the
        // arrow back to 0°.
        if (binding.description.maxLines == collapsedLineCount) {
            binding.expandCollapseButton.animate().rotation(180f).setDuration(500L)
            binding.description.maxLines =
                resources.getInteger(R.integer.num_lines_expandable_textview_expanded)
        } else {
            binding.expandCollapseButton.animate().rotation(0f).setDuration(500L)
            binding.description.maxLines = collapsedLineCount
        }
    }

    /**
     * Read from resources on each access rather than cached.
     */
    private val collapsedLineCount: Int
        get() = resources.getInteger(R.integer.num_lines_expandable_textview)

    private fun loadShowFromIntent() {
        // Without a show id nothing is loaded. The retry button reuses this same path.
        intent.getStringExtra(EXTRA_SHOW_ID)?.let {
            viewModel.loadShow(it)
        }
    }

    private fun onSeasonSelectorClick(view: View) {
        showSeasonSelector()
    }

    private fun onRetryClick(view: View) {
        loadShowFromIntent()
    }

    private fun setupCastController() {
        val castUIController = AssetItemCastUIController(
            castProvider,
            object : AssetItemCastUIController.CastUICallback {
                // Each cast status update is sent to both the view model and the assets adapter.
                override fun onCastStatusUpdate(status: String?) {
                    viewModel.updateCastStatus(status)
                    assetsAdapter.updateCastStatus(status)
                }
            }
        )
        uiMediaController.bindViewToUIController(binding.root, castUIController)
    }

    companion object {
        /**
         * Compared against requestCode in onActivityResult.
         */
        private const val RC_VIDEO_PLAYER = 1
        private const val KEY_SELECTED_SEASON_ID = "selected_season_id"
        private const val KEY_PREVIOUSLY_SELECTED_SEASON_ID = "previously_selected_season_id"
        private const val EXTRA_SHOW_ID = "show_id"
        private const val EXTRA_SEASON_ID = "season_id"

        /**
         * Parses the id. A show identifier fills only the show extra. A season identifier fills
         * both, so onCreate preselects that season. Any other result stores the raw id as the show
         * id, so loadShowFromIntent still has a value to load.
         */
        fun createIntent(context: Context, id: String): Intent =
            Intent(context, ShowActivity::class.java).apply {
                when (val contentId = ContentId.parse(id)) {
                    is ShowIdentifier -> putExtra(EXTRA_SHOW_ID, contentId.showId)
                    is SeasonIdentifier -> {
                        putExtra(EXTRA_SHOW_ID, contentId.showId)
                        putExtra(EXTRA_SEASON_ID, contentId.seasonId)
                    }
                    else -> {
                        putExtra(EXTRA_SHOW_ID, id)
                    }
                }
            }
    }
}
