package com.syvetro.fx.player.skins.views

import android.content.Context
import android.util.AttributeSet

/**
 * The live skin's time bar (live events have a known start and end, so the bar scrubs like the seek bar).
 */
open class LiveEventTimeBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : DefaultTimeBarView(context, attrs, defStyleAttr)
