/*
 * Ties a view model's lifecycle to the fragment and keeps it alive across state saving through a
 * key-value cache. onCreateView restores a cached view model by id, or else registers the
 * fragment's own, and then observes navigation. onStart and onStop forward to the view model's
 * onAttach and onDetach. onDestroy tears the view model down unless isSavingState is set, so a
 * saved instance survives recreation.
 */
package app.ui.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.logging2.Logger
import app.resources.ResourceProvider
import caching.KeyValueCache as CachingService
import theme.ColorIds
import com.syvetro.fx.core.models.DefaultLogServiceTag
import com.syvetro.fx.core.models.LogLevel
import com.syvetro.fx.mvvm.viewmodels.ViewModelBase
import lifecycle.Disposable
import navigation.Navigator
import activity.TopActivityService
import tv.tou.android.interactors.navigation.models.NavigationModel
import tv.tou.android.interactors.navigation.models.NavigationPageType

abstract class BaseViewModelFragment<V : ViewModelBase> : Fragment() {

    companion object {
        private const val TAG_FRAGMENT = "Fragment"
        private const val VIEW_MODEL_CACHING_KEY = "view_model_caching_key"
    }

    // Dependencies
    lateinit var logger: Logger
    /**
     * Holds view models keyed by getUniqueId(). Entries are added in initViewModel and removed in
     * onDestroy when no save is in progress.
     */
    lateinit var cachingService: CachingService<ViewModelBase>
    lateinit var navigationService: Navigator
    lateinit var topActivityService: TopActivityService
    lateinit var resourceService: ResourceProvider

    abstract val viewModel: V
    protected abstract fun createContentView(inflater: LayoutInflater, container: ViewGroup): View

    protected abstract fun restoreViewModel(savedViewModel: V)

    lateinit var onBackPressedCallback: OnBackPressedCallback

    /**
     * True from onSaveInstanceState until the next onResume or a successful restore. While it is
     * set, onDestroy leaves the view model cached and alive.
     */
    private var isSavingState = false
    /**
     * Ensures a view model is cached and given onCreate only once, even when the view is rebuilt
     * or a cached instance was restored.
     */
    private var isViewModelInitialized = false

    private val logTag = DefaultLogServiceTag.create(TAG_FRAGMENT, this::class.java.simpleName)

    private fun initViewModel() {
        if (isViewModelInitialized) return
        cachingService.put(viewModel.getUniqueId(), viewModel)
        viewModel.onCreate(arguments ?: Bundle.EMPTY)
        isViewModelInitialized = true
    }

    private fun routeNavigation(navigationModel: NavigationModel) {
        onNavigationModel(navigationModel)
    }

    protected open fun onNavigationModel(navigationModel: NavigationModel) {
        // noop
    }

    private val navigationObserver = object : Observer<NavigationModel?> {
        override fun onChanged(navigationModel: NavigationModel?) {
            navigationModel?.let(::routeNavigation)
        }
    }

    protected fun logUnresolvedPage(navigationPageRequested: NavigationPageType) {
        logger.log(
            LogLevel.WARN,
            logTag,
            "Navigation request '${navigationPageRequested.name}' not resolved"
        )
    }

    protected fun observeNavigation() {
        // The observer is bound to the view lifecycle, so it is removed when the view is
        // destroyed. The same observer can then be added again for a rebuilt view.
        navigationService.navigationModel.observe(this@BaseViewModelFragment.viewLifecycleOwner, navigationObserver)
    }

    // region View related
    private val defaultColorRes = ColorIds.defaultColor
    // endregion

    // region Lifecycle callbacks and related
    protected open fun onViewInitialized() {
        // noop
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Example: when viewModel.handleBack() returns false, the callback disables itself. The
        // top activity's onBackPressed then reaches the next handler instead of re-entering this
        // one, and the callback re-enables itself afterwards.
        onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (viewModel.handleBack()) {
                    return
                }

                isEnabled = false
                (topActivityService.topActivity)?.onBackPressed()
                isEnabled = true
            }
        }

        val activity = requireActivity()
        // With the fragment as lifecycle owner, the callback takes effect only while the fragment
        // is at least started.
        activity.onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // restore view model if exists, if class cast exception occurs, create new one and let it die with a warning message
        savedInstanceState?.let { bundle ->
            if (bundle.containsKey(VIEW_MODEL_CACHING_KEY)) {
                // A restore sets isViewModelInitialized, so initViewModel neither re-caches nor
                // recreates the restored view model. On ClassCastException the flags stay unset
                // and the fragment's own view model is registered instead.
                cachingService.get(bundle.getString(VIEW_MODEL_CACHING_KEY) ?: "")?.let {
                    try {
                        @Suppress("UNCHECKED_CAST")
                        restoreViewModel(it as V)
                        isSavingState = false
                        isViewModelInitialized = true
                    } catch (ce: ClassCastException) {
                        logger.log(
                            LogLevel.WARN,
                            logTag,
                            "Not able to cast cached viewmodel to ${viewModel::class.java.simpleName}, new ViewModel instance will be used"
                        )
                    }
                }
            }
        }

        // prepare UI
        val contentView = createContentView(inflater, container!!)
        // Runs after the content view exists but before initViewModel calls the view model's
        // onCreate.
        onViewInitialized()
        initViewModel()
        observeNavigation()

        return contentView
    }

    private val pauseCallbacks: MutableList<Disposable> = mutableListOf()
    private val destroyCallbacks: MutableList<Disposable> = mutableListOf()

    override fun onDestroy() {
        // During a save, the view model and its destroy callbacks are left intact so a recreated
        // fragment can restore the view model from the cache.
        if (!isSavingState) {
            viewModel.onDestroy()
            cachingService.remove(viewModel.getUniqueId())

            destroyCallbacks.forEach { it.dispose() }
            destroyCallbacks.clear()
        }

        super.onDestroy()
    }

    override fun onPause() {
        // Pause callbacks are disposed and cleared on every pause, so each registration lasts one
        // resumed period.
        pauseCallbacks.forEach { it.dispose() }
        pauseCallbacks.clear()

        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        isSavingState = false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString(VIEW_MODEL_CACHING_KEY, viewModel.getUniqueId())
        isSavingState = true

        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()

        viewModel.onAttach()
    }

    override fun onStop() {
        viewModel.onDetach()

        super.onStop()
    }
    // endregion
}
