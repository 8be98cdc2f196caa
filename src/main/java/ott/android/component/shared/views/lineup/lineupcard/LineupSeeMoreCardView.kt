/*
 * Shows a see-more entry either as a flat button or as a rounded card with text, chosen once from
 * the seeMoreStyle XML attribute. init reads the style first and only then touches parentView,
 * whose lazy inflation picks the layout from that style. setSeeMoreText and setSeeMoreIcon then
 * fill the single title view. Click listeners go to the title only when it is a MaterialButton.
 */
package ott.android.component.shared.views.lineup.lineupcard

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import app.feed.HubActionType
import com.google.android.material.button.MaterialButton

class LineupSeeMoreCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0,
) : CardView(context, attrs, defStyle) {

    private var style: SeeMoreStyle = SeeMoreStyle.CARD

    /**
     * Lazy so the layout choice sees the style read in init. Inflating before that would always
     * use the CARD default.
     */
    private val parentView by lazy {
        LayoutInflater.from(context).inflate(
            when (style) {
                SeeMoreStyle.BUTTON -> {
                    R.layout.see_more_button_layout
                }

                else -> {
                    R.layout.see_more_text_layout
                }
            }, this, true
        ) as ViewGroup
    }

    private var titleView: TextView? = null

    init {
        // Without attrs, as when the view is built in code, the style stays CARD.
        attrs?.let {
            val ta = context.theme.obtainStyledAttributes(
                it, R.styleable.LineupSeeMoreCardView, 0, 0
            )
            try {
                style = SeeMoreStyle.fromValue(
                    ta.getInteger(
                        R.styleable.LineupSeeMoreCardView_seeMoreStyle,
                        style.value
                    )
                )
            } finally {
                // Recycled in finally so the TypedArray is released even if the style lookup
                // throws.
                ta.recycle()
            }
        }
        titleView = parentView.findViewById(R.id.seeMoreTitle)
        when (style) {
            SeeMoreStyle.BUTTON -> {
                // The button style is drawn flat with square corners; the card style takes its
                // radius and elevation from dimens.
                radius = 0f
                elevation = 0f
            }

            else -> {
                radius = context.resources.getDimension(R.dimen.cardRadius)
                elevation = context.resources.getDimension(R.dimen.cardElevation)
            }
        }
        setCardBackgroundColor(ContextCompat.getColor(context, R.color.cardBackground))
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        // Only a MaterialButton title receives the listener. With the text layout the call does
        // nothing, so this method never makes the card clickable.
        if (titleView is MaterialButton) {
            (titleView as? MaterialButton)?.setOnClickListener(listener)
        }
    }

    fun setSeeMoreIcon(type: HubActionType?) {
        if (style == SeeMoreStyle.BUTTON) {
            val button = titleView as? MaterialButton
            button?.let {
                // Button style: the icon depends on the action type, with the destination arrow as
                // the fallback. DESTINATION or null puts it after the text; other types put it
                // before.
                val iconRes = when (type) {
                    HubActionType.CALENDAR -> R.drawable.lineup_calendar
                    HubActionType.HIGHLIGHT -> R.drawable.arrow_goal
                    HubActionType.BROWSE -> R.drawable.lineup_browse
                    else -> R.drawable.lineup_destination
                }
                it.icon = ContextCompat.getDrawable(context, iconRes)
                val gravity = when (type) {
                    HubActionType.DESTINATION, null -> MaterialButton.ICON_GRAVITY_END
                    else -> MaterialButton.ICON_GRAVITY_START
                }
                it.iconGravity = gravity
            }
        } else if (type == null || type == HubActionType.DESTINATION) {

            // The text style adds an arrow only for DESTINATION or a null type. Other types leave
            // the text as it is.
            val arrowDrawable = ContextCompat.getDrawable(
                context, R.drawable.lineup_destination
            )

            titleView?.text?.let { text ->
                if (text.isNullOrBlank()) return
                // Blank text gets no arrow. Otherwise one space is appended and the arrow is laid
                // over it. Example: "See all" (7 chars) becomes 8 chars, and the span covers index
                // 7 to 8.
                val completeTextWithSpace = SpannableString("${titleView?.text} ")
                val start = completeTextWithSpace.length - 1
                val end = completeTextWithSpace.length
                // The arrow is sized to the title's line height, or to zero when there is no title
                // view.
                val size = titleView?.lineHeight ?: 0
                arrowDrawable?.setBounds(0, 0, size, size)
                arrowDrawable?.let {
                    val imageSpan = ImageSpan(it)
                    it.setTint(ContextCompat.getColor(context, R.color.seeMoreIconTint))
                    completeTextWithSpace.setSpan(
                        imageSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }

                titleView?.text = completeTextWithSpace
            }
        }
    }

    fun setSeeMoreText(seeMoreText: String?) {
        // Null or empty text is ignored and the previous title stays. Setting text drops any arrow
        // span, so call this before setSeeMoreIcon.
        if (seeMoreText?.isNotEmpty() == true) {
            titleView?.text = seeMoreText
        }
    }
}
