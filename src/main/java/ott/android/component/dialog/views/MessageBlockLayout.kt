/*
 * Fills a dialog's message block (icon, title, subtitle, body, footer text and up to three
 * buttons) from a DialogConfig, using a ButtonPanelBinding inflated into this ConstraintLayout.
 * The init block reads the subtitle's gone-top margin and the alignment from XML attributes.
 * setupViews then binds content, then buttons, then alignment, and that order matters: bindButtons
 * reads the link button's visibility set by bindContent, and applyAlignment checks the icon
 * visibility set by bindContent. Each button click runs its config listener and then onClose.
 * Layout changes edit ConstraintLayout.LayoutParams and assign them back so the view lays out
 * again.
 */
package ott.android.component.dialog.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import buttonvisibility.ButtonVisibility
import buttonvisibility.VisibilityResolver
import app.databinding2.ButtonPanelBinding
import app.dialogconfig.DialogConfig
import dialogres.DialogDimens
import dialogres.DialogStyleable
import layoututils.LayoutUtils
import dimens.DimenRes
import app.ui.style.TextStyles
import textstyle.TextStyleApplier

class MessageBlockLayout
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    ConstraintLayout(context, attrs, defStyle) {

    // Inflated with attachToParent true, so the panel's views are children of this layout before
    // init runs; init relies on this when it changes the subtitle's margin.
    val binding: ButtonPanelBinding =
            ButtonPanelBinding.inflate(LayoutInflater.from(context), this, true)

    // Defaults to CENTER until init reads the attribute; only LEFT changes what applyAlignment
    // does.
    var alignment: Alignment = Alignment.CENTER

    init {
        val array = context.obtainStyledAttributes(attrs, DialogStyleable.MessageBlockLayout)

        val defaultTitleTopMargin =
                context.resources.getDimensionPixelOffset(DimenRes.blockSpacing)
        // Falls back to the blockSpacing dimension when the attribute is absent.
        val titleTopMargin =
                array.getDimensionPixelSize(DialogStyleable.titleGoneTopMargin, defaultTitleTopMargin)
        setTitleGoneTopMargin(titleTopMargin)

        val alignVal = array.getInteger(DialogStyleable.alignment, 0)
        alignment = Alignment.fromValue(alignVal)

        // The TypedArray must not be read after recycle, so every attribute is read above.
        array.recycle()
    }

    private fun bindButtons(params: DialogConfig) {
        // Buttons are collected in the order they are shown, positive before negative, so the
        // first one shown gets focus.
        val showButtons = mutableListOf<Button>()

        binding.primaryButton.apply {
            // An icon id of 0 is treated as no icon; a real one is drawn on the left with its
            // intrinsic size.
            params.positiveButtonIconId?.takeIf { it != 0 }?.let { res ->
                setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, res), null, null, null)
            }
            // When both a text id and a text string are set, the string is applied second and is
            // what shows.
            params.positiveButtonTextId?.let {
                visibility = View.VISIBLE
                setText(it)
                showButtons += this
            }
            params.positiveButtonText?.let {
                visibility = View.VISIBLE
                text = it
                showButtons += this
            }
            // The click handler is attached even if the config leaves the button hidden; a click
            // runs the positive listener, then onClose.
            setOnClickListener {
                onPositiveClick(params, it)
            }
        }
        binding.secondaryButton.apply {
            params.negativeButtonIconId?.takeIf { it != 0 }?.let { res ->
                setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, res), null, null, null)
            }
            params.negativeButtonTextId?.let {
                visibility = View.VISIBLE
                setText(it)
                showButtons += this
            }
            params.negativeButtonText?.let {
                visibility = View.VISIBLE
                text = it
                showButtons += this
            }
            // A click runs the negative listener, then onClose.
            setOnClickListener {
                onNegativeClick(params, it)
            }
        }
        // Set focus to the first shown button.
        showButtons.firstOrNull()?.requestFocus()

        // Visibility is read from the views, not the config, so the link button's state is
        // whatever bindContent left it as.
        val primaryVisible = binding.primaryButton.isVisible
        val secondaryVisible = binding.secondaryButton.isVisible
        val linkVisible = binding.linkButton.isVisible
        // VisibilityResolver reduces the three flags to one ButtonVisibility case, which picks the
        // constraint changes in updateButtonConstraints.
        val visibility = VisibilityResolver.resolve(primaryVisible, secondaryVisible, linkVisible)
        updateButtonConstraints(visibility)
    }

    private fun onPositiveClick(params: DialogConfig, view: View) {
        params.positiveButtonListener?.onClick(view)
        params.onClose?.invoke()
    }

    private fun onNegativeClick(params: DialogConfig, view: View) {
        params.negativeButtonListener?.onClick(view)
        params.onClose?.invoke()
    }

    private fun bindContent(params: DialogConfig) {
        // When both iconId and icon are set, the drawable is applied second and is what shows.
        params.iconId?.let { resId ->
            binding.imageView.setImageResource(resId)
            binding.imageView.visibility = View.VISIBLE
        }
        // Checked after `iconId`, so a drawable overrides a resource when both are set.
        params.icon?.let { drawable ->
            binding.imageView.setImageDrawable(drawable)
            binding.imageView.visibility = View.VISIBLE
        }
        // Subtitle text is set without changing its visibility, which stays as the layout defines
        // it.
        params.subtitleId?.let { binding.subtitleText.setText(it) }
        params.subtitle?.let { binding.subtitleText.text = it }

        params.titleId?.let {
            binding.titleText.setText(it)
            binding.titleText.visibility = View.VISIBLE
        }
        params.title?.let {
            binding.titleText.text = it
            binding.titleText.visibility = View.VISIBLE
        }
        // Applied whether or not a title was given, so a reused view picks up the config's current
        // flag.
        binding.titleText.setTextIsSelectable(params.titleSelectable)

        params.messageId?.let {
            binding.bodyText.setText(it)
            binding.bodyText.visibility = View.VISIBLE
        }
        params.message?.let {
            binding.bodyText.text = it
            binding.bodyText.visibility = View.VISIBLE
        }
        binding.bodyText.setTextIsSelectable(params.isSelectable)
        // The movement method serves the message's clickable spans (e.g. a help-centre link).
        params.movementMethod?.let {
            binding.bodyText.movementMethod = it
        }

        params.subtitleTextMessageId?.let {
            binding.footerText.setText(it)
            binding.footerText.visibility = View.VISIBLE
        }
        params.subtitleTextMessage?.let {
            binding.footerText.text = it
            binding.footerText.visibility = View.VISIBLE
        }
        // The link text is set here, but the button is shown only by the check below.
        params.subtitleMessageId?.let {
            binding.linkButton.setText(it)
        }
        params.subtitleMessage?.let {
            binding.linkButton.text = it
        }
        // The link button is shown and given its icon and click handler only when it has text;
        // with neither field set, it keeps its layout visibility and gets no listener here.
        if (params.subtitleMessageId != null || params.subtitleMessage != null) {
            binding.linkButton.visibility = View.VISIBLE
            params.subtitleIconId?.takeIf { it != 0 }?.let { res ->
                binding.linkButton.setIcon(
                        ContextCompat.getDrawable(binding.linkButton.context, res)
                )
            }
            binding.linkButton.setOnClickListener {
                onSubtitleClick(params, it)
            }
        }
    }

    private fun onSubtitleClick(params: DialogConfig, view: View) {
        params.subtitleListener?.onClick(view)
        params.onClose?.invoke()
    }

    // Must run after bindContent because it branches on the icon's visibility.
    private fun applyAlignment() {
        // The left layout applies only while no icon is shown.
        if (alignment == Alignment.LEFT && binding.imageView.visibility != View.VISIBLE) {
            // Left layout: start padding on the root, text aligned to start, the link button moved
            // onto the primary button's row, the primary button pushed to the start, the secondary
            // placed after it and the spacer removed.
            LayoutUtils.setStartPadding(
                    binding.rootLayout,
                    binding.root.resources.getDimensionPixelOffset(DimenRes.blockSpacing)
            )
            // subtitle
            binding.subtitleText.apply {
                // Zeroing both margins removes the gap above the subtitle whether its top anchor
                // is visible or gone, overriding the value from setTitleGoneTopMargin.
                val lparams = layoutParams as ConstraintLayout.LayoutParams
                lparams.topMargin = 0
                lparams.goneTopMargin = 0
                layoutParams = lparams
                gravity = Gravity.START
            }
            binding.titleText.gravity = Gravity.START
            binding.footerText.gravity = Gravity.START

            // subtitle message
            binding.linkButton.apply {
                TextStyleApplier.applyTextStyle(this, TextStyles.LINK)
                val lparams = layoutParams as ConstraintLayout.LayoutParams
                lparams.topMargin = 0
                // margin
                lparams.leftMargin =
                        binding.root.resources.getDimensionPixelOffset(DialogDimens.linkLeftMargin)
                // constraint
                lparams.startToStart = ConstraintLayout.LayoutParams.UNSET
                lparams.endToEnd = ConstraintLayout.LayoutParams.UNSET
                lparams.topToBottom = ConstraintLayout.LayoutParams.UNSET
                // place to the right of the positive button, vertically aligned with it
                lparams.startToEnd = binding.primaryButton.id
                lparams.topToTop = binding.primaryButton.id
                lparams.bottomToBottom = binding.primaryButton.id
                layoutParams = lparams
            }
            binding.primaryButton.apply {
                val lparams = layoutParams as ConstraintLayout.LayoutParams
                // With both horizontal sides constrained, bias 0 places the button at the start
                // instead of centring it.
                lparams.horizontalBias = 0f
                layoutParams = lparams
            }
            binding.secondaryButton.apply {
                val lparams = layoutParams as ConstraintLayout.LayoutParams
                // Chains the secondary button after the primary, separated by the buttonSpacing
                // dimension.
                lparams.startToEnd = binding.primaryButton.id
                lparams.leftMargin =
                        binding.root.resources.getDimensionPixelOffset(DimenRes.buttonSpacing)
                layoutParams = lparams
            }
            binding.spacer.visibility = View.GONE
        } else {
            // subtitle
            binding.subtitleText.apply {
                // This branch also sets goneTopMargin to 0, so after setupViews the margin from
                // init or setTitleGoneTopMargin is no longer in effect unless it is set again.
                val lparams = layoutParams as ConstraintLayout.LayoutParams
                lparams.topMargin = binding.root.resources.getDimensionPixelOffset(DimenRes.titleTopMargin)
                lparams.goneTopMargin = 0
                layoutParams = lparams
            }
        }
    }

    // The listed cases centre a single remaining button, or the positive and link buttons, by
    // constraining both sides to the parent and dropping endToStart and the end margin; any other
    // case keeps the constraints from the layout.
    private fun updateButtonConstraints(visibility: ButtonVisibility) {
        when (visibility) {
            ButtonVisibility.POSITIVE_VISIBLE -> {
                binding.primaryButton.layoutParams =
                        (binding.primaryButton.layoutParams as ConstraintLayout.LayoutParams).apply {
                            endToStart = ConstraintLayout.LayoutParams.UNSET
                            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                            setMarginEnd(0)
                        }
            }

            ButtonVisibility.NEGATIVE_VISIBLE -> {
                binding.secondaryButton.layoutParams =
                        (binding.secondaryButton.layoutParams as ConstraintLayout.LayoutParams).apply {
                            endToStart = ConstraintLayout.LayoutParams.UNSET
                            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                            setMarginEnd(0)
                        }
            }

            // Applies the same centring to the secondary button as NEGATIVE_VISIBLE.
            ButtonVisibility.SUBTITLE_VISIBLE -> {
                binding.secondaryButton.layoutParams =
                        (binding.secondaryButton.layoutParams as ConstraintLayout.LayoutParams).apply {
                            endToStart = ConstraintLayout.LayoutParams.UNSET
                            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                            setMarginEnd(0)
                        }
            }

            // Both the primary button and the link button are centred horizontally in the parent.
            ButtonVisibility.POSITIVE_AND_SUBTITLE_VISIBLE -> {
                binding.primaryButton.layoutParams =
                        (binding.primaryButton.layoutParams as ConstraintLayout.LayoutParams).apply {
                            endToStart = ConstraintLayout.LayoutParams.UNSET
                            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                            setMarginEnd(0)
                        }
                binding.linkButton.layoutParams =
                        (binding.linkButton.layoutParams as ConstraintLayout.LayoutParams).apply {
                            endToStart = ConstraintLayout.LayoutParams.UNSET
                            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                            setMarginEnd(0)
                        }
            }

            else -> {
            }
        }
    }

    // Sets the subtitle's top margin that is used while its top anchor is gone; init calls it with
    // the attribute value, and applyAlignment later resets it to 0.
    fun setTitleGoneTopMargin(x: Int) {
        val lparams = binding.subtitleText.layoutParams as ConstraintLayout.LayoutParams
        lparams.goneTopMargin = x
        binding.subtitleText.layoutParams = lparams
    }

    // Content must be bound first, since button constraints and alignment both read visibility
    // that bindContent sets.
    fun setupViews(params: DialogConfig) {
        bindContent(params)
        bindButtons(params)
        applyAlignment()
    }
}
