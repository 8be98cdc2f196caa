package com.syvetro.fx.player.skins.views

import android.content.Context
import android.util.AttributeSet
import androidx.media3.ui.DefaultTimeBar
import androidx.media3.ui.TimeBar

/**
 * The skins' seek bar: media3's DefaultTimeBar, with the scrub listeners added under the skins' name.
 */
open class DefaultTimeBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : DefaultTimeBar(context, attrs, defStyleAttr) {

    fun addTimeBarListener(listener: TimeBar.OnScrubListener) = addListener(listener)
}
