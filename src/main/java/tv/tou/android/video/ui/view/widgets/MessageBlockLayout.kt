/*
 * A ConstraintLayout that inflates a panel of icon, text and button views and fills them from
 * MessageBlockParams. In init, styled attributes set the alignment and the top margin the footer
 * view uses when its anchor is gone. setupViews binds content first, then buttons, then rearranges
 * constraints for the chosen alignment. The order matters because the alignment step reads the
 * icon and negative button visibility set by the earlier steps. Each click listener calls the
 * matching params listener and then the shared postClickAction.
 */
package tv.tou.android.video.ui.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import app.binding.PanelBinding
import app.messagedialog.MessageBlockParams
import spacing.applySpacing
import dimens.DimenRes
import tv.tou.android.video.VideoDimens
import tv.tou.android.video.VideoStyleResources
import tv.tou.android.video.VideoStyleableAttrs
import typography.setTextStyle

class MessageBlockLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Inflated with attach set to true, so the child views exist before init reads attributes into
     * them.
     */
    val binding: PanelBinding = PanelBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Read from the styled attribute in init; it only affects layout when setupViews runs
     * applyAlignment.
     */
    var alignment: Alignment = Alignment.CENTER

    init {
        // The TypedArray must be recycled after use; BLOCK_SPACING is the fallback when the margin
        // attribute is absent.
        context.obtainStyledAttributes(attrs, VideoStyleableAttrs.SECONDARY_ATTRS).run {
            setTitleGoneTopMargin(getDimensionPixelSize(VideoStyleableAttrs.SECOND_ATTR_INDEX, context.resources.getDimensionPixelOffset(DimenRes.BLOCK_SPACING)))
            alignment = Alignment.fromValue(getInteger(VideoStyleableAttrs.FIRST_ATTR_INDEX, 0))
            recycle()
        }
    }

    /**
     * An icon id of 0 is ignored. Setting text makes a button visible, and when both a resource id
     * and a string are given, the string is applied last and wins.
     */
    private fun bindButtons(params: MessageBlockParams) {
        with(binding.secondaryButton) {
            params.positiveButtonIconId?.let {
                if (it != 0) setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(context, it),
                    null,
                    null,
                    null
                )
            }
            params.negativeButtonTextId?.let { visibility = VISIBLE; setText(it) }
            params.negativeButtonText?.let { visibility = VISIBLE; text = it }
            setOnClickListener { invokeFirstButtonClick(params, this) }
        }

        with(binding.blockNegativeButton) {
            params.negativeButtonIconId?.let {
                if (it != 0) setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(context, it),
                    null,
                    null,
                    null
                )
            }
            params.messageId?.let { visibility = VISIBLE; setText(it) }
            params.message?.let { visibility = VISIBLE; text = it }
            setOnClickListener { invokeSecondButtonClick(params, this) }
        }
    }

    /**
     * postClickAction runs after the button listener, and each may be null independently.
     */
    private fun invokeFirstButtonClick(params: MessageBlockParams, view: View) {
        params.positiveButtonListener?.onClick(view)
        params.postClickAction?.invoke()
    }

    private fun invokeSecondButtonClick(params: MessageBlockParams, view: View) {
        params.negativeButtonListener?.onClick(view)
        params.postClickAction?.invoke()
    }

    /**
     * For each id and string pair, the string is assigned second and overrides the resource. Views
     * with no matching params keep their layout or earlier state, because nothing is reset here.
     */
    private fun bindContent(params: MessageBlockParams) {
        params.iconId?.let { binding.blockIcon.setImageResource(it); binding.blockIcon.visibility = View.VISIBLE }
        params.icon?.let { binding.blockIcon.setImageDrawable(it); binding.blockIcon.visibility = View.VISIBLE }

        params.titleId?.let { binding.footerView.setText(it) }
        params.title?.let { binding.footerView.text = it }

        params.imageId?.let { binding.titleView.setText(it) }
        params.imageUrl?.let { binding.titleView.text = it }

        // Applied on every call, unlike the nullable fields around it.
        binding.titleView.setTextIsSelectable(params.isMessageSelectable)
        params.messageMovementMethod?.let { binding.titleView.movementMethod = it }

        params.subtitleId?.let { binding.subtitleView.setText(it); binding.subtitleView.visibility = View.VISIBLE }
        params.subtitleText?.let { binding.subtitleView.text = it; binding.subtitleView.visibility = View.VISIBLE }

        binding.subtitleView.setTextIsSelectable(params.isSubtitleSelectable)
        params.subtitleTextMessageId?.let { binding.captionView.setText(it); binding.captionView.visibility = View.VISIBLE }
        params.subtitleTextMessage?.let { binding.captionView.text = it; binding.captionView.visibility = View.VISIBLE }

        params.subtitleMessageId?.let { binding.blockSubtitleMessage.setText(it) }
        params.subtitleMessage?.let { binding.blockSubtitleMessage.text = it }

        // The subtitle message view is shown and given a click listener only when an id or a
        // string is present.
        if (params.subtitleMessageId != null || params.subtitleMessage != null) {
            with(binding.blockSubtitleMessage) {
                visibility = View.VISIBLE
                params.subtitleIconId?.let {
                    if (it != 0) icon = ContextCompat.getDrawable(context, it)
                }
                setOnClickListener { invokeSubtitleClick(params, this) }
            }
        }
    }

    private fun invokeSubtitleClick(params: MessageBlockParams, view: View) {
        params.subtitleButtonListener?.onClick(view)
        params.postClickAction?.invoke()
    }

    /**
     * Reads blockIcon and blockNegativeButton visibility, so it must follow bindContent and
     * bindButtons.
     */
    private fun applyAlignment() {
        // Only a left alignment without a visible icon moves the content to the start
        if (alignment != Alignment.LEFT || binding.blockIcon.visibility == View.VISIBLE) with(binding.blockSubtitleMessage) {
            (layoutParams as ConstraintLayout.LayoutParams).also {
                // insetTop here is a property of the subtitle message view, not of the params;
                // assigning layoutParams again makes the view request a new layout.
                insetTop = 0
                layoutParams = it
            }
            // With no visible negative button, the secondary button is centered by constraining
            // both of its sides to the parent and dropping the endToStart link.
            if (binding.blockNegativeButton.visibility != View.VISIBLE) {
                binding.secondaryButton.apply {
                    layoutParams =
                        (layoutParams as ConstraintLayout.LayoutParams).apply {
                            endToStart = ConstraintLayout.LayoutParams.UNSET
                            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                            marginEnd = 0
                        }
                }
            }
        } else with(binding) {
            // Start-aligned branch: it is taken only for LEFT alignment without a visible icon.
            rootLayout.apply {
                applySpacing(root.resources.getDimensionPixelOffset(DimenRes.BLOCK_SPACING))
            }
            footerView.apply {
                layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                    // Removes the top gap in both cases, whether or not the view above is gone.
                    topMargin = 0
                    goneTopMargin = 0
                }
                gravity = GravityCompat.START
            }
            titleView.gravity = GravityCompat.START
            captionView.gravity = GravityCompat.START

            // Pins the button to the parent start only, so it no longer stretches or centers.
            secondaryButton.apply {
                layoutParams =
                    (layoutParams as ConstraintLayout.LayoutParams).apply {
                        endToEnd = ConstraintLayout.LayoutParams.UNSET
                        endToStart = ConstraintLayout.LayoutParams.UNSET
                        startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    }
            }

            // Moves the subtitle message onto the secondary button's row, to its end and
            // vertically matched to it, in place of stacking it below.
            blockSubtitleMessage.apply {
                setTextStyle(this, VideoStyleResources.VIDEO_STYLE_ID)
                layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                    topMargin = 0
                    leftMargin =
                        root.resources.getDimensionPixelOffset(VideoDimens.UNDERLINE_BUTTON_MARGIN_START)
                    startToStart = ConstraintLayout.LayoutParams.UNSET
                    endToEnd = ConstraintLayout.LayoutParams.UNSET
                    topToBottom = ConstraintLayout.LayoutParams.UNSET
                    startToEnd = secondaryButton.id
                    topToTop = secondaryButton.id
                    bottomToBottom = secondaryButton.id
                }
            }

            // Follows the secondary button on the same row, separated by BUTTON_SPACING.
            blockNegativeButton.apply {
                layoutParams =
                    (layoutParams as ConstraintLayout.LayoutParams).apply {
                        startToEnd = secondaryButton.id
                        leftMargin = root.resources.getDimensionPixelOffset(DimenRes.BUTTON_SPACING)
                    }
            }

            // Hidden so it adds no extra space in the compact start-aligned layout.
            spacer.visibility = View.GONE
        }
    }

    /**
     * ConstraintLayout applies goneTopMargin only when the view that the footer's top is
     * constrained to is GONE.
     */
    private fun setTitleGoneTopMargin(x: Int) {
        with(binding) {
            footerView.apply {
                layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                    goneTopMargin = x
                }
            }
        }
    }

    /**
     * Entry point for callers. Calling it again adds to the previous state, since earlier bindings
     * and constraint changes are not undone.
     */
    fun setupViews(params: MessageBlockParams) {
        bindContent(params)
        bindButtons(params)
        applyAlignment()
    }
}
