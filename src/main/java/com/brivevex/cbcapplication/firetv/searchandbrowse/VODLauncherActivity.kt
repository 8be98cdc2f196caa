/*
 * Turns a content id handed in by the launcher into a page item and routes it. Videos go through
 * an access check to the player, series, season and show items open their details screen, and
 * anything else shows an error. onCreate injects the dependencies and shows the splash. The
 * loadContent override reads the content_id extra and resolves it on an IO thread, with results
 * handled on the main thread. Each route finishes this activity after starting the next screen.
 * Failed access results and back presses send the user to the router's root screen.
 */
package com.brivevex.cbcapplication.firetv.searchandbrowse

import android.content.Context
import android.content.Intent
import android.os.Bundle
import base.BaseActivity
import app.feed.Tier
import page.PageItem
import ca.cbc.android.cbctv.R
import items.VideoItem
import com.brivevex.cbcapi.asset.AssetRepository
import com.lannovo.ui.component.ComponentContainer
import com.brivevex.cbcapplication.ViewBindingHelper
import com.lannovo.metadata.api.LannovoException
import errors.ErrorType
import util.ActivityHelper
import access.ContentAccessUtil
import links.TvUniversalLinkResolver
import navigation.Router
import databinding.ActivityVodLauncherBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class VODLauncherActivity : BaseActivity() {

    @Inject lateinit var universalLinkResolver: TvUniversalLinkResolver
    @Inject lateinit var router: Router
    @Inject lateinit var assetRepository: AssetRepository
    @Inject lateinit var contentAccessUtil: ContentAccessUtil

    private lateinit var binding: ActivityVodLauncherBinding

    /**
     * Maps a failure to a single message and always shows it in the error_view, on the UI thread
     * through runOnUi.
     */
    private fun showError(throwable: Throwable) {
        runOnUi {
            // This converted error is only consulted in the non-Lannovo branch. If it is null,
            // errorType is null and the launch error message is shown.
            val error = ViewBindingHelper.toCbcException(throwable)
            // Entitlement errors get a fixed playback message. Other Lannovo errors show their own
            // message, or the generic retry text when the error or its message is null.
            if (throwable is LannovoException) {
                val lannovoError = throwable.error
                if (lannovoError?.isEntitlementError == true) {
                    val message = getString(R.string.error_entitlement_playback)
                    showError(message, errorView = binding.root.findViewById(R.id.error_view))
                } else {
                    val message = lannovoError?.message
                            ?: getString(R.string.error_unknown_try_again)
                    showError(message, errorView = binding.root.findViewById(R.id.error_view))
                }
            } else {
                // For non-Lannovo errors, geoblocking gets the location message and anything else
                // gets the launch error.
                when {
                    error?.errorType == ErrorType.GEOBLOCK -> {
                        val message = getString(R.string.tv_location_error_message)
                        showError(message, errorView = binding.root.findViewById(R.id.error_view))
                    }
                    else -> {
                        val message = getString(R.string.tv_video_player_launch_error)
                        showError(message, true, binding.root.findViewById(R.id.error_view))
                    }
                }
            }
        }
    }

    /**
     * After the normal back handling, this also starts the router's root intent, so backing out
     * lands on the app's root screen. onActivityResult reuses this method as its failure path.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        val intent = router.getIntentForRoot(this)
        ActivityHelper.start(this, intent)
    }

    private fun openSeriesDetails(pageItem: PageItem) {
        val intent = router.getIntent(this, pageItem)
        // Calling finish after startActivity removes this activity, so returning from the details
        // screen does not come back here.
        runOnUi(Runnable {
            startActivity(intent)
            finish()
        })
    }

    private fun playVideo(videoItem: VideoItem) {
        // The access request uses the item's tier and request code 0, which is the code
        // onActivityResult checks. The callback opens the player for the item id.
        contentAccessUtil.requestAccess(Tier.fromName(videoItem.contentTier()), this, 0, intent.action) {
            val intent = router.getVideoPlayerIntent(this, videoItem.getId(), true, false, 0)
            runOnUi(Runnable {
                startActivity(intent)
                finish()
            })
        }
    }

    /**
     * Resolution runs on Schedulers.io and the result is observed on the main thread. The type
     * checks run in order, so an item that is a video is never treated as a series.
     */
    private fun getPageItem(itemId: String?) {
        addDisposable(universalLinkResolver.resolve(itemId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ pageItem ->
                    if (pageItem.isVideo()) {
                        // The cast relies on the isVideo check just above.
                        playVideo(pageItem as VideoItem)
                    } else if (pageItem.isSeries() || pageItem.isSeason() || pageItem.isShow()) {
                        openSeriesDetails(pageItem)
                    } else {
                        logging.Logger.error("Received an invalid content id: $itemId")
                        // A bare Throwable is not a LannovoException, so it takes the non-Lannovo
                        // branch of showError.
                        showError(Throwable())
                    }
                }, { throwable -> showError(throwable) }))
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for request 0, the one from playVideo, reloads behind the
        // splash group. Any other code or result goes back to the root screen.
        if (resultCode == RESULT_OK && requestCode == 0) {
            reloadWithSplash(binding.root.findViewById(R.id.splash_group))
        } else {
            onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ComponentContainer.getInstance().inject(this)
        binding = ActivityVodLauncherBinding.inflate(layoutInflater)
        setContentView(binding.root)
        showSplash(binding.root.findViewById(R.id.splash_group))
    }

    override fun loadContent() {
        getPageItem(intent.getStringExtra("content_id"))
    }

    companion object LauncherIntentFactory {
        /**
         * The content_id key matches the key loadContent reads and the data extra name
         * CapabilityManager announces.
         */
        fun createIntent(context: Context,
                         guid: String,
                         hideSplash: Boolean): Intent {
            val intent = Intent(context, VODLauncherActivity::class.java)
            intent.putExtra("content_id", guid)
            intent.putExtra("hide_splash", hideSplash)
            return intent
        }

    }

}
