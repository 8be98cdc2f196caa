/*
 * Shows the detail screen for one asset whose id comes from the launching intent. onCreate injects
 * dependencies, wires the toolbar, share menu, retry button and cast delegate, and registers
 * observers; onResume then loads the asset each time the screen comes back. The state observer
 * switches between the progress bar, the error views and the content. The asset observer fills the
 * views through bindAsset, which also applies the lock overlay, sets up the cast UI and may show
 * the review dialog. Tapping the image runs an access check before routing, and an OK result from
 * that route can also show the review dialog.
 */
package com.brivevex.cbcapplication.ui.screens.asset

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.Toast
import android.widget.Toast.LENGTH_SHORT
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import asset.AccessState
import asset.Asset
import page.PageItem
import ca.cbc.android.cbctv.R
import state.AssetState
import com.google.android.gms.cast.framework.media.uicontroller.UIMediaController
import com.brivevex.cbcapi.asset.AssetId
import com.brivevex.cbcapplication.AccessibilityUtils
import com.lannovo.ui.component.ComponentContainer
import com.brivevex.cbcapplication.cast.AssetCastUIController
import com.brivevex.cbcapplication.cast.CbcCastActivityDelegate
import com.brivevex.cbcapplication.cast.CbcCastProvider
import com.lannovo.ui.cast.CastHelper
import com.lannovo.ui.cast.CastQueueManager
import viewmodel.AssetViewModel
import accessibility.Accessibility
import review.DialogHelper
import errors.ErrorType
import javax.inject.Inject
import util.ContextHelper
import util.ImageLoader
import util.ProgressBarHelper
import access.ContentAccessUtil
import navigation.Router
import y9.ActivityAssetBinding

class AssetActivity : AppCompatActivity() {
    @Inject
    lateinit var reviewManager: DialogHelper

    @Inject
    lateinit var castQueueManager: CastQueueManager

    @Inject
    lateinit var castProvider: CbcCastProvider

    lateinit var uiMediaController: UIMediaController

    @Inject
    lateinit var router: Router

    @Inject
    lateinit var contentAccessUtil: ContentAccessUtil

    /**
     * Built on first use, after onCreate has injected dependencies. ViewModelProvider keeps the
     * instance in this activity's ViewModelStore, so a configuration change gets the same view
     * model back.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, ViewModelFactory(this)).get(
            AssetViewModel::class.java)
    }

    private lateinit var binding: ActivityAssetBinding

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come first, because the cast delegate below is built from the injected
        // castQueueManager and castProvider.
        ComponentContainer.getInstance().inject(this)
        // Phones are locked to portrait, while tablets keep whatever orientation the system
        // chooses.
        if (!resources.getBoolean(R.bool.is_tablet)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        }
        binding = AccessibilityUtils.attachBinding(this, ActivityAssetBinding.inflate(layoutInflater))
        uiMediaController = UIMediaController(this)
        // The delegate is created even when casting is disabled. onPause, onResume and bindAsset
        // read this lateinit field, so it must be set before any of them run.
        castActivityDelegate = CbcCastActivityDelegate(this,
            castQueueManager,
            castProvider)
        if (castActivityDelegate.isCastEnabled()) {
            castActivityDelegate.onCreate(binding.toolbar)
            castActivityDelegate.inflateCastOverlay(binding.assetRoot)
        }
        binding.toolbar.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onBackPressed()
            }
        })
        binding.toolbar.inflateMenu(R.menu.menu)
        val shareMenuItem = binding.toolbar.getMenu()
            .findItem(R.id.menu_share)
        // findItem can return null, hence the safe call. bindAsset later shows or hides this same
        // item from the asset's share flag.
        shareMenuItem?.setOnMenuItemClickListener(object : MenuItem.OnMenuItemClickListener {
            override fun onMenuItemClick(item: MenuItem): Boolean {
                viewModel!!.requestShare()
                return true
            }
        })
        // Retry reloads with the same id from the intent. The result arrives through the observers
        // registered in observeViewModel.
        binding.genericError.retryButton.setOnClickListener(object : View.OnClickListener {
            public override fun onClick(v: android.view.View) {
                viewModel!!.loadAsset(assetIdIntent())
            }
        })
        // Observers are registered once here. The actual load starts in onResume.
        observeViewModel()
    }

    override fun onDestroy() {
        super.onDestroy()
        uiMediaController.dispose()
        reviewManager.dismiss()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Any back navigation, including the toolbar's navigation button, also ends the current
        // cast session.
        CastHelper.session.end()
    }

    override fun onPause() {
        super.onPause()
        castActivityDelegate.onPause()
    }

    override fun onResume() {
        super.onResume()
        castActivityDelegate.onResume()
        // The asset is reloaded on every resume, so returning from the routed screen or from the
        // background refreshes progress and lock state.
        viewModel!!.loadAsset(assetIdIntent())
    }

    lateinit var castActivityDelegate: CbcCastActivityDelegate

    private fun bindAsset(asset: Asset) {
        val shareMenuItem = binding.toolbar.getMenu()
            .findItem(R.id.menu_share)
        // A null share flag counts as false and hides the item.
        shareMenuItem.isVisible = asset.shareEnabled() ?: false

        binding.toolbar.setTitle(asset.title())
        binding.title.setText(asset.title())
        AccessibilityUtils.setTextOrHide(binding.description, asset.description())

        binding.subtitle.setText(asset.subtitle())
        AccessibilityUtils.setTextOrHide(binding.banner, asset.bannerText(this))
        // The banner's content description is only replaced when setTextOrHide left real text in
        // it.
        val bannerContentDescription = AccessibilityUtils.textOrNull(binding.banner.getText())
        if (bannerContentDescription != null) {
            binding.banner.setContentDescription(Accessibility.label(bannerContentDescription))
        }

        val ratingAndDuration = asset.ratingAndDuration(this)
        AccessibilityUtils.setTextOrHide(binding.ratingAndDuration, ratingAndDuration)
        binding.ratingAndDuration.setContentDescription(Accessibility.ratingLabel(asset.rating(),
            asset.duration(),
            this))

        val cast = asset.castNames()
        AccessibilityUtils.setTextOrHide(binding.cast, cast, binding.castContainer)
        val directors = asset.directors()
        AccessibilityUtils.setTextOrHide(binding.director, directors, binding.directorContainer)
        val creators = asset.creators()
        AccessibilityUtils.setTextOrHide(binding.creator, creators, binding.creatorContainer)
        // The credits block is shown if at least one of cast, directors or creators has non-blank
        // text. For example, blank cast, directors "A" and null creators gives VISIBLE, while all
        // three blank or null gives GONE.
        val castVisibility = if (!cast.isNullOrBlank() || !directors.isNullOrBlank() || !creators.isNullOrBlank()) View.VISIBLE else View.GONE
        binding.creditsContainer.visibility = castVisibility

        AccessibilityUtils.setTextOrHide(binding.shoulderLink.shoulderLinkTitle,
            asset.shoulderLink()?.title(),
            binding.shoulderLink.root)

        binding.bindContentTag(asset)
        val shoulderLink = asset.shoulderLink()
        // The click listener is attached only when the shoulder link has a url. The url opens
        // through a generic ACTION_VIEW intent.
        shoulderLink?.url()?.let { url ->
            binding.shoulderLink.root.setOnClickListener(object : View.OnClickListener {
                public override fun onClick(v: View?) {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                }
            })
        }

        binding.bindLockState(asset)

        asset.image()?.also { image ->
            image.urlFor(ContextHelper.resolution(this))?.also {
                ImageLoader.load(binding.image, it)
            }
        }
        // The route is started only from checkAccess's callback, so the access check always comes
        // before playback navigation.
        binding.image.setOnClickListener {
            contentAccessUtil.checkAccess(asset.id(), this@AssetActivity) { startRouteForResult(asset.route()) }
        }

        val pageItem = asset.pageItem()
        // The cast UI is bound only for unlocked assets, with casting enabled and a page item
        // present.
        if (contentAccessUtil.accessState(asset.id()) == AccessState.UNLOCKED && castActivityDelegate.isCastEnabled() && pageItem != null) {
            setupCastUi(pageItem)
        }

        ProgressBarHelper.setProgress(binding.watchProgress, asset.progress())
        // This depends on bindLockState having just run: when lock text is visible, the progress
        // bar is hidden.
        binding.watchProgress.visibility = if (binding.contentLockText.visibility == VISIBLE) GONE else VISIBLE

        // This is checked on each bind, so every asset emission re-evaluates the intent flag.
        showReviewIfRequested()
    }

    /**
     * While casting, the image is disabled and the play icon is swapped for the cast device name.
     * When casting stops, both are restored.
     */
    private fun setupCastUi(pageItem: PageItem) {
        uiMediaController.bindViewToUIController(binding.castingText,
            AssetCastUIController(pageItem, castProvider, object : AssetCastUIController.CastUICallback {
                override fun onCastStatusUpdate(isCasting: Boolean) {
                    binding.image.setEnabled(!isCasting)
                    if (isCasting) {
                        binding.playIcon.setVisibility(View.GONE)
                        binding.castingText.visibility = View.VISIBLE
                        binding.castingText.text = CastHelper.deviceName(this@AssetActivity)
                    } else {
                        binding.playIcon.setVisibility(View.VISIBLE)
                        binding.castingText.visibility = View.GONE
                    }
                }
            }))
    }

    /**
     * The flag is written by createIntent and defaults to false when it is absent.
     */
    private fun showReviewIfRequested() {
        if (getIntent().getBooleanExtra(EXTRA_SHOW_REVIEW_DIALOG, false)) {
            reviewManager.show(this)
        }
    }

    /**
     * Both error views are reset first, then one is chosen by type. GEOBLOCK shows the fullscreen
     * error. POPUP only shows a toast, leaving the container visible but with no view inside. Any
     * other type shows the generic error with its retry button.
     */
    private fun showError(errorType: ErrorType) {
        binding.errorContainer.setVisibility(View.VISIBLE)
        binding.fullscreenError.setVisibility(View.GONE)
        binding.genericError.root.setVisibility(View.GONE)
        when (errorType) {
            ErrorType.GEOBLOCK -> {
                binding.fullscreenError.setErrorType(ErrorType.GEOBLOCK)
                binding.fullscreenError.setVisibility(View.VISIBLE)
            }
            ErrorType.POPUP -> Toast.makeText(this, R.string.default_error_message, LENGTH_SHORT).show()
            else -> binding.genericError.root.setVisibility(View.VISIBLE)
        }
    }

    /**
     * Opens the system share chooser with the link as plain text.
     */
    private fun shareLink(link: String) {
        val i = Intent()
        i.setAction(Intent.ACTION_SEND)
        i.putExtra(Intent.EXTRA_TEXT, link)
        i.setType("text/plain")
        startActivity(i)
    }

    private fun observeViewModel() {
        // The page item is handed to the view model for casting before the views are bound.
        viewModel!!.assetLiveData().observe(this) { asset ->
            asset.pageItem()?.let { pageItem ->
                viewModel.updateCastItem(pageItem)
            }
            bindAsset(asset)
        }
        // All three areas are hidden first, then only the one matching the state is shown. A state
        // that matches none of the checks leaves the screen blank.
        viewModel!!.assetStateLiveData().observe(this) { assetState ->
            binding.progressBar.root.setVisibility(View.GONE)
            binding.errorContainer.setVisibility(View.GONE)
            binding.assetScrollView.setVisibility(View.GONE)
            if (assetState is AssetState.Loading || assetState is AssetState.Refreshing) {
                binding.progressBar.root.setVisibility(View.VISIBLE)
            } else if (assetState is AssetState.Error) {
                showError(assetState.errorType())
            } else if (assetState is AssetState.Loaded) {
                binding.assetScrollView.setVisibility(View.VISIBLE)
            }
        }

        // Each emitted link starts a new share intent.
        viewModel.shareLinkLiveData().observe(this) { shareLink -> shareLink(shareLink) }
    }

    /**
     * Returns null if the intent has no id extra. The value is passed to loadAsset as it is.
     */
    private fun assetIdIntent(): AssetId? {
        return getIntent().getParcelableExtra(EXTRA_ASSET_ID)
    }

    /**
     * The text is cleared when there is no tag, so a previous asset's tag cannot stay on screen.
     */
    private fun ActivityAssetBinding.bindContentTag(asset: Asset) {
        asset.contentTag()?.let {
            contentTag.setText(it)
            contentTag.visibility = VISIBLE
        } ?: run {
            contentTag.text = ""
            contentTag.visibility = GONE
        }
    }

    private fun ActivityAssetBinding.bindLockState(asset: Asset) {
        // PREMIUM_LOCKED gets the premium message, and any other locked state gets the member
        // message. UNLOCKED returns early, so none of the overlay steps below run.
        when (contentAccessUtil.accessState(asset.id())) {
            AccessState.PREMIUM_LOCKED -> {
                contentLockText.setText(R.string.episode_detail_premium_locked_text)
            }
            AccessState.UNLOCKED -> return
            else -> {
                contentLockText.setText(R.string.episode_detail_member_locked_text)
            }
        }
        contentLockText.visibility = VISIBLE
        // Locked assets get a tinted thumbnail and no play icon.
        image.setColorFilter(ContextCompat.getColor(this@AssetActivity, R.color.thumbnail_overlay))
        playIcon.visibility = GONE
    }

    private fun startRouteForResult(route: String) {
        // Request code 1 must match the check in onActivityResult.
        val intent: android.content.Intent = router.buildIntent(this, route, false, false, 0)
        startActivityForResult(intent, 1)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The review dialog is shown only when the routed screen returns RESULT_OK with the dialog
        // extra set to true.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null && data.getBooleanExtra("EXTRA_SHOULD_SHOW_DIALOG",
                false)
        ) {
            reviewManager.show(this)
        }
    }

    companion object IntentFactory {
        private const val EXTRA_SHOW_REVIEW_DIALOG = "EXTRA_SHOW_REVIEW_DIALOG"
        private const val EXTRA_ASSET_ID = "EXTRA_ASSET_ID"

        /**
         * Builds the only intent shape this activity reads: an asset id plus the review dialog
         * flag.
         */
        fun createIntent(context: Context, id: AssetId, canShowReviewDialog: Boolean): Intent {
            val intent = Intent(context, AssetActivity::class.java)
            intent.putExtra(EXTRA_ASSET_ID, id)
            intent.putExtra(EXTRA_SHOW_REVIEW_DIALOG, canShowReviewDialog)
            return intent
        }
    }
}
