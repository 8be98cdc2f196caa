package tv.tou.android.video

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The TV player's subtitle placement: the playback controls fragment moves the subtitles to the
 * centre while its controls are shown and back to their default place when they hide. It lives from
 * the screen's attach to its detach.
 */
class SubtitlesViewModel : ViewModel() {

    private val position = MutableStateFlow(SubtitlePosition.DEFAULT)
    private var isActive = false

    // A new window starts with the controls hidden, so the subtitles start in their default place.
    fun init() {
        isActive = true
        position.value = SubtitlePosition.DEFAULT
    }

    fun destroy() {
        isActive = false
    }

    // Choices after destroy (the fragment hides its overlay while the screen goes) are dropped.
    fun onSubtitlesSkinChoice(choice: SubtitlePosition) {
        if (isActive) position.value = choice
    }
}
