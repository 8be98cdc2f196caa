/*
 * Shows the details of one asset whose AssetId arrives as an Intent extra. onResume asks
 * AssetViewModel to load the asset, and two LiveData observers drive the screen. Asset updates
 * bind text, images, badges and the watch button; state updates switch the page and video
 * spinners, the content section and error display. The watch button plays through
 * ContentAccessUtil.runWithAccess and the Router's player Intent. Error dialogs report back
 * through onActivityResult with retry or close.
 */
package com.brivevex.cbcapplication.tv.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import asset.AccessState
import asset.Asset
import ca.cbc.android.cbctv.R
import state.AssetState
import com.brivevex.cbcapi.asset.AssetId
import com.brivevex.cbcapplication.AccessibilityUtils
import com.lannovo.ui.component.ComponentContainer
import viewmodel.AssetViewModel
import accessibility.Accessibility
import errors.ErrorType
import javax.inject.Inject
import util.ContextHelper
import util.ProgressBarHelper
import access.ContentAccessUtil
import qb.DialogHelper
import navigation.Router
import databinding.ActivityTvAssetDetailsBinding

class TvAssetDetailsActivity : FragmentActivity() {

  @Inject
  lateinit var router: Router

  @Inject
  lateinit var contentAccessUtil: ContentAccessUtil

  private lateinit var binding: ActivityTvAssetDetailsBinding

  /**
   * Created on first use, which is observeViewModel during onCreate, after injection;
   * ViewModelFactory supplies the instance.
   */
  private val viewModel: AssetViewModel by lazy {
    ViewModelProvider(this, ViewModelFactory(this)).get(AssetViewModel::class.java)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    ComponentContainer.getInstance().injectTvAssetDetailsActivity(this)
    binding = ActivityTvAssetDetailsBinding.inflate(layoutInflater)
    setContentView(binding.root)
    // The observers follow this activity's lifecycle, so updates arrive only while it is at least
    // started.
    observeViewModel()
  }

  override fun onResume() {
    super.onResume()

    // This runs on every resume, not only the first, so returning from the player or another
    // screen requests the asset again.
    viewModel.loadAsset(intent.getParcelableExtra(EXTRA_ASSET_ID))
  }

  private fun bindAsset(asset: Asset) {
    binding.tvAssetHeading.text = asset.heading()
    binding.tvAssetTitle.text = asset.title()
    val description = asset.ratingDuration(this)
    AccessibilityUtils.setOptionalText(binding.tvAssetRatingDuration, description)
    binding.tvAssetRatingDuration.contentDescription =
        Accessibility.ratingDurationDescription(asset.rating(), asset.duration(), this)
    binding.tvAssetContentType.apply {
      val contentType = asset.contentType(context)
      // INVISIBLE keeps the view's space; bindContentTag later collapses it to GONE when the asset
      // has no content tag.
      if (contentType == null) {
        visibility = View.INVISIBLE
      } else {
        text = contentType
        contentDescription = asset.contentTypeDescription(context, true) ?: contentType
        visibility = View.VISIBLE
      }
    }
    asset.thumbnail()?.let {
      // This is the view's current width, which is 0 before the first layout pass. A null URL
      // leaves the thumbnail's visibility as the layout set it.
      val imageUrl = it.urlForWidth(binding.tvAssetThumbnail.width)
      if (imageUrl != null) {
        binding.tvAssetThumbnail.visibility = View.VISIBLE
        AccessibilityUtils.loadImage(binding.tvAssetThumbnail, imageUrl)
      }
    }
    bindAccessState(asset)
    bindContentTag(asset)
    binding.tvAssetProgress.run {
      ProgressBarHelper.setWatchProgress(this, asset.progress())
    }

    // This repeats the access lookup from bindAccessState; watch progress shows only for UNLOCKED
    // assets.
    val accessState: AccessState = contentAccessUtil.getAccessState(asset.access())
    binding.tvAssetProgress.visibility = if (accessState == AccessState.UNLOCKED) View.VISIBLE else View.GONE
    binding.buttonWatch.run {
      setOnClickListener { onWatchClick(this@TvAssetDetailsActivity, asset, it) }
      // Focus moves to the watch button on every bind, so the remote's select key lands on it.
      requestFocus()
    }
    asset.background()?.let {
      // The background is requested at the full screen width.
      val url = it.urlForWidth(ContextHelper.screenWidth(this))
      binding.tvAssetBackground.apply {
        AccessibilityUtils.loadImage(this, url)
      }
    }
  }

  /**
   * With a tag, the content-type view keeps its state. Without one, an INVISIBLE content type
   * becomes GONE so the row takes no space.
   */
  private fun bindContentTag(asset: Asset) {
    binding.contentTag.text = asset.contentTag() ?: ""

    binding.contentTag.visibility = if (asset.contentTag() != null) View.VISIBLE else View.GONE

    if (asset.contentTag() != null) {
      return
    }

    if (binding.tvAssetContentType.visibility == View.INVISIBLE) {
      binding.tvAssetContentType.visibility = View.GONE
    }
  }

  private fun bindAccessState(asset: Asset) {
    val state = contentAccessUtil.getAccessState(asset.access())
    // Only the two locked states change a badge and the button text; any other state leaves the
    // layout as it is.
    when (state) {
      AccessState.PREMIUM_LOCKED -> {
        binding.premiumBadge.visibility = View.VISIBLE
        binding.buttonWatch.apply {
          setText(R.string.watch_with_premium)
          contentDescription = getString(R.string.premium_gated_content_description,
              asset.title())
        }
      }
      AccessState.MEMBER_LOCKED -> {
        binding.memberBadge.visibility = View.VISIBLE
        binding.buttonWatch.apply {
          setText(R.string.sign_in_to_watch)
          contentDescription = getString(R.string.member_gated_content_description,
              asset.title())
        }
      }
      else -> {
      }
    }
  }

  private fun observeViewModel() {
    viewModel.asset().observe(this,
        Observer { asset -> onAssetChanged(this, asset) })
    viewModel.state().observe(this, Observer { state -> onViewStateChanged(this, state) })
  }

  private fun showError(errorType: ErrorType) {
    when (errorType) {
      // POPUP shows a toast with a generic message. Every other type opens a dialog whose result
      // comes back to onActivityResult under REQUEST_CODE_ERROR.
      ErrorType.POPUP -> Toast.makeText(this, R.string.default_error_message, Toast.LENGTH_LONG).show()
      else -> DialogHelper.showErrorDialog(this, REQUEST_CODE_ERROR, errorType)
    }
  }

  override fun onBackPressed() {
    // As task root, a normal back would close the task, so the home screen is started first and
    // this one finished.
    if (isTaskRoot) {
      startActivity(router.homeIntent(this))
      finish()
    } else {
      super.onBackPressed()
    }
  }

  private fun launchUrl(url: String) {
    val intent = router.playerIntent(this, url, false,
        false, 0)

    startActivity(intent)
  }

  private fun setSectionVisible(visible: Boolean) {
    val visibility: Int
    if (visible) {
      visibility = View.VISIBLE
    } else {
      visibility = View.INVISIBLE
    }
    binding.tvAssetDetailsContent.visibility = visibility
  }

  /**
   * Hiding the page spinner does not show the content; setSectionVisible, called afterwards in
   * onViewStateChanged, decides that.
   */
  private fun setPageLoading(loading: Boolean) {
    if (loading) {
      binding.tvAssetDetailsContent.visibility = View.INVISIBLE
      binding.tvAssetDetailsPageProgress.visibility = View.VISIBLE
    } else {
      binding.tvAssetDetailsPageProgress.visibility = View.GONE
    }
  }

  private fun setVideoLoading(loading: Boolean) {
    if (loading) {
      binding.buttonWatch.visibility = View.INVISIBLE
      binding.tvAssetDetailsVideoProgress.visibility = View.VISIBLE
    } else {
      binding.buttonWatch.visibility = View.VISIBLE
      binding.tvAssetDetailsVideoProgress.visibility = View.GONE
    }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Any other result code from the error dialog does nothing.
    if (requestCode == REQUEST_CODE_ERROR) {
      when (resultCode) {
        RESULT_RETRY ->
          viewModel.loadAsset(intent.getParcelableExtra(EXTRA_ASSET_ID))
        RESULT_CLOSE -> {
          // Closing goes through onBackPressed so the task-root check still applies.
          onBackPressed()
        }
      }
    }
  }

  companion object {
    private val TAG = TvAssetDetailsActivity::class.java.simpleName

    fun buildIntent(context: Context, id: AssetId): Intent {
      val intent = Intent(context, TvAssetDetailsActivity::class.java)
      intent.putExtra(EXTRA_ASSET_ID, id)
      return intent
    }

    fun start(context: Context, id: AssetId) {
      context.startActivity(buildIntent(context, id))
    }

    private fun onWatchClick(activity: TvAssetDetailsActivity, asset: Asset, view: View) {
      // Playback happens only inside this callback, so whether the player opens depends on
      // runWithAccess.
      activity.contentAccessUtil.runWithAccess(asset.access(), activity) {
        openAsset(activity, asset.playbackUrl())
      }
    }

    private fun openAsset(activity: TvAssetDetailsActivity, url: String) {
      activity.launchUrl(url)
    }

    private fun onAssetChanged(activity: TvAssetDetailsActivity, asset: Asset) {
      // The page item goes to the view model before binding.
      asset.pageItem()?.let { pageItem ->
        activity.viewModel.setPageItem(pageItem)
      }
      activity.bindAsset(asset)
    }

    private fun onViewStateChanged(activity: TvAssetDetailsActivity, state: AssetState?) {
      // Trace: Loading shows the page spinner and hides content; Refreshing shows content with the
      // video spinner in place of the watch button; Loaded shows content. Error, or a null state,
      // hides both spinners and the content, and Error also shows the error.
      activity.setPageLoading(state === AssetState.Loading)
      activity.setVideoLoading(state === AssetState.Refreshing)
      if (state is AssetState.Error) {
        activity.showError(state.errorType())
      }

      activity.setSectionVisible(
        state === AssetState.Loaded || state === AssetState.Refreshing
      )
    }
  }
}

private const val EXTRA_ASSET_ID = "EXTRA_ASSET_ID"
/**
 * REQUEST_CODE_ERROR is compared with requestCode and the RESULT values with resultCode, so
 * sharing the value 1 does not clash.
 */
private const val REQUEST_CODE_ERROR = 1
private const val RESULT_RETRY = 1
private const val RESULT_CLOSE = 2
