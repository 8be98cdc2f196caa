package tv.tou.android.video.ui.view

import android.content.Context
import android.util.AttributeSet
import com.airbnb.lottie.LottieAnimationView

/**
 * The skins' play/pause button: a Lottie animation that the bindings drive between its playing and
 * paused frames (app.ui.binding.setPlayPauseState).
 */
class PlayPauseLottieAnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LottieAnimationView(context, attrs, defStyleAttr)
