package tv.tou.android.home.views.activities

import accessibility.setupAccessibility
import activityutils.openExternalUrl
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import app.databinding.MainContentBinding
import app.databinding3.LayoutIds
import app.logging2.Logger
import app.mandatoryupdate.MandatoryUpdateUIManager
import app.ui.navigateSafely
import app.util2.shareText
import tv.tou.android.explore.viewmodels.OttBrowseViewModel
import ca.cbc.android.cbctv.R
import deeplink.startActivity
import deeplink.startFeature
import extensions.collectWithLifecycle
import navigation.NavigationEventSource
import tv.tou.android.interactors.navigation.models.contract.NavigationEvent
import app.navigation.NavigationActions
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import home.viewmodels.MainViewModel
import kotlinx.coroutines.launch
import inappmessaging2.InAppMessageUiManager
import ott.android.component.renvitec.presentation.SignInWallDialogFragment
import settings2.PreferenceCheck
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

/**
 * The phone shell that the splash opens: the navigation host of the tabs home, live, explore and
 * account, with their bottom bar. Its fragments get their component from this activity's.
 */
class MainActivity : AppCompatActivity(), GeneratedComponentManager<Any> {

    private val componentManager by lazy { ActivityComponentManager(this) }

    private var binding: MainContentBinding? = null

    /** The shell's view model (toolbar, message banner, purchase and update checks), set by the activity component. */
    lateinit var viewModel: MainViewModel

    /** Opens the link the activity was started with (NavigationManager.openMainActivity's deepLinkKey), set by the activity component. */
    lateinit var uriNavigationUseCase: NavigationActions

    /** The program's navigation events (links, cards, dialogs), set by the activity component; handled as MainActivityTv does. */
    lateinit var navigationEventObserver: NavigationEventSource

    lateinit var logger: Logger

    /** The in-app messages, set by the activity component; created when the activity first collects them. */
    lateinit var inAppMessageUiManager: dagger.Lazy<InAppMessageUiManager>

    /** The mandatory update screens, set by the activity component; shown while the activity is started. */
    lateinit var mandatoryUpdateUIManager: MandatoryUpdateUIManager

    /** Whether the sign-in wall is still to be shown (first launch, not shown yet), set by the activity component. */
    lateinit var signInWallCheck: PreferenceCheck

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        (generatedComponent() as MainActivityInjector).injectMainActivity(this)
        super.onCreate(savedInstanceState)
        viewModel.onCreate(intent.extras ?: Bundle.EMPTY)
        viewModel.checkSignInWall()
        // On the first launch the sign-in wall opens over the tabs, until it has been shown once.
        if (savedInstanceState == null && signInWallCheck.isEnabled) SignInWallDialogFragment().show(supportFragmentManager, null)
        binding = DataBindingUtil.setContentView<MainContentBinding>(this, LayoutIds.HOME_ACTIVITY_MAIN).apply {
            lifecycleOwner = this@MainActivity
            setNavigationModel(viewModel)
            setToolbarViewModel(viewModel.getToolbarViewModelState().get())
            setMessageBannerViewModel(viewModel.getMessageBannerState().get())
            // The tabs are the start destinations of the graph that the host inflates.
            val navHost = supportFragmentManager.findFragmentById(fragmentContainer.id) as NavHostFragment
            bottomNavigation.setupWithNavController(navHost.navController)
            bottomNavigation.setupAccessibility()
            // The toolbar's search icon opens the search page, as the explore page's view model does.
            navigationBinding?.searchIcon?.setOnClickListener {
                ViewModelProvider(this@MainActivity)[OttBrowseViewModel::class.java].openSearch()
            }
            navigationEventObserver.navigationEvents.collectWithLifecycle(this@MainActivity) { event ->
                when (event) {
                    is NavigationEvent.ActivityNavigationEvent -> event.startActivity(this@MainActivity)
                    is NavigationEvent.FeatureNavigationEvent -> event.startFeature(this@MainActivity)
                    is NavigationEvent.ExternalNavigationEvent -> openExternalUrl(this@MainActivity, event.url)
                    is NavigationEvent.InternalNavigationEvent ->
                        navHost.navController.navigateSafely(resId = event.model.resId, args = event.model.args, logger = logger)
                    is NavigationEvent.ShareNavigationEvent -> shareText(event.url, R.string.menu_share_title)
                    // The generic link navigation: the page that the graph's deep links give the uri, in place of the
                    // current one when the event says so; a uri that the graph doesn't know changes nothing.
                    is NavigationEvent.UriNavigationEvent -> with(navHost.navController) {
                        if (graph.hasDeepLink(event.uri)) navigate(event.uri, NavOptions.Builder().apply {
                            if (event.shouldReplace) currentDestination?.let { setPopUpTo(it.id, true) }
                        }.build())
                    }
                    else -> Unit
                }
            }
            // The UI manager fetches the messages when it is created and its flow keeps no replay: it is created here, by
            // the collector, once the activity is started.
            flow { emitAll(inAppMessageUiManager.get().getMessages()) }.collectWithLifecycle(this@MainActivity) { messages ->
                inAppMessageUiManager.get().showMessage(messages.first(), supportFragmentManager)
            }
            mandatoryUpdateUIManager.messages.collectWithLifecycle(this@MainActivity) { message ->
                mandatoryUpdateUIManager.showAppUpdateMessage(message, supportFragmentManager)
            }
            mandatoryUpdateUIManager.displayModes.collectWithLifecycle(this@MainActivity) { displayMode ->
                mandatoryUpdateUIManager.showUpdateDialog(displayMode, supportFragmentManager)
            }
        }
    }

    // The view model is attached only between onStart and onStop.
    override fun onStart() {
        super.onStart()
        viewModel.onAttach()
    }

    // As on TV: once no mandatory update is due, the link the activity was started with is opened.
    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            if (!viewModel.shouldDisplayMandatoryUpdate()) {
                handleDeepLink()
            }
        }
    }

    private fun handleDeepLink() {
        takeStartLink()?.let(uriNavigationUseCase::navigateToSearch)
    }

    override fun onStop() {
        viewModel.onDetach()
        super.onStop()
    }

    override fun onDestroy() {
        viewModel.onDestroy()
        super.onDestroy()
        // Released so the destroyed activity's views are not kept referenced.
        binding?.unbind()
        binding = null
    }
}
