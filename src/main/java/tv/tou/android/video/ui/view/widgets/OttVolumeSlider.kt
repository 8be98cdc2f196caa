package tv.tou.android.video.ui.view.widgets

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.slider.Slider

/**
 * The skins' volume slider: a material Slider whose value the bindings set from the view model's
 * volume level and whose touch and change listeners they add (app.ui.binding.addSlider*Listener).
 */
class OttVolumeSlider @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : Slider(context, attrs)
