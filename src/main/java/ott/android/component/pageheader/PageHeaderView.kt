/*
 * PageHeaderView is a ConstraintLayout that renders a PageHeaderUiState into an inflated
 * PlanItemBaseBinding: a title or remote logo, an optional tinted icon, and a sponsor shown either
 * as a badge image or as price text. setHeader does all the binding, and the image-load callbacks
 * decide which of each pair of views stays visible. On devices other than Android TV it also
 * re-anchors the footer and sponsor views when the sponsors block has no label, and wires sponsor
 * clicks. Those clicks go to the listener stored by setOnSponsorClick.
 */
package ott.android.component.pageheader

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.widget.ImageViewCompat

import app.accessibility.AccessibilityActions
import listeners.BindingTag
import app.ui.binding2.PlanItemBaseBinding
import app.device.PlatformDetector
import app.drawable.addTrailingIcon
import app.image.loadImageFromUrl
import app.ui.appendTalkbackPause
import app.ui.appendWithPause
import app.pageheader.PageHeaderUiState

class PageHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Read only when a click happens, so it may be set before or after setHeader; while null,
     * sponsor clicks do nothing.
     */
    private var sponsorClickListener: BindingTag? = null

    /**
     * Attached to this view when it is built, so every binding field below refers to children of
     * this layout.
     */
    private val binding: PlanItemBaseBinding =
        PlanItemBaseBinding.inflate(LayoutInflater.from(context), this, true)

    fun setHeader(header: PageHeaderUiState) {
        binding.setItem(header)
        binding.titleText.text = header.logo?.altText ?: header.title
        header.icon?.let { icon ->
            binding.icon.setImageResource(icon.resource)
            binding.icon.isVisible = true
            // A tint of -1 means the icon has no tint.
            if (icon.tint != -1) {
                ImageViewCompat.setImageTintList(
                    binding.icon,
                    ColorStateList.valueOf(resources.getColor(icon.tint, null))
                )
            }
        }
        header.logo?.let {
            binding.logo.contentDescription = binding.titleText.text
            // The load result picks one view: a loaded logo hides the title, and a failed load
            // keeps the title visible instead.
            binding.logo.loadImageFromUrl(it.url) { isLoaded ->
                binding.titleText.isVisible = !isLoaded
                binding.logo.isVisible = isLoaded
            }
        } ?: run {
            // Without a logo there is nothing to wait for, so the title is shown right away.
            binding.titleText.isVisible = true
        }

        header.firstSponsor?.let { sponsor ->
            binding.priceText.text = sponsor.title
            binding.badge.contentDescription = sponsor.title
            binding.badge.loadImageFromUrl(sponsor.url.orEmpty()) { isLoaded ->
                if (!isLoaded && !PlatformDetector.isAndroidTv()) {
                    binding.priceText.addTrailingIcon()
                }
                binding.priceText.isVisible = !isLoaded
                binding.badge.isVisible = isLoaded
            }
            // Built as the sponsors label, a TalkBack pause, then the sponsor title; the same
            // string is reused for the content description and the share action.
            val clickDescription = StringBuilder()
                .appendWithPause(header.sponsors?.label)
                .appendTalkbackPause()
                .appendWithPause(sponsor.title)
                .toString()
            binding.priceLayout.contentDescription = clickDescription

            // On Android TV the layout changes and the click handling below are skipped, so the
            // sponsor there is display-only.
            if (!PlatformDetector.isAndroidTv()) {
                // Applies only when a sponsors block exists but has no label; a null sponsors
                // block leaves the layout untouched.
                if (header.sponsors != null && header.sponsors?.label == null) {
                    val sponsorContainerId = binding.priceLayout.id
                    // The -1 fallback never takes effect, because the constraints below are
                    // applied only when the footer exists.
                    val footerId = binding.footer?.id ?: -1
                    // Without a label, the sponsor sits at the end of the footer.
                    binding.footer?.let { footer ->
                        footer.layoutParams =
                            (footer.layoutParams as ConstraintLayout.LayoutParams).also {
                                // The footer drops its link to the top of another view, sits on
                                // the parent's bottom, and ends where the sponsor container
                                // starts.
                                it.bottomToTop = ConstraintLayout.LayoutParams.UNSET
                                it.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                                it.endToStart = sponsorContainerId
                            }
                        binding.priceLayout.layoutParams =
                            (binding.priceLayout.layoutParams as ConstraintLayout.LayoutParams).also {
                                // The sponsor container follows the footer horizontally, is pinned
                                // to the parent's top and end, and loses its bottom link and top
                                // margin.
                                it.startToStart = ConstraintLayout.LayoutParams.UNSET
                                it.startToEnd = footerId
                                it.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                                it.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                                it.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                                it.topMargin = 0
                            }
                    }
                }
                // A click listener and share action are attached only when the sponsor has a
                // destination URL.
                sponsor.destinationUrl?.let { url ->
                    AccessibilityActions.instance.setShareAction(binding.priceLayout, clickDescription)
                    binding.priceLayout.setOnClickListener { view ->
                        onSponsorClicked(url, view)
                    }
                }
            }
        }
    }

    private fun onSponsorClicked(url: String, view: View) {
        // Forwards only the URL; the clicked view is not passed on.
        sponsorClickListener?.onClick(url)
    }

    fun setOnSponsorClick(listener: BindingTag) {
        sponsorClickListener = listener
    }
}
