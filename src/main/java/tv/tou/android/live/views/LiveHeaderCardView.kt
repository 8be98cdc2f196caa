package tv.tou.android.live.views

import android.content.Context
import android.util.AttributeSet
import androidx.leanback.widget.BaseCardView

class LiveHeaderCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : BaseCardView(
    context,
    attrs,
    defStyle
) {
    // region - initializers

    init {
        // This view takes neither focus nor clicks.
        isFocusable = false
        isClickable = false
    }

    // endregion
}
