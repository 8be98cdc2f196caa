package app.video.live

import androidx.lifecycle.ViewModelProvider
import app.lineup.CardItem
import app.playback3.OttError
import app.video.live2.VideoContentHandler
import javax.inject.Inject
import lineup.navigation.LineupScreenBase
import player.core.CoordinatorEvent
import player.core.CoordinatorListener
import player.core.MetaEventHub
import player.core.StreamType

/**
 * Base fragment for live TV screens.
 */
abstract class BaseLiveVideoFragment : LineupScreenBase() {
    @Inject
    lateinit var videoLiveContentService: VideoContentHandler

    @Inject
    lateinit var videoEventHub: MetaEventHub

    /**
     * Stream type passed to the live content service. Subclasses can override this if needed.
     */
    open val streamMode: StreamType = StreamType.LIVE

    /**
     * Only fatal exceptions reach the view model as an OttError; every other coordinator event is
     * ignored here.
     */
    private val eventListener =
        object : CoordinatorListener {
            override fun onEvent(event: CoordinatorEvent) {
                when (event) {
                    is CoordinatorEvent.OnFatalException -> getViewModel().handleError(OttError(event.exception))
                    else -> {}
                }
            }
        }

    /** The page's view models come from the graph, through the activity's (Hilt's) factory. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory

    /** The page loads its content again; the page adds what it reloads. */
    open fun reload() {}

    /** The page's back action; the page adds where it goes. */
    open fun onBackPressed() {}

    override fun onItemClicked(item: CardItem) {
        videoLiveContentService.onItemClick(item)
    }

    /**
     * Mirrors onResume, so the service and the listener are active only while the screen is
     * resumed.
     */
    override fun onPause() {
        videoLiveContentService.onDetach()
        videoEventHub.removeClient(eventListener)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Runs after super.onResume, when the fragment is attached, so requireContext does not
        // throw.
        videoLiveContentService.onAttach(streamMode, requireContext(), childFragmentManager, resources)
        videoEventHub.addClient(eventListener)
    }
}
