package tv.tou.android.video

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import app.binding.MediaSkinBaseBinding
import app.binding.MediaSkinBinding3
import app.binding.VideoPlayerLayoutBinding
import app.databinding3.LayoutIds
import app.jalmero.EpisodeItemsAdapter
import app.playback2.VideoViewModel
import app.videooptions.showOptions
import com.syvetro.fx.player.skins.views.PlayerView
import tv.tou.android.video.ui.viewmodel.MediaSkinViewModel

/**
 * The player screen that the phone and TV open through navigateToWithArguments (a live channel key or
 * a VOD program key in the extras). It binds VideoViewModel to activity_fullscreen_video and hands each
 * media request the view model publishes to the player. The player draws into the layout's PlayerView,
 * which attaches the skins to it; the media skin follows each media the player selects, and its player
 * menu (opened from its settings control) is the one the layout's options panel lists.
 */
class VideoFullscreenActivity : InjectableVideoActivity() {

    /** Set by the activity component (PlayerViewModelFactory) before onCreate returns from super. */
    lateinit var viewModel: VideoViewModel

    private var binding: ViewDataBinding? = null

    /** The player host that the layout includes (portrait and landscape name their bindings differently). */
    private var host: MediaSkinBinding3? = null

    private val mediaRequestCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            viewModel.mediaRequest.get()?.let { viewModel.playerController.sendRequest(it) }
        }
    }

    private val selectedMediaCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            val mediaId = viewModel.currentMediaId.get() ?: return
            val skin = host?.mediaSkinView ?: return
            skin.attachPlayerA11yService(mediaId)
            // Binding the skin pauses its session; the playback the screen started goes on.
            val playing = viewModel.playerController.player.playWhenReady
            skin.bindVideoPlayer(mediaId, this@VideoFullscreenActivity)
            if (playing) viewModel.playerController.play()
            val a11y = ViewModelProvider(this@VideoFullscreenActivity)[MediaSkinViewModel::class.java].createSession(mediaId)
            skin.videoOptionsViewModel.onArgumentsReceived(intent.extras ?: Bundle.EMPTY, a11y)
            skin.episodeListViewModel.attachPlayerA11yService(a11y)
            skin.episodeListViewModel.setTitle(viewModel.getSelectedSeasonTitle().orEmpty())
            skin.episodeListViewModel.setEpisodeItems(viewModel.getSelectedSeasonEpisodes())
        }
    }

    private val playerView get() = host?.skinViewModel?.root as PlayerView?

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The arguments go first: the view model's live and VOD keys are read by every later call.
        viewModel.setArguments(intent.extras ?: Bundle.EMPTY)
        viewModel.setFullscreen(true)
        val binding = DataBindingUtil.setContentView<ViewDataBinding>(this, LayoutIds.ACTIVITY_FULLSCREEN_VIDEO)
        this.binding = binding
        val host = (binding as? VideoPlayerLayoutBinding)?.playerHost ?: (binding as MediaSkinBaseBinding).playerHost
        this.host = host
        val menu = host.mediaSkinView.videoOptionsViewModel
        binding.lifecycleOwner = this
        binding.setVariable(BR.videoViewModel, viewModel)
        binding.setVariable(BR.playerViewModel, menu)
        binding.setVariable(BR.playerMenuViewModel, menu)
        binding.setVariable(BR.playbackViewModel, host.mediaSkinView.episodeListViewModel)
        binding.setVariable(BR.episodePanelViewModel, host.mediaSkinView.episodeListViewModel)
        showOptions(host.adsViewModel.panelOptionsMain.recyclerView, menu.getMenuItemsState(), this)
        showOptions(host.adsViewModel.panelOptionsQuality.recyclerView, menu.getMenuItemsFlow(), this)
        host.mediaViewModel.debugPanel.listView.adapter = EpisodeItemsAdapter { viewModel.onItemClickedForPlayback(it.url) }
        playerView?.run {
            addSkin(host.mediaSkinView)
            addSkin(host.adsSkinView)
            // A tap on the video shows the controls again; they hide a few seconds after playback starts.
            gestureListener.registerClickListener("controls") { host.mediaSkinView.onPlayerReady() }
            viewModel.playerController.attachView(this)
        }
        viewModel.currentMediaId.addOnPropertyChangedCallback(selectedMediaCallback)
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
        viewModel.currentMediaId.removeOnPropertyChangedCallback(selectedMediaCallback)
        playerView?.let {
            it.gestureListener.unregisterClickListener("controls")
            viewModel.playerController.detachView(it)
        }
        viewModel.releaseResources()
        super.onDestroy()
        binding?.unbind()
        binding = null
        host = null
    }
}
