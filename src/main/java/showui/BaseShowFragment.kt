package showui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import analytics.bus.PageViewedEvent
import app.signin.SignInDialogCreator
import app.signin2.SignInDialog
import app.signin2.SignInSource
import app.tracking.PageTracking
import javax.inject.Inject
import player.core.MetaEventHub
import tv.tou.android.show.viewmodels.OttShowViewModel

/**
 * Base of the phone show page (OttShowFragment): the page's view model (from the graph through the activity's
 * factory), its view as the page inflates it, the list's shared view pool, the playback coordinator the page
 * listens to, the sign-in sheet the view model asks for and the season tracker. The page is injected by its
 * activity's component once attached; [onReady] runs when the page is shown again with its view kept (back from
 * the player), and [onBackPressed] when back is pressed while the page is shown.
 */
abstract class BaseShowFragment : Fragment() {

    abstract val viewModel: OttShowViewModel

    @Inject
    lateinit var coordinator: MetaEventHub

    @Inject
    lateinit var signInDialogCreator: SignInDialogCreator

    @Inject
    lateinit var pageTracking: PageTracking

    private val viewPool = RecyclerView.RecycledViewPool()
    private val signIn = SignInPrompt()
    private var viewStarted = false

    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() = onBackPressed()
    }

    abstract fun onInflateView(inflater: LayoutInflater, container: ViewGroup?): View?

    open fun recyclerView(): RecyclerView? = null

    open fun onReady() {}

    /** The page's own back handling is done: the next back handler (the navigation's) takes this press. */
    open fun onBackPressed() {
        backCallback.isEnabled = false
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        di.inject(this)
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        onInflateView(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        backCallback.isEnabled = true
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
    }

    override fun onStart() {
        super.onStart()
        if (viewStarted) onReady()
        viewStarted = true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewStarted = false
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory

    protected fun setStatusBarColor(colorRes: Int) {
        val window = activity?.window ?: return
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(requireContext(), colorRes)
    }

    /** New page data: the list lays its items and their spacing out again. */
    protected fun refreshViews() {
        recyclerView()?.invalidateItemDecorations()
    }

    protected fun recycledViewPool(): RecyclerView.RecycledViewPool = viewPool

    protected fun signInDialog(): SignInPrompt = signIn

    protected fun seasonTracker(): SeasonTracker = SeasonTracker(pageTracking)

    /** The sign-in sheet over this page, for the source the view model names. */
    inner class SignInPrompt {
        private var dialog: SignInDialog? = null

        fun show(source: SignInSource) {
            dialog?.dismiss()
            dialog = signInDialogCreator.createDialog(source, childFragmentManager, layoutInflater, view as? ViewGroup)
                .also { it.show() }
        }

        fun dismiss() {
            dialog?.dismiss()
            dialog = null
        }
    }

    /** A season chosen on the show page is a view of the show at that season (and the selected episode's path). */
    class SeasonTracker(private val pageTracking: PageTracking) {
        fun trackSeasonSelected(showId: String, seasonId: String, episodeId: String?) =
            pageTracking.trackPage(PageViewedEvent.Show(showId, seasonId, episodeId))
    }
}
