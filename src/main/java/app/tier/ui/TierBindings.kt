/*
 * Binds tier-related views. Sponsor logos go either into a single LinearLayout row or into views
 * inflated and referenced by a ConstraintLayout Flow, and each one's click forwards the
 * destination URL to a BindingTag listener. The helpers also build spanned cadence, pipe-separated
 * and time-left text, and decide whether tier buttons and badges show. All button decisions go
 * through isTierUnlocked, which builds on canAccessTier: equal tiers, including two nulls, count
 * as accessible, and otherwise StatusEvaluator.canAccess decides. The JvmStatic methods are the
 * entry points, and the private helpers only style views or apply spans.
 */
package app.tier.ui

import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.text.style.TextAppearanceSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.accessibility.AccessibilityActions
import listeners.BindingTag
import app.databinding.IconBaseBinding
import app.databinding3.StringResources
import app.device.AppBrand
import app.device.DurationFormatter
import app.device.PlatformDetector
import app.device.defaultAppBrand
import app.drawable.addTrailingIcon
import app.feed.Sponsor
import app.feed.Tier
import app.icons.IconDrawables
import app.util2.nextRequestId
import app.image.loadImageFromUrl
import theme.ButtonLabels
import theme.ColorIds2
import app.ui.style.TextStyles
import app.tier.StatusEvaluator
import app.ui.placeholders.setButtonIcon
import visibility.VisibilityUtils
import com.google.android.material.button.MaterialButton
import text.util.capitalize

/** Tier-centric view helpers: sponsors, tier button/badge visibility, and static text formatting. */
object TierBindings {
    /**
     * Inflates one IconBaseBinding per sponsor and adds each to the Flow's parent. It then hands
     * the collected ids to the Flow, which lays them out.
     */
    private fun populateSponsorFlow(
        flowWidget: Flow,
        sponsors: List<Sponsor>,
        onClickListener: BindingTag?,
    ) {
        // The flow is populated only once.
        if (flowWidget.referencedIds.isNotEmpty()) return

        // -1 (View.NO_ID) gives the first view no traversal predecessor. Each later view is read
        // after the one before it, so screen readers follow list order.
        var previousId = -1
        // The ids are gathered here and assigned to the Flow in one step after the loop.
        val referencedIds = IntArray(sponsors.size)
        for (i in sponsors.indices) {
            // Each sponsor view needs its own id because the Flow references views by id.
            val id = nextRequestId()
            referencedIds[i] = id
            val baseLayoutBinding = IconBaseBinding.inflate(LayoutInflater.from(flowWidget.context))
            baseLayoutBinding.root.id = id
            baseLayoutBinding.root.accessibilityTraversalAfter = previousId
            val sponsor = sponsors[i]

            // A sponsor becomes clickable, and gets the share accessibility action, only when it
            // has a destination URL and a listener was supplied.
            if (sponsor.destinationUrl != null && onClickListener != null) {
                AccessibilityActions.setShareAction(baseLayoutBinding.root, sponsor.title)
                baseLayoutBinding.root.setOnClickListener { onSponsorClicked(onClickListener, sponsor, it) }
            }

            // If the image shows, the label is made INVISIBLE, which keeps its space. If the image
            // fails, the alt text shows instead, with a trailing icon for linked sponsors on
            // non-TV devices.
            baseLayoutBinding.icon.loadImageFromUrl(
                url = sponsor.url,
            ) { imageVisible ->
                if (imageVisible) {
                    baseLayoutBinding.label.visibility = View.INVISIBLE
                } else {
                    if (!PlatformDetector.isAndroidTv() && sponsor.destinationUrl != null) {
                        baseLayoutBinding.label.addTrailingIcon()
                    }
                    baseLayoutBinding.label.visibility = View.VISIBLE
                    baseLayoutBinding.label.text = sponsor.altText
                }
            }

            // The views are added to the Flow's parent, not to the Flow, because a Flow positions
            // sibling views of its ConstraintLayout.
            baseLayoutBinding.icon.contentDescription = sponsor.title
            (flowWidget.parent as ViewGroup).addView(baseLayoutBinding.root)
            previousId = id
        }

        // Once the ids are set, the early return above stops any later call from adding a second
        // set of views.
        flowWidget.referencedIds = referencedIds
    }

    private fun onSponsorClicked(listener: BindingTag, sponsor: Sponsor, view: View) {
        listener.onClick(sponsor.destinationUrl)
    }

    /**
     * Clears the row on every call and shows only the first sponsor. A null or empty list sets the
     * layout to GONE and adds nothing.
     */
    @JvmStatic
    fun bindSponsorRow(
        linearLayout: LinearLayout,
        sponsors: List<Sponsor>?,
        onSponsorLinkClicked: BindingTag?,
    ) {
        linearLayout.removeAllViews()
        if (sponsors.isNullOrEmpty()) {
            linearLayout.visibility = View.GONE
            return
        }
        val sponsor = sponsors.firstOrNull() ?: return
        val imageView = ImageView(linearLayout.context)
        val textView = TextView(linearLayout.context)
        // The load callback switches between the image and the alt-text view, so only one of them
        // is visible.
        imageView.loadImageFromUrl(url = sponsor.url) { success ->
            if (success) {
                imageView.visibility = View.VISIBLE
                textView.visibility = View.GONE
            } else {
                imageView.visibility = View.GONE
                textView.text = sponsor.altText
                textView.visibility = View.VISIBLE
            }
        }
        imageView.contentDescription = sponsor.title
        // LayoutParams margins are raw pixels, so this gives 16 px on each side of the image.
        val layoutParams = LinearLayout.LayoutParams(WRAP_CONTENT, MATCH_PARENT)
        layoutParams.marginStart = 16
        layoutParams.marginEnd = 16
        imageView.layoutParams = layoutParams

        val destinationUrl = sponsor.destinationUrl
        if (destinationUrl != null) {
            AccessibilityActions.setShareAction(imageView, sponsor.title)
            // The image is clickable only when the sponsor has a destination URL. With a null
            // listener the click does nothing.
            imageView.setOnClickListener { view -> onUrlClicked(onSponsorLinkClicked, destinationUrl, view) }
        }

        linearLayout.addView(imageView)

        // The text view is added only if the load callback has already marked it VISIBLE by this
        // point.
        if (textView.visibility == View.VISIBLE) {
            val textLayoutParams = LinearLayout.LayoutParams(WRAP_CONTENT, MATCH_PARENT)
            textView.layoutParams = textLayoutParams
            textLayoutParams.bottomMargin = 4
            textView.gravity = Gravity.CENTER_VERTICAL
            textView.setTextAppearance(TextStyles.sponsor_alt_text)
            linearLayout.addView(textView)
        }
    }

    private fun onUrlClicked(listener: BindingTag?, url: String, view: View) {
        listener?.onClick(url)
    }

    /**
     * A null or empty list sets the Flow to GONE. A single sponsor returns early and leaves the
     * Flow's visibility and contents unchanged. Two or more make it visible and populate it, which
     * happens only once per Flow.
     */
    @JvmStatic
    fun bindSponsorFlow(
        widgetFlow: Flow,
        sponsors: List<Sponsor>?,
        onSponsorLinkClicked: BindingTag?,
    ) {
        if (sponsors.isNullOrEmpty()) {
            widgetFlow.visibility = View.GONE
            return
        }
        if (sponsors.size == 1) return

        widgetFlow.visibility = View.VISIBLE
        populateSponsorFlow(widgetFlow, sponsors, onSponsorLinkClicked)
    }

    /**
     * When the label is non-null, the text is the cadence_prefix string, then the label in
     * italics, then a styled separator, then the cadence (empty if null). For example, label
     * "Weekly" and cadence "Mon" give prefix + "Weekly" + "  :  " + "Mon" on a standard device,
     * and "  |  " elsewhere.
     */
    @JvmStatic
    fun setSponsorLabel(textView: TextView, cadence: String?, label: String?) {
        val labelEnd = label?.length ?: 0
        val spannableStringBuilder = SpannableStringBuilder()
        val separator = if (PlatformDetector.isStandardDevice()) "  :  " else "  |  "
        label?.let {
            val span1 = SpannableString(label)
            span1.setSpan(StyleSpan(Typeface.ITALIC), 0, labelEnd, 0x12)

            val labelSeparator = SpannableString(separator)
            labelSeparator.setSpan(
                TextAppearanceSpan(textView.context, TextStyles.cadence_separator),
                0,
                separator.length - 1,
                0x12,
            )
            spannableStringBuilder.append(textView.context.getString(StringResources.cadence_prefix)).append(span1).append(labelSeparator).append(cadence.orEmpty())
        }
        // The builder stays empty when the label is null, so the plain cadence is shown, and it
        // may itself be null.
        if (spannableStringBuilder.isNotEmpty()) {
            textView.text = spannableStringBuilder
        } else {
            textView.text = cadence
        }
    }

    @JvmStatic
    fun setPipeSeparatedText(textView: TextView, text: String?) {
        setTextWithSeparator(text, textView)
    }

    /**
     * True when both tiers are equal, including both null. If only one is null the result is
     * false. For example, user null and episode MEMBER gives false; otherwise
     * StatusEvaluator.canAccess decides.
     */
    @JvmStatic
    fun canAccessTier(episodeTier: Tier?, userTier: Tier?): Boolean =
        userTier == episodeTier ||
            (userTier != null && episodeTier != null && StatusEvaluator.canAccess(episodeTier, userTier))

    /**
     * A null or STANDARD episode tier is always unlocked, whatever the user's tier.
     */
    private fun isTierUnlocked(episodeTier: Tier?, userTier: Tier?): Boolean =
        episodeTier == null ||
            episodeTier == Tier.STANDARD ||
            canAccessTier(episodeTier, userTier)

    /**
     * Does nothing for a null button. A null text keeps the current label. The button must be a
     * MaterialButton for the icon cast.
     */
    private fun styleTierButton(view: Button?, color: Int, @StringRes text: Int? = null) {
        (view ?: return).apply {
            isVisible = true
            text?.let { this.text = context.getString(it) }
            setButtonIcon(this as MaterialButton, color)
        }
    }

    /**
     * Styles only the first pipe. For "Live | 5 min", parts[0] is "Live " (5), so the span
     * covers index 5 to 6, the pipe. Text without a pipe is set unstyled.
     */
    private fun setTextWithSeparator(text: String?, view: TextView) {
        val parts = text?.split("|")
        if (text == null || parts == null) {
            view.text = text
        } else {
            val spannable = SpannableString(text)
            if (parts.size > 1) applySeparatorSpan(spannable, view, parts[0].length, parts[0].length + 1)
            view.text = spannable
        }
    }

    /**
     * The lock icon marks a paywalled tier and the done icon an unlocked one. On Android TV the
     * button text is also changed to the locked or unlocked string.
     */
    @JvmStatic
    fun Button.setTierButtonIcon(isPaywalled: Boolean) {
        with(this as MaterialButton) {
            icon = ContextCompat.getDrawable(
                context,
                if (isPaywalled) IconDrawables.btn_lock else ColorIds2.ic_done_24px,
            )
            if (PlatformDetector.isAndroidTv()) {
                text = context.getString(
                    if (isPaywalled) StringResources.tier_locked else StringResources.tier_unlocked,
                )
            }
        }
    }

    /**
     * The end index is exclusive, so start 5 and end 6 style one character.
     */
    private fun applySeparatorSpan(spannable: SpannableString, view: TextView, start: Int, end: Int) {
        spannable.setSpan(
            TextAppearanceSpan(view.context, TextStyles.pipe_separator),
            start,
            end,
            0x12,
        )
    }

    // -- Badge layouts: hide when user lacks access --

    @JvmStatic
    fun setTierBadgeVisibility(layout: ConstraintLayout?, tier: Tier?, userTier: Tier?) {
        // Visible when the tier is STANDARD or the user can access it. A null badge tier with a
        // null user also passes, by equality; with a non-null user it fails.
        layout?.apply {
            visibility = VisibilityUtils.toVisibility(
                tier == Tier.STANDARD ||
                    canAccessTier(tier, userTier)
                )
        }
    }

    @JvmStatic
    fun setTimeLeft(textView: TextView, episodeDuration: Long?, seekPercentage: Int?) {
        // Passes the localized mask, duration and seek percentage to DurationFormatter, which
        // builds the remaining-time text.
        val mask = textView.context.resources.getString(StringResources.show_page_time_left)
        textView.text = DurationFormatter.formatRemaining(episodeDuration, seekPercentage, mask)
    }

    @JvmStatic
    fun bindActionButton(button: Button?, action: String?, userTier: Tier?, episodeTier: Tier?) {
        // Hidden when the episode is unlocked. Otherwise the button keeps its text and gets the
        // open-tier icon, and its final visibility comes from the action, which overrides the
        // isVisible set by styleTierButton.
        if (isTierUnlocked(episodeTier, userTier)) {
            button?.isVisible = false
        } else {
            styleTierButton(button, ColorIds2.ic_tier_open, null)
            button?.visibility = VisibilityUtils.visibilityOf(action)
        }
    }

    /** Shows the premium or member unlock button when the episode's tier is locked for the user. */
    @JvmStatic
    fun bindTierButton(
        button: Button?,
        userTier: Tier?,
        episodeTier: Tier?,
        onUnlock: View.OnClickListener?,
        onUpgrade: View.OnClickListener?,
    ) {
        // A locked episode whose tier is neither PREMIUM nor MEMBER leaves the button exactly as
        // it was.
        if (isTierUnlocked(episodeTier, userTier)) {
            button?.isVisible = false
        } else if (episodeTier == Tier.PREMIUM) {
            // Under the GEM brand, a locked premium episode is left untouched here; bindGemButton
            // covers that case.
            if (defaultAppBrand() != AppBrand.GEM) {
                val text = StringResources.unlock_premium
                styleTierButton(button, ColorIds2.ic_tier_premium, text)
                button?.setOnClickListener(onUpgrade)
            }
        } else if (episodeTier == Tier.MEMBER) {
            val text = StringResources.unlock_member
            styleTierButton(button, ColorIds2.ic_tier_member, text)
            button?.setOnClickListener(onUnlock)
        }
    }

    /**
     * Gem-only premium unlock button.
     */
    @JvmStatic
    fun bindGemButton(
        button: Button?,
        userTier: Tier?,
        episodeTier: Tier?,
        onUnlock: View.OnClickListener?,
    ) {
        // Mirrors the premium branch of bindTierButton for the GEM brand, with the click going to
        // onUnlock instead of an upgrade listener.
        if (isTierUnlocked(episodeTier, userTier)) {
            button?.isVisible = false
        } else if (episodeTier == Tier.PREMIUM && defaultAppBrand() == AppBrand.GEM) {
            val text = StringResources.unlock_premium
            styleTierButton(button, ColorIds2.ic_tier_premium, text)
            button?.setOnClickListener(onUnlock)
        }
    }

    @JvmStatic
    fun setSelectedInfo(textView: TextView, selectedInfoTitle: String?, selectedDuration: Long?, hasProgressBar: Boolean) {
        // Shown only with a non-empty title and a duration, and only when no progress bar is
        // shown. The text is the fixed selected_info resource, not the title.
        if (!selectedInfoTitle.isNullOrEmpty() && selectedDuration != null && !hasProgressBar) {
            textView.isVisible = true
            textView.text = textView.context.resources.getText(ButtonLabels.selected_info)
        } else {
            textView.isVisible = false
        }
    }

    @JvmStatic
    fun setFormattedText(textView: TextView, formattedString: String?, hideCount: Boolean) {
        // A null or empty string, or hideCount, hides the view. Otherwise the text is capitalized
        // before it is set.
        if (formattedString.isNullOrEmpty() || hideCount) {
            textView.isVisible = false
        } else {
            textView.isVisible = true
            textView.text = formattedString.capitalize()
        }
    }
}
