package tv.tou.android.video

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.databinding.ViewDataBinding
import app.databinding3.LayoutIds
import app.playback2.VideoViewModel

/**
 * The player screen that the phone and TV open through navigateToWithArguments (a live channel key or
 * a VOD program key in the extras). It binds VideoViewModel to activity_fullscreen_video and hands each
 * media request the view model publishes to the player.
 */
class VideoFullscreenActivity : InjectableVideoActivity() {

    /** Set by the activity component (PlayerViewModelFactory) before onCreate returns from super. */
    lateinit var viewModel: VideoViewModel

    private var binding: ViewDataBinding? = null

    private val mediaRequestCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            viewModel.mediaRequest.get()?.let { viewModel.playerController.sendRequest(it) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The arguments go first: the view model's live and VOD keys are read by every later call.
        viewModel.setArguments(intent.extras ?: Bundle.EMPTY)
        viewModel.setFullscreen(true)
        binding = DataBindingUtil.setContentView<ViewDataBinding>(this, LayoutIds.ACTIVITY_FULLSCREEN_VIDEO).apply {
            lifecycleOwner = this@VideoFullscreenActivity
            setVariable(BR.videoViewModel, viewModel)
        }
        viewModel.mediaRequest.addOnPropertyChangedCallback(mediaRequestCallback)
    }

    // The view model listens to the player, cast and playlist only while the screen is started.
    override fun onStart() {
        super.onStart()
        viewModel.subscribeToServices()
    }

    override fun onStop() {
        viewModel.unsubscribeFromServices()
        super.onStop()
    }

    override fun onDestroy() {
        viewModel.mediaRequest.removeOnPropertyChangedCallback(mediaRequestCallback)
        viewModel.releaseResources()
        super.onDestroy()
        binding?.unbind()
        binding = null
    }
}
