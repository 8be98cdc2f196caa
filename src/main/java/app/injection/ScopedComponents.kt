/*
 * Implements by hand the Hilt components that sit below the application graph: retained, activity,
 * fragment, view and view-model components, each holding little besides the [AppComponent] graph.
 * Hilt's managers get builders through the entry-point interfaces these classes implement.
 * RetainedComponent builds ActivityComponentImpl, which builds FragmentComponentImpl and
 * ViewComponentImpl, and FragmentComponentImpl also builds ViewComponentImpl for views inside
 * fragments. Most injection calls are forwarded to the graph; a few set fields in place or do
 * nothing. View models flow from graph.viewModels through internalFactoryFactory and
 * ViewModelComponentImpl. The only state kept apart from the graph is the retained lifecycle and
 * the last injected VideoActivityTv, which must be injected before its controls fragment.
 */
package app.injection

import tv.tou.android.iapbilling.views.StreamModule
import tv.tou.android.iapbilling.views.SubscriptionCompleteAccountNameDialogFragment
import tv.tou.android.iapbilling.views.SubscriptionSuccessDialogFragment
import tv.tou.android.iapbilling.views.SuccessDialogFragmentInjector
import tv.tou.android.iapbilling.views.ChangeEmailAddressDialogFragmentInjector
import tv.tou.android.iapbilling.views.SubscriptionChangeEmailAddressDialogFragment
import tv.tou.android.iapbilling.views.ConnectedAccountDialogFragmentInjector
import tv.tou.android.iapbilling.views.AccountConfirmationDialogFragmentInjector
import tv.tou.android.settings.views.OttSettingsFragment
import ott.android.feature.easteregg.systemdesign.dialog.EasterEggSystemDesignDialogFragment
import ott.android.feature.easteregg.systemdesign.dialog.SystemDesignDialogFragmentInjector
import ott.android.component.renvitec.presentation.SignInWallDialogFragment
import ott.android.component.renvitec.presentation.SignInWallFragmentInjector
import ott.android.component.renvitec.presentation.SignInWallDialogFragmentMembersInjector
import tv.tou.android.settings.views.SettingsFragmentInjector
import tv.tou.android.iapbilling.views.SubscriptionAccountConfirmationDialogFragment
import tv.tou.android.iapbilling.views.SubscriptionConnectedAccountDialogFragment
import tv.tou.android.iapbilling.views.MarketingFragmentInjector
import tv.tou.android.iapbilling.views.SubscriptionMarketingFragment
import b2cdialog.ViewModelDialog
import b2cdialog.ViewModelDialogInjector
import ott.android.feature.easteregg.EasterEggDialogFragment
import ott.android.feature.easteregg.EasterEggFragmentInjector
import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.ActivityRetainedLifecycle
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.components.ViewComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.components.ViewWithFragmentComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.builders.ViewComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.android.internal.managers.ViewComponentManager
import dagger.hilt.internal.GeneratedComponent
import javax.inject.Provider
import app.splash.injection.SplashFragmentInjector
import home.carousel.OttHomeFragmentInjector
import di.PageInjector
import tv.tou.android.home.views.MainPageFragment
import tv.tou.android.home.views.MainPageFragmentInjector
import ott.android.feature.easteregg.featureflags.EasterEggFeatureFlagFragment
import ott.android.feature.easteregg.featureflags.FeatureFlagFragmentInjector
import tv.tou.android.home.views.OttHomeFragment
import tv.tou.android.splash.views.SplashFragment
import tv.tou.android.splash.views.activities.SplashScreenActivity
import tv.tou.android.splash.views.activities.SplashScreenActivityInjector
import tv.tou.android.home.views.activities.MainActivity
import ott.android.component.shared.views.lineup.lineupcard.ActivityComponent as LineupCardInjector
import ott.android.component.shared.views.lineup.lineupcard.LineupCardMembersInjector
import ott.android.component.shared.views.lineup.lineupcard.LineupCardView2
import tv.tou.android.home.views.activities.MainActivityInjector
import tv.tou.android.home.views.activities.MainActivityTv
import tv.tou.android.home.views.activities.MainActivityTvInjector
import tv.tou.android.shared.views.EasterEggFragmentActivityTv
import tv.tou.android.shared.views.EasterEggFragmentActivityTvInjector
import tv.tou.android.launcher.amazon.live.SetupActivity
import tv.tou.android.launcher.amazon.live.SetupActivityInjector
import tv.tou.android.video.VideoActivityTv
import tv.tou.android.video.VideoActivityTvInjector
import tv.tou.android.video.VideoFullscreenActivity
import tv.tou.android.video.VideoFullscreenActivityInjector
import tv.tou.android.video.VideoPlaybackControlsFragment
import tv.tou.android.video.ui.view.AdsSkinView
import tv.tou.android.video.ui.view.AdsSkinViewInjector
import tv.tou.android.video.ui.view.MediaSkinView
import tv.tou.android.video.ui.view.MediaSkinViewInjector

// The components below the application's. Hilt's managers reach them through the entry-point
// interfaces they implement; each injects the classes of its scope from the graph of [AppComponent].

/**
 * One per activity, kept across configuration changes.
 */
internal class RetainedComponent(private val graph: AppComponent) : ActivityRetainedComponent,
    GeneratedComponent,
    ActivityComponentManager.ActivityComponentBuilderEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {

    /**
     * Created once per RetainedComponent and handed out by getActivityRetainedLifecycle, so every
     * caller of that entry point on this component shares the same lifecycle object for as long as
     * the component lives.
     */
    private val lifecycle = RetainedLifecycleImpl()

    override fun getActivityRetainedLifecycle(): ActivityRetainedLifecycle = lifecycle

    /**
     * The builder ignores the activity it is given. Each build() makes a new ActivityComponentImpl
     * over the shared graph, so state held by one activity component, such as its VideoActivityTv
     * reference, is never seen by another.
     */
    override fun activityComponentBuilder(): ActivityComponentBuilder = object : ActivityComponentBuilder {
        override fun activity(activity: Activity): ActivityComponentBuilder = this

        override fun build(): ActivityComponent = ActivityComponentImpl(graph)
    }

    /**
     * The SavedStateHandleHolder is accepted but not stored; the built component depends only on
     * the graph passed to this builder.
     */
    class Builder(private val graph: AppComponent) : ActivityRetainedComponentBuilder {
        override fun savedStateHandleHolder(holder: SavedStateHandleHolder): ActivityRetainedComponentBuilder = this

        override fun build(): ActivityRetainedComponent = RetainedComponent(graph)
    }
}

/**
 * Gives the view-model factory of activities and fragments the view models of the graph.
 */
private fun internalFactoryFactory(graph: AppComponent): DefaultViewModelFactories.InternalFactoryFactory =
    DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
        graph.viewModels.keys.associateWith { true },
        ViewModelComponentImpl.Builder(graph),
    )

/**
 * Injects activities and a few activity-attached objects. It also hands out the view-model factory
 * and builders for fragment and view components, all of which wrap the same graph.
 */
internal class ActivityComponentImpl(private val graph: AppComponent) : ActivityComponent,
    GeneratedComponent,
    DefaultViewModelFactories.ActivityEntryPoint,
    FragmentComponentManager.FragmentComponentBuilderEntryPoint,
    ViewComponentManager.ViewComponentBuilderEntryPoint,
    SplashScreenActivityInjector,
    MainActivityInjector,
    MainActivityTvInjector,
    EasterEggFragmentActivityTvInjector,
    VideoFullscreenActivityInjector,
    VideoActivityTvInjector,
    SetupActivityInjector,
    PageInjector {

    // Builds a new InternalFactoryFactory on each call. Every key of graph.viewModels is mapped to
    // true, marking that class as one the Hilt factory may create; for keys A and B the map is
    // {A=true, B=true}. The ViewModelComponentImpl.Builder then supplies the providers for those
    // classes.
    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
        internalFactoryFactory(graph)

    // The fragment argument is dropped; each build returns a fresh FragmentComponentImpl over the
    // graph, so fragments get no fragment-specific bindings from it.
    override fun fragmentComponentBuilder(): FragmentComponentBuilder = object : FragmentComponentBuilder {
        override fun fragment(fragment: Fragment): FragmentComponentBuilder = this

        override fun build(): FragmentComponent = FragmentComponentImpl(graph)
    }

    // As with fragments, the view is not kept; each build gives a new ViewComponentImpl over the
    // graph.
    override fun viewComponentBuilder(): ViewComponentBuilder = object : ViewComponentBuilder {
        override fun view(view: View): ViewComponentBuilder = this

        override fun build(): ViewComponent = ViewComponentImpl(graph)
    }

    // SplashScreenActivity has no fields of its own; its fragment is injected below.
    override fun injectActivity(splashScreenActivity: SplashScreenActivity) {}

    // Field injection is left entirely to the graph; this component adds nothing of its own.
    override fun injectMainActivity(mainActivity: MainActivity) = graph.injectMainActivity(mainActivity)

    override fun injectMainActivityTv(mainActivityTv: MainActivityTv) = graph.injectMainActivityTv(mainActivityTv)

    // Takes any Fragment that acts as a page and forwards it unchanged to the graph.
    override fun injectPage(page: Fragment) = graph.injectPage(page)

    override fun injectEasterEggFragmentActivityTv(easterEggFragmentActivityTv: EasterEggFragmentActivityTv) =
        graph.injectEasterEggFragmentActivityTv(easterEggFragmentActivityTv)

    // Forwards to the graph's fullscreen-video injection, under a different method name than the
    // interface's.
    override fun injectActivity(videoFullscreenActivity: VideoFullscreenActivity) = graph.injectVideoFullscreenActivity(videoFullscreenActivity)

    // The TV player's controls fragment (attached to this activity) shares the activity's view models.
    private var videoActivityTv: VideoActivityTv? = null

    // The graph injects the activity first, and only then is it recorded. A later injectFragment
    // call on this same component reads that record, so the activity must come through here before
    // its controls fragment.
    override fun injectActivity(videoActivityTv: VideoActivityTv) {
        graph.injectVideoActivityTv(videoActivityTv)
        this.videoActivityTv = videoActivityTv
    }

    // Passes the recorded TV activity along with the fragment so the graph can tie the fragment to
    // that activity. checkNotNull throws IllegalStateException if this component has not injected
    // a VideoActivityTv yet.
    override fun injectFragment(videoPlaybackControlsFragment: VideoPlaybackControlsFragment) =
        graph.injectVideoPlaybackControlsFragment(videoPlaybackControlsFragment, checkNotNull(videoActivityTv))

    /** The TV input's setup screen: the launcher's channel sync, run on the IO dispatcher. */
    override fun injectSetupActivity(setupActivity: SetupActivity) {
        // Both fields are set straight from graph properties rather than through a graph injection
        // method, so changes to SetupActivity's injected fields must be mirrored here.
        setupActivity.tvContractHelper = graph.tvContractHelper
        // Takes the IO dispatcher from the graph's available dispatchers; the activity uses it to
        // run the channel sync off the main thread.
        setupActivity.ioDispatcher = graph.availableDispatchers.io
    }
}

/**
 * Injects fragments and dialogs. It also gives them the same view-model factory as activities, and
 * builds view components for views that live inside a fragment.
 */
internal class FragmentComponentImpl(private val graph: AppComponent) : FragmentComponent,
    GeneratedComponent,
    DefaultViewModelFactories.FragmentEntryPoint,
    ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
    SplashFragmentInjector,
    OttHomeFragmentInjector,
    FeatureFlagFragmentInjector,
    EasterEggFragmentInjector,
    ViewModelDialogInjector,
    MarketingFragmentInjector,
    SuccessDialogFragmentInjector,
    StreamModule,
    ChangeEmailAddressDialogFragmentInjector,
    ConnectedAccountDialogFragmentInjector,
    AccountConfirmationDialogFragmentInjector,
    SettingsFragmentInjector,
    SignInWallFragmentInjector,
    SystemDesignDialogFragmentInjector,
    MainPageFragmentInjector {

    /**
     * This and the forwarding methods below delegate all field injection to matching methods on
     * the graph.
     */
    override fun injectSplashFragment(splashFragment: SplashFragment) = graph.injectSplashFragment(splashFragment)

    override fun injectOttHomeFragment(ottHomeFragment: OttHomeFragment) = graph.injectOttHomeFragment(ottHomeFragment)

    override fun injectMainPageFragment(mainPageFragment: MainPageFragment) = graph.injectMainPageFragment(mainPageFragment)

    /**
     * The interface's generic injectFragment name is routed to the graph's feature-flag-specific
     * method.
     */
    override fun injectFragment(easterEggFeatureFlagFragment: EasterEggFeatureFlagFragment) =
        graph.injectFeatureFlagFragment(easterEggFeatureFlagFragment)

    /** The easter egg dialog has no fields of its own: its view model comes from the graph's factory (viewModels()). */
    override fun injectFragment(fragment: EasterEggDialogFragment) = Unit

    /**
     * The star projection accepts a ViewModelDialog of any view-model type, and the graph receives
     * it unchanged.
     */
    override fun injectViewModelDialog(dialog: ViewModelDialog<*>) = graph.injectViewModelDialog(dialog)

    override fun injectMarketingFragment(subscriptionMarketingFragment: SubscriptionMarketingFragment) =
        graph.injectMarketingFragment(subscriptionMarketingFragment)

    override fun injectSuccessDialogFragment(subscriptionSuccessDialogFragment: SubscriptionSuccessDialogFragment) =
        graph.injectSuccessDialogFragment(subscriptionSuccessDialogFragment)

    /**
     * Implements a method of the StreamModule interface: the complete-account-name dialog is
     * injected by the graph.
     */
    override fun injectCompleteAccountNameDialogFragment(subscriptionCompleteAccountNameDialogFragment: SubscriptionCompleteAccountNameDialogFragment) =
        graph.injectCompleteAccountNameDialogFragment(subscriptionCompleteAccountNameDialogFragment)

    /** The change-email dialog has no fields of its own: its view model comes from the graph's factory (viewModels()). */
    override fun injectChangeEmailAddressDialogFragment(subscriptionChangeEmailAddressDialogFragment: SubscriptionChangeEmailAddressDialogFragment) = Unit

    /**
     * Connected-account and account-confirmation dialogs are both delegated in the same way.
     */
    override fun injectConnectedAccountDialogFragment(subscriptionConnectedAccountDialogFragment: SubscriptionConnectedAccountDialogFragment) =
        graph.injectConnectedAccountDialogFragment(subscriptionConnectedAccountDialogFragment)

    override fun injectAccountConfirmationDialogFragment(subscriptionAccountConfirmationDialogFragment: SubscriptionAccountConfirmationDialogFragment) =
        graph.injectAccountConfirmationDialogFragment(subscriptionAccountConfirmationDialogFragment)

    /** The settings sheet has no fields of its own: its view model comes from the graph's factory (viewModels()). */
    override fun injectFragment(fragment: OttSettingsFragment) = Unit

    /** The system design gallery has no fields of its own: its view model and its pages' come from the graph's factory (viewModels()). */
    override fun injectDialog(easterEggSystemDesignDialogFragment: EasterEggSystemDesignDialogFragment) = Unit

    /** The sign-in wall's fields (SignInWallDialogFragmentMembersInjector); its view model comes from the graph's factory. */
    override fun injectFragment(fragment: SignInWallDialogFragment) {
        // Each field is set through its generated members injector, in the order shown, from the
        // matching graph property.
        SignInWallDialogFragmentMembersInjector.injectSignInSheet(fragment, graph.signInSheet)
        // The navigation actions come from the graph, shared with other users of
        // graph.navigationActions.
        SignInWallDialogFragmentMembersInjector.injectNavigationActions(fragment, graph.navigationActions)
        // The sign-in wall is the only fragment here whose fields are filled in place rather than
        // by a graph method.
        SignInWallDialogFragmentMembersInjector.injectAirshipManager(fragment, graph.airshipManager)
    }

    /**
     * Same factory construction as in ActivityComponentImpl, so fragments and activities resolve
     * view models from the same graph.viewModels map.
     */
    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
        internalFactoryFactory(graph)

    /**
     * Builder for views created with a fragment context; the view argument is ignored.
     */
    override fun viewWithFragmentComponentBuilder(): ViewWithFragmentComponentBuilder =
        object : ViewWithFragmentComponentBuilder {
            override fun view(view: View): ViewWithFragmentComponentBuilder = this

            // ViewComponentImpl implements both view component types, so a view inside a fragment
            // receives the same injections as a plain view.
            override fun build(): ViewWithFragmentComponent = ViewComponentImpl(graph)
        }
}

/**
 * Injects custom views. Both plain views and views in fragments end up here with the same graph.
 */
internal class ViewComponentImpl(private val graph: AppComponent) : ViewComponent,
    ViewWithFragmentComponent,
    GeneratedComponent,
    MediaSkinViewInjector,
    AdsSkinViewInjector,
    LineupCardInjector {

    /**
     * Media and ad skin views are injected wholly by the graph.
     */
    override fun injectMediaSkinView(mediaSkinView: MediaSkinView) = graph.injectMediaSkinView(mediaSkinView)

    override fun injectAdsSkinView(adsSkinView: AdsSkinView) = graph.injectAdsSkinView(adsSkinView)

    /**
     * Only the back-press event helper is set on the lineup card, and it is given the graph's
     * routeState.
     */
    override fun inject(lineupCardView2: LineupCardView2) =
        LineupCardMembersInjector.injectBackPressEventHelper(lineupCardView2, graph.routeState)
}

/**
 * Supplies HiltViewModelFactory with its view-model providers. There is no per-view-model state,
 * since everything comes from the graph.
 */
internal class ViewModelComponentImpl(private val graph: AppComponent) : ViewModelComponent,
    GeneratedComponent,
    HiltViewModelFactory.ViewModelFactoriesEntryPoint {

    /**
     * Returns the graph's map itself. The factory looks up the requested view-model class here,
     * and a class missing from the map is not among the keys that internalFactoryFactory marks.
     */
    override fun getHiltViewModelMap(): Map<Class<*>, Provider<ViewModel>> = graph.viewModels

    /**
     * Empty, so no view model is built through an assisted factory from this component.
     */
    override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = emptyMap()

    /**
     * The SavedStateHandle and ViewModelLifecycle passed to this builder are dropped; the
     * component it builds gets neither of them.
     */
    class Builder(private val graph: AppComponent) : ViewModelComponentBuilder {
        override fun savedStateHandle(handle: SavedStateHandle): ViewModelComponentBuilder = this

        override fun viewModelLifecycle(viewModelLifecycle: ViewModelLifecycle): ViewModelComponentBuilder = this

        // Each build gives a new component over the same graph; the providers it exposes are
        // whatever graph.viewModels holds.
        override fun build(): ViewModelComponent = ViewModelComponentImpl(graph)
    }
}
