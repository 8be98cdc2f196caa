/*
 * Shows a category page on TV as a header popup above a grid, with an optional sponsored panel and
 * a background image. onCreate restores the page item, adds a GridFragment for it, then observes
 * the grid's view model for popup text and the content list. Header focus expands or collapses the
 * popup. Key and back handling read isPopupShown to decide whether to move focus, swallow keys or
 * re-expand.
 */
package com.brivevex.cbcapplication.tv.ui.activities

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import page.PageItem
import ca.cbc.android.cbctv.R
import image.params.ImageParams as ImageConfig
import grid.PopupContent
import com.brivevex.cbcapplication.AccessibilityUtils
import com.lannovo.ui.component.ComponentContainer
import com.lannovo.ui.component.ComponentFactory
import landing.ContentList
import javax.inject.Inject
import util.ContextHelper
import repository.ContentRepository
import grid.GridFragment
import y9.PopupCategoryBinding

class PopupCategoryActivity : FragmentActivity() {

    companion object {
        private val TAG = PopupCategoryActivity::class.java.simpleName

        /**
         * The same key carries the page id in the launch intent and in saved state, so both
         * sources use one name for restorePageItem.
         */
        private const val EXTRA_PAGE_ITEM = "EXTRA_PAGE_ITEM"

        fun launch(context: Context, pageItem: PageItem) {
            val intent = Intent(context, PopupCategoryActivity::class.java)
            intent.putExtra(EXTRA_PAGE_ITEM, pageItem.getId())
            context.startActivity(intent)
        }
    }

    private lateinit var pageItem: PageItem
    private lateinit var binding: PopupCategoryBinding
    @Inject
    lateinit var contentRepository: ContentRepository
    @Inject
    lateinit var componentFactory: ComponentFactory

    private lateinit var gridFragment: GridFragment
    private var title: String? = null
    private var description: String? = null

    private val accessibilityManager: AccessibilityManager? by lazy {
        AccessibilityUtils.accessibilityManager(this)
    }

    /**
     * True while the header popup is expanded; it starts true, and only collapsePopup sets it
     * false.
     */
    private var isPopupShown = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ComponentContainer.getInstance().inject(this)

        binding = PopupCategoryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        pageItem = AccessibilityUtils.restorePageItem(this, savedInstanceState, EXTRA_PAGE_ITEM)
        gridFragment = GridFragment.newInstance(
            pageItem, resources.getInteger(R.integer.tv_popup_category_num_columns)
        )
        initViews()
        observeData()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString(EXTRA_PAGE_ITEM, pageItem.getId())
        super.onSaveInstanceState(outState)
    }

    private fun initViews() {
        binding.loadingFrame.visibility = View.VISIBLE
        val transaction = supportFragmentManager.beginTransaction()
        // commitNow attaches the fragment immediately rather than later, so observeData can reach
        // its view model right after initViews returns.
        transaction.replace(R.id.tv_popup_grid_container, gridFragment).commitNow()

        binding.tvPopupHeader.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    showPopup()
                } else {
                    collapsePopup()
                }
            }
    }

    private fun showPopup() {
        isPopupShown = true
        // Alpha is set to 0 before animating, so the panel fades in from transparent while header,
        // panel and content slide back to translation 0.
        binding.sponsoredContentView.alpha = 0f
        binding.sponsoredContentView.visibility = View.VISIBLE
        animatePopup(0f, 1f)
    }

    private fun collapsePopup() {
        val adapterSize = gridFragment.adapter?.size();

        // A null adapter counts as size 0, so an empty or unready grid leaves the popup expanded
        // and isPopupShown true.
        if ((adapterSize ?: 0) > 0) {
            // The negated hero height slides the views up by that amount; for a 300px dimension,
            // header, sponsored panel and content move to translationY -300 while the panel fades
            // to 0.
            val collapsePopupAnimator = -resources.getDimension(
                R.dimen.tv_series_detail_hero_fragment_height
            )

            isPopupShown = false

            animatePopup(collapsePopupAnimator, 0f)
        }
    }

    /**
     * Header, sponsored panel and content share one translation target, so they move as a block;
     * the panel alone also animates alpha, all over 400 ms.
     */
    private fun animatePopup(translationY: Float, alpha: Float) {
        val izoAnimation = ObjectAnimator.ofFloat(binding.tvPopupHeader, View.TRANSLATION_Y, translationY)
        val titleAnimation = ObjectAnimator.ofFloat(binding.sponsoredContentView, View.TRANSLATION_Y, translationY)
        val descrAnimation = ObjectAnimator.ofFloat(binding.sponsoredContentView, View.ALPHA, alpha)
        val subtitleAnimation = ObjectAnimator.ofFloat(binding.tvPopupContent, View.TRANSLATION_Y, translationY)

        val animationSet = AnimatorSet()
        animationSet.playTogether(izoAnimation, titleAnimation, descrAnimation, subtitleAnimation)
        animationSet.duration = 400
        animationSet.start()
    }

    private fun observeData() {
        gridFragment.viewModel()?.popupContent()?.observe(this, Observer { content ->
            onPageContentChanged(content!!)
        })

        gridFragment.viewModel()?.contentList()?.observe(this, Observer { contentList ->
            bindBackgroundImage(contentList!!)
        })
    }

    override fun onBackPressed() {
        // With a screen reader on and the popup collapsed, the first back press re-expands the
        // popup and re-reads its titles instead of leaving; otherwise any ongoing speech is cut
        // off before the activity closes.
        if (accessibilityManager?.run { isEnabled && !isPopupShown } == true) {
            showPopup()
            announceTitles()
            return
        } else {
            accessibilityManager?.takeIf { it.isEnabled }?.interrupt()
        }

        super.onBackPressed()
    }

    private fun onPageContentChanged(popupContent: PopupContent) {
        val sponsoredContentView = binding.sponsoredContentView

        // The panel is brought to front and the grid relaid out only when sponsored content
        // exists; title and description are updated in every case.
        if (popupContent.hasSponsoredContent()) {
            sponsoredContentView.bringToFront()
            sponsoredContentView.visibility = View.VISIBLE
            sponsoredContentView.setSponsoredContent(popupContent.sponsoredContent())

            gridFragment.notifyLayoutChanged()
        }

        title = popupContent.title
        description = popupContent.description
        announceTitles()
    }

    private fun announceTitles() {
        accessibilityManager?.also { accessibilityManager ->
            if (accessibilityManager.isEnabled) {
                // Current speech is interrupted first so the new text is not queued behind older
                // output; title and description then go out as two separate announcements, each
                // skipped when null.
                accessibilityManager.interrupt()

                title?.also { title ->
                    val accessibilityEvent = AccessibilityEvent.obtain()
                    accessibilityEvent.eventType = AccessibilityEvent.TYPE_ANNOUNCEMENT
                    accessibilityEvent.text.add(title)
                    accessibilityManager.sendAccessibilityEvent(accessibilityEvent)
                }

                description?.also { description ->
                    val accessibilityEvent = AccessibilityEvent.obtain()
                    accessibilityEvent.eventType = AccessibilityEvent.TYPE_ANNOUNCEMENT
                    accessibilityEvent.text.add(description)
                    accessibilityManager.sendAccessibilityEvent(accessibilityEvent)
                }
            }
        }
    }

    private fun bindBackgroundImage(contentList: ContentList) {
        val imageRequest = AccessibilityUtils.findImageRequest(
            contentList,
            ImageConfig.ImageType.IMAGE_TYPE_CAROUSEL, ImageConfig.ImageSize.SIZE_3X
        )

        // Without a carousel image at size 3X the loading frame is hidden at once; otherwise it
        // stays until the loader's completion callback runs.
        if (imageRequest == null) {
            binding.loadingFrame.visibility = View.GONE
        } else {
            AccessibilityUtils.loadImage(
                binding.tvPopupBackground,
                imageRequest.withContext(ContextHelper.context(this))
            ) {
                binding.loadingFrame.visibility = View.GONE
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Up from the first grid row while collapsed focuses the header, whose focus listener then
        // expands the popup.
        if (!isPopupShown && gridFragment.isFirstRow && keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            binding.tvPopupHeader.run {
                requestFocus()
            }
            return true
        } else if (!isPopupShown && gridFragment.isFirstColumn && keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            // Left from the first column while collapsed, and right while expanded, are swallowed
            // so neither moves focus; other keys go to the grid first and reach the default
            // handler only when it declines them.
            return true
        } else if (isPopupShown && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            return true
        } else if (gridFragment.handleKey(keyCode)) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
