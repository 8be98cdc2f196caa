package seasons

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import res.R
import rowviews.InitialFocusRowView
import tv.tou.android.show.ShowContentFragmentTv

/** A season row of the TV show page: the season's title over the season's content (a ShowContentFragmentTv in [container]). */
class SeasonRowView(context: Context) : LinearLayout(context), InitialFocusRowView {

    val title = TextView(context).apply {
        id = R.id.show_content_top
        isFocusable = true
        setTextColor(Color.WHITE)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
    }

    val container = FrameLayout(context).apply { id = View.generateViewId() }

    var selectedContentFragment: ShowContentFragmentTv? = null

    /** Where the viewer was in the season's cards, else its title. */
    var focusOnContent = false

    override val initialFocusView: View?
        get() = if (focusOnContent) selectedContentFragment?.view?.findViewById(R.id.content_grid) else title

    init {
        orientation = VERTICAL
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        addView(title)
        addView(container, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }
}
