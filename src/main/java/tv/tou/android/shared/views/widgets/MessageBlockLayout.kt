/*
 * Renders a message block (icon, title, description, details, caption, subtitle and up to two
 * buttons) from a MessageBlockParams object passed to setupViews. The layout is inflated into this
 * ConstraintLayout at construction, and XML attributes set the title's gone-top margin and the
 * alignment before any content is bound. setupViews binds content, then buttons, then applies
 * alignment; alignment must run last because it reads the icon and negative-button visibility that
 * the binding steps set. Every click handler calls the caller's own listener first and then the
 * shared onAnyClick callback.
 */
package tv.tou.android.shared.views.widgets

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import databinding.MessageBlockBinding
import res.R
import spacing.applySpacing
import app.ui.style.TextStyles

/**
 * Custom view for MessageBlock component.
 */
class MessageBlockLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {
    /**
     * Inflated with attachToParent true, so the block's views become children of this layout and
     * already exist when init edits the title's layout params.
     */
    val binding: MessageBlockBinding = MessageBlockBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    /**
     * Read from the alignment attribute in init, but it only takes effect in applyAlignment, which
     * runs only from setupViews, so a change shows on the next setupViews call.
     */
    var alignment = BlockAlignment.CENTER

    init {
        // When titleGoneTopMargin is not set, the message_block_spacing dimension is used instead;
        // the TypedArray is recycled at the end of init.
        val a: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.MessageBlockLayout)
        setTitleGoneTopMargin(
            a.getDimensionPixelSize(
                R.styleable.MessageBlockLayout_titleGoneTopMargin,
                context.resources.getDimensionPixelOffset(R.dimen.message_block_spacing)
            )
        )
        // An absent alignment attribute is passed to BlockAlignment.fromValue as 0.
        alignment = BlockAlignment.fromValue(a.getInteger(R.styleable.MessageBlockLayout_alignment, 0))
        a.recycle()
    }

    /**
     * Both buttons are bound the same way. An icon id of null or 0 leaves the compound drawables
     * untouched. A button is only made visible when a text resource or a plain text is given, and
     * if both are given the plain text, set second, wins. A click listener is attached even when
     * the button stays hidden.
     */
    private fun bindButtons(blockParams: MessageBlockParams) {
        with(binding.blockPositiveButton) {
            blockParams.positiveButtonIcon?.let { iconDrawable ->
                if (iconDrawable != 0) {
                    setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, iconDrawable), null, null, null)
                }
            }

            blockParams.positiveButtonTextRes?.let {
                visibility = View.VISIBLE
                setText(it)
            }

            blockParams.positiveButtonText?.let {
                visibility = View.VISIBLE
                text = it
            }

            setOnClickListener {
                onPrimaryClick(blockParams, it)
            }
        }

        with(binding.blockNegativeButton) {
            blockParams.negativeButtonIcon?.let { iconDrawable ->
                if (iconDrawable != 0) {
                    setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, iconDrawable), null, null, null)
                }
            }

            blockParams.negativeButtonTextRes?.let {
                visibility = View.VISIBLE
                setText(it)
            }

            blockParams.negativeButtonText?.let {
                visibility = View.VISIBLE
                text = it
            }

            setOnClickListener {
                onSecondaryClick(blockParams, it)
            }
        }
    }

    /**
     * The positive listener runs before onAnyClick; a null one is skipped.
     */
    private fun onPrimaryClick(blockParams: MessageBlockParams, view: View) {
        blockParams.positiveButtonClickListener?.onClick(view)
        blockParams.onAnyClick?.invoke()
    }

    /**
     * Same order as onPrimaryClick, using the negative listener.
     */
    private fun onSecondaryClick(blockParams: MessageBlockParams, view: View) {
        blockParams.negativeButtonClickListener?.onClick(view)
        blockParams.onAnyClick?.invoke()
    }

    /**
     * Each content field has a resource variant and a direct variant, applied resource first, so
     * the direct value wins when both are set (iconRes plus iconDrawable shows the drawable).
     * Views are only ever switched to VISIBLE here, so a field missing from params keeps the
     * visibility the layout or an earlier call gave it. The title's text is set, but its
     * visibility is never changed.
     */
    private fun bindContent(blockParams: MessageBlockParams) {
        blockParams.iconRes?.let {
            binding.blockIcon.setImageResource(it)
            binding.blockIcon.visibility = View.VISIBLE
        }

        blockParams.iconDrawable?.let {
            binding.blockIcon.setImageDrawable(it)
            binding.blockIcon.visibility = View.VISIBLE
        }

        blockParams.titleRes?.let {
            binding.blockTitle.setText(it)
        }

        blockParams.title?.let {
            binding.blockTitle.text = it
        }

        blockParams.descriptionRes?.let {
            binding.blockDescription.setText(it)
            binding.blockDescription.visibility = View.VISIBLE
        }

        blockParams.description?.let {
            binding.blockDescription.text = it
            binding.blockDescription.visibility = View.VISIBLE
        }
        // Applied even when no description is given, so passing false turns off selectability left
        // on by an earlier call.
        binding.blockDescription.setTextIsSelectable(blockParams.isDescriptionSelectable)
        // Applied after setTextIsSelectable, so a given movement method is the one left on the
        // description.
        blockParams.descriptionMovementMethod?.let { binding.blockDescription.movementMethod = it }

        blockParams.detailsRes?.let {
            binding.blockDetails.setText(it)
            binding.blockDetails.visibility = View.VISIBLE
        }

        blockParams.details?.let {
            binding.blockDetails.text = it
            binding.blockDetails.visibility = View.VISIBLE
        }
        // Like the description, selectability is always applied regardless of whether details were
        // given.
        binding.blockDetails.setTextIsSelectable(blockParams.isDetailsSelectable)

        blockParams.captionRes?.let {
            binding.blockCaption.setText(it)
            binding.blockCaption.visibility = View.VISIBLE
        }

        blockParams.caption?.let {
            binding.blockCaption.text = it
            binding.blockCaption.visibility = View.VISIBLE
        }

        blockParams.subtitleRes?.let {
            binding.blockSubtitleMessage.setText(it)
        }

        blockParams.subtitle?.let {
            binding.blockSubtitleMessage.text = it
        }

        // The subtitle is shown, and gets its optional icon and click handler, only when it has
        // some text; an icon id of 0 is ignored just like null.
        if (blockParams.subtitleRes != null || blockParams.subtitle != null) {
            binding.blockSubtitleMessage.visibility = View.VISIBLE
            blockParams.subtitleIcon?.let { resId ->
                if (resId != 0) {
                    binding.blockSubtitleMessage.setIcon(
                        ContextCompat.getDrawable(binding.blockSubtitleMessage.context, resId)
                    )
                }
            }
            binding.blockSubtitleMessage.setOnClickListener {
                onSubtitleClick(blockParams, it)
            }
        }
    }

    private fun onSubtitleClick(blockParams: MessageBlockParams, view: View) {
        blockParams.subtitleClickListener?.onClick(view)
        blockParams.onAnyClick?.invoke()
    }

    /**
     * The left layout is used only when alignment is LEFT and the icon is hidden; a visible icon
     * sends the block to the other branch. The left branch adds container spacing, moves title,
     * description and caption text to the start, and zeroes the title's top margin and the x param
     * that setTitleGoneTopMargin set. It then re-anchors the positive button, subtitle and
     * negative button relative to one another and hides the spacer.
     */
    private fun applyAlignment() {
        if (alignment == BlockAlignment.LEFT && binding.blockIcon.isVisible.not()) {
            binding.blockContainer.applySpacing(binding.root.resources.getDimensionPixelOffset(R.dimen.message_block_spacing))
            // titles
            with(binding.blockTitle) {
                updateLayoutParams<ConstraintLayout.LayoutParams> {
                    topMargin = 0
                    x = 0
                }
                gravity = Gravity.START
            }
            binding.blockDescription.gravity = Gravity.START
            binding.blockCaption.gravity = Gravity.START

            binding.blockPositiveButton.updateLayoutParams<ConstraintLayout.LayoutParams> {
                v = ConstraintLayout.LayoutParams.UNSET
                u = ConstraintLayout.LayoutParams.UNSET
                t = ConstraintLayout.LayoutParams.PARENT_ID
            }

            // configure footer
            binding.blockSubtitleMessage.apply {
                // The subtitle's text appearance is swapped before its constraints change, and all
                // dimension lookups here use the root view's resources.
                TextStyles.setTextAppearance(this, R.style.TextAppearance_MessageBlock_Subtitle)
                updateLayoutParams<ConstraintLayout.LayoutParams> {
                    leftMargin = binding.root.resources.getDimensionPixelOffset(R.dimen.message_block_subtitle_margin)
                    topMargin = 0
                    t = ConstraintLayout.LayoutParams.UNSET
                    v = ConstraintLayout.LayoutParams.UNSET
                    j = ConstraintLayout.LayoutParams.UNSET
                    // The subtitle is tied to the positive button on three constraints, separated
                    // from it by the message_block_subtitle_margin left margin.
                    s = binding.blockPositiveButton.id
                    i = binding.blockPositiveButton.id
                    l = binding.blockPositiveButton.id
                }
            }

            // The negative button is tied to the positive button and offset from it by
            // message_block_button_margin.
            binding.blockNegativeButton.updateLayoutParams<ConstraintLayout.LayoutParams> {
                s = binding.blockPositiveButton.id
                leftMargin = binding.root.resources.getDimensionPixelOffset(R.dimen.message_block_button_margin)
            }

            binding.blockSpacer.visibility = View.GONE
        } else {
            // reset footer
            binding.blockSubtitleMessage.apply {
                updateLayoutParams<ConstraintLayout.LayoutParams> {
                    // Only the subtitle's top inset is reset in this branch; the changes the left
                    // branch makes are not undone here.
                    setInsetTop(0)
                }
            }

            // With no visible negative button, the positive button alone is re-anchored to the
            // parent and its end margin is cleared.
            if (binding.blockNegativeButton.isVisible.not()) {
                binding.blockPositiveButton.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    u = ConstraintLayout.LayoutParams.UNSET
                    t = ConstraintLayout.LayoutParams.PARENT_ID
                    v = ConstraintLayout.LayoutParams.PARENT_ID
                    marginEnd = 0
                }
            }
        }
    }

    /**
     * Writes the given pixel value into the title's x layout param; init calls it with the
     * attribute value or the message_block_spacing default.
     */
    private fun setTitleGoneTopMargin(newValue: Int) {
        binding.blockTitle.updateLayoutParams<ConstraintLayout.LayoutParams> {
            x = newValue
        }
    }

    /**
     * applyAlignment depends on the blockIcon and blockNegativeButton visibility that bindContent
     * and bindButtons set just before it. A repeated call binds on top of the previous state,
     * since nothing is hidden or cleared first.
     */
    fun setupViews(params: MessageBlockParams) {
        with(params) {
            bindContent(this)
            bindButtons(this)
            applyAlignment()
        }
    }
}
