/*
 * Hand-written dependency container: activities, views and a worker call its inject methods to
 * have their fields set, and other code asks its getters for shared services. It wraps providers
 * of the auth session, authentication service, user repository and remote service, and calls get()
 * on them only when a dependency is built. The router, config store, account API, cast provider,
 * cast queue manager and player event bus are made once per container, several of them lazily,
 * while resolvers, share launchers and repositories are created fresh on each call. Many members
 * cast the context to App and read its generated AppComponent, so the context must be that App.
 * One instance is stored in the companion by install and read back through getInstance.
 */
package com.lannovo.ui.component

import android.content.Context
import ads.AdPropertiesManager
import api.OttRemoteService
import app.account.auth.AuthenticationService
import auth.claims.UserClaimsService
import com.brivevex.cbcapi.asset.AssetRepository
import com.brivevex.cbcapplication.cast.CastingChainPlayIndicator
import com.brivevex.cbcapplication.cast.CastingChainPlayIndicator_MembersInjector
import com.brivevex.cbcapplication.cast.CbcCastProvider
import com.brivevex.cbcapplication.cast.CbcCastProvider_Factory
import com.brivevex.cbcapplication.cast.CbcCastQueueManager
import com.brivevex.cbcapplication.cast.CbcCastQueueManager_Factory
import com.brivevex.cbcapplication.cast.CbcExpandedCastControllerActivity
import com.brivevex.cbcapplication.cast.CbcExpandedCastControllerActivity_MembersInjector
import credentials.CredentialStore
import login.LoginRadiusUtil
import userdata.UserRepository
import analytics.AnalyticsTracker
import app.injection.App
import app.injection.AppComponent
import auth.AuthSession
import com.brivevex.cbcapplication.tv.authentication.myaccount.TvMyAccountActivity
import debug.DebugMenuHelper
import features.EasterEggFeature
import com.brivevex.cbcapplication.authentication.confirmation.AccountConfirmationActivity
import com.brivevex.cbcapplication.authentication.confirmation.AccountConfirmationActivity_MembersInjector
import confirmation.AccountConfirmationPresenter
import confirmation.AccountConfirmationPresenterImpl
import com.brivevex.cbcapplication.WelcomeActivity
import com.brivevex.cbcapplication.WelcomeActivity_MembersInjector
import com.brivevex.cbcapplication.ImageLoader
import com.brivevex.cbcapplication.tv.TvWelcomeActivity
import com.brivevex.cbcapplication.tv.authentication.signup.TvSignUpBypassActivity
import com.brivevex.cbcapplication.tv.ui.activities.SponsorActivity
import fe.ConfigStore
import javax.inject.Provider
import com.lannovo.ui.cast.CastQueueManager
import navigation.Router
import zd.AccountApi
import access.ContentAccessUtil
import com.brivevex.cbcapplication.firetv.searchandbrowse.VODLauncherActivity
import links.TvUniversalLinkResolver
import com.brivevex.cbcapplication.lannovo.PageControllerActivity
import com.brivevex.cbcapplication.lannovo.PageControllerActivity_MembersInjector
import com.brivevex.cbcapplication.lannovo.PageViewModel
import com.google.android.play.core.review.ReviewManagerFactory
import page.PlaybackTracker
import review.DialogHelper
import share.ShareLauncher
import channels.MobileHomeChannelHandler
import channels.TvHomeChannelHandler
import com.brivevex.cbcapplication.homeChannel.HomeSyncWorker
import homecontent.HomeContent
import linking.UniversalLinkResolver
import ott.remote3.OttRemoteSource
import repository.ContentRepository
import com.brivevex.cbcapplication.authentication.signin.apple.AppleSignInActivity
import com.brivevex.cbcapplication.authentication.signout.SignOutActivity
import com.brivevex.cbcapplication.authentication.signout.SignOutActivity_MembersInjector
import com.brivevex.cbcapplication.tv.authentication.signin.TvLoginFailureActivity
import app.config2.EnvironmentRepository
import com.brivevex.cbcapplication.tv.debugmenu.TvDebugMenuActivity
import com.brivevex.cbcapplication.view.debugMenu.DebugMenuActivity
import com.brivevex.cbcapplication.view.debugMenu.DebugMenuActivity_MembersInjector
import com.brivevex.cbcapplication.authentication.accountinfo.CollectEmailActivity
import com.brivevex.cbcapplication.tv.authentication.accountinfo.TvCollectEmailActivity
import billing.InAppBillingService
import com.brivevex.cbcapplication.tv.authentication.premiuminfo.TvPremiumInfoActivity
import com.brivevex.cbcapplication.tv.authentication.premiuminfo.upsell.TvAmazonUpsellActivity
import com.brivevex.cbcapplication.authentication.accountinfo.AccountInfoActivity
import com.brivevex.cbcapplication.authentication.accountinfo.AccountInfoActivity_MembersInjector
import com.brivevex.cbcapplication.authentication.accountinfo.PageViewModel as AccountInfoPageViewModel
import com.brivevex.cbcapplication.authentication.myaccount.MyAccountActivity
import validation.BirthdayValidator
import com.brivevex.cbcapplication.authentication.premiuminfo.PremiumInfoActivity
import com.brivevex.cbcapplication.authentication.premiuminfo.PremiumInfoActivity_MembersInjector
import premium.PremiumInfoPresenter
import premium.PremiumInfoPresenterImpl
import com.brivevex.cbcapplication.authentication.signin.SignInActivity
import signin.SignInPresenter
import signin.SignInPresenterImpl
import com.brivevex.cbcapplication.authentication.signup.SignUpActivity
import s9.SignUpPresenter
import s9.SignUpPresenterImpl
import com.brivevex.cbcapplication.authentication.authroot.AuthenticationRootActivity
import p9.AuthenticationViewModel
import com.brivevex.cbcapplication.tv.authentication.signup.TvSignUpActivity
import s9.SignUpViewModel
import g9.CacheClearer
import j9.CollectEmailViewModel
import j9.TvCollectEmailViewModel
import ud.FieldValidator
import gc.DataCleaner
import t9.SignOutManager
import zd.UserSession

/**
 * The other version's component: what its screens ask the app for (the user's account, the
 * device, the config store), answered from the program's own services. The Application (App,
 * which takes the other version's CBCApp role) creates it and installs it when it starts.
 */
class ComponentContainer(
    private val context: Context,
    private val authSession: Provider<AuthSession>,
    private val accountService: Provider<AuthenticationService>,
    private val userRepository: Provider<UserRepository>,
    private val ottRemoteService: Provider<OttRemoteService>,
) {

    // An asset's lock is read from the tier of the cast queue's item of that id.
    private val userAccount = AccountApi(authSession) { assetId -> castQueueManager.contentTierOf(assetId) }

    /**
     * Created once with the container; the router and the screens it is injected into all share
     * this instance.
     */
    private val configStore = ConfigStore(context)

    fun getUserAccount(): AccountApi = userAccount

    /**
     * Builds a new DeviceInfo on each call rather than caching one.
     */
    fun getDeviceInfo(): DeviceInfo = DeviceInfo(context)

    fun provideConfigStore(): ConfigStore = configStore

    /**
     * Returns the provider itself, so callers decide when get() is invoked.
     */
    fun getAuthSession(): Provider<AuthSession> = authSession

    // Made on first use from the App's graph (this container's context is the App).
    private val debugMenuHelper by lazy {
        // TvMyAccountActivity, TvRootActivity and MyAccountActivity all receive this one helper;
        // the as App cast throws ClassCastException if the container was built with any other
        // context.
        DebugMenuHelper(EasterEggFeature(((context as App).generatedComponent() as AppComponent).appInfo))
    }

    fun inject(activity: TvMyAccountActivity) {
        activity.debugMenuHelper = debugMenuHelper
        activity.configStore = configStore
    }

    /**
     * Property initializers run top to bottom, so configStore is already set here; moving this
     * line above configStore's would hand the router a null.
     */
    private val router = Router(configStore)

    fun inject(activity: com.brivevex.cbcapplication.firetv.liveintegration.ChannelLauncherActivity) {
        // Each injection builds a new link resolver; the router is the container's shared one.
        activity.universalLinkResolver = TvUniversalLinkResolver(context)
        activity.api = service.Api()
        activity.router = router
    }

    fun inject(activity: com.lannovo.live.livetv.LiveCountdownActivity) {
        // Goes through the injector in the activity's package because those fields are
        // package-private; a new AccountOrigin wraps the shared router each time.
        com.lannovo.live.livetv.LiveCountdownActivity_MembersInjector.injectMembers(activity, account.AccountOrigin(router), castProvider)
    }

    fun inject(activity: com.brivevex.cbcapplication.tv.TvRootActivity) {
        activity.tvDebugMenuHelper = debugMenuHelper
        activity.configStore = configStore
    }

    fun inject(activity: TvWelcomeActivity) {
        activity.router = router
        activity.configStore = configStore
    }

    fun inject(activity: TvSignUpBypassActivity) {
        activity.router = router
    }

    fun inject(activity: VODLauncherActivity) {
        activity.universalLinkResolver = TvUniversalLinkResolver(context)
        activity.router = router
        // A new AssetRepository per launch, while the access gate is shared.
        activity.assetRepository = AssetRepository()
        activity.contentAccessUtil = contentAccessUtil
    }

    // The asset pages: one access gate, which keeps the tiers of the assets they loaded.
    val contentAccessUtil: ContentAccessUtil by lazy { ContentAccessUtil(userAccount, router) }

    fun inject(activity: com.brivevex.cbcapplication.ui.screens.asset.AssetActivity) {
        // A new review dialog helper around a fresh ReviewManager for each activity.
        activity.reviewManager = DialogHelper(ReviewManagerFactory.create(context))
        // Cast queue manager and provider are the lazily built shared instances; reading them here
        // creates them if nothing has yet.
        activity.castQueueManager = castQueueManager
        activity.castProvider = castProvider
        activity.router = router
        activity.contentAccessUtil = contentAccessUtil
    }

    fun inject(activity: com.brivevex.cbcapplication.tv.ui.activities.PopupCategoryActivity) {
        activity.contentRepository = ContentRepository()
        activity.componentFactory = ComponentFactory()
    }

    /**
     * Sets the view's members through its injector with a new adapter and content repository,
     * sharing only the config store.
     */
    fun injectSponsoredContentView(view: com.brivevex.cbcapplication.lannovo.view.sponsoredOrRelated.SponsoredContentView) =
        com.brivevex.cbcapplication.lannovo.view.sponsoredOrRelated.SponsoredContentView_MembersInjector.injectMembers(view,
            adapter.SponsoredAdapter(), configStore, ContentRepository())

    fun inject(activity: com.brivevex.cbcapplication.ui.screens.show.ShowActivity) {
        // The factory is built per activity from the remote service its provider returns now, the
        // shared account and access gate, and a new share launcher.
        activity.viewModelFactory = show.ShowViewModel.Factory(ottRemoteService.get(), userAccount, contentAccessUtil, getShareLauncher())
        activity.castQueueManager = castQueueManager
        activity.castProvider = castProvider
        activity.router = router
        activity.contentAccessUtil = contentAccessUtil
        activity.reviewManager = DialogHelper(ReviewManagerFactory.create(context))
    }

    fun inject(activity: com.brivevex.cbcapplication.olympics.mobile.OlympicsActivity) {
        // The Olympics screen gets the shared cast pair and router but, unlike the show screen, no
        // access gate.
        activity.viewModelFactory = viewmodel.OlympicsViewModel.Factory(ottRemoteService.get())
        activity.castQueueManager = castQueueManager
        activity.castProvider = castProvider
        activity.router = router
    }

    fun inject(activity: com.brivevex.cbcapplication.SplashActivity) {
        activity.configStore = configStore
        // A new UserSession on each splash injection, scoped to the App's application scope;
        // casting the context to App fails for any other context.
        activity.userSession = UserSession(authSession, ((context as App).generatedComponent() as AppComponent).applicationScope)
        activity.accountApi = userAccount
        activity.router = router
        activity.universalLinkResolver = UniversalLinkResolver(context)
        activity.tvUniversalLinkResolver = TvUniversalLinkResolver(context)
    }

    fun yourListViewModel(): com.brivevex.cbcapplication.yourlist.YourListViewModel {
        // One remote service is read from the provider and passed to the repository, the item
        // wrapper and the show repository, so all three use the same object.
        val remote = ottRemoteService.get()
        // Each call builds a new view model around new repository objects.
        return com.brivevex.cbcapplication.yourlist.YourListViewModel(
            com.brivevex.cbcapplication.yourlist.YourListRepository(context, remote, userAccount),
            com.brivevex.cbcapplication.ClItemWrapper(remote), shows.ShowRepository(remote, userAccount),
            UniversalLinkResolver(context))
    }

    fun injectTvAssetDetailsActivity(activity: com.brivevex.cbcapplication.tv.ui.activities.TvAssetDetailsActivity) {
        // Only the router and access gate; no cast members are set for this activity.
        activity.router = router
        activity.contentAccessUtil = contentAccessUtil
    }

    fun inject(worker: HomeSyncWorker) {
        worker.homeContent = HomeContent()
        // The home repository wraps the remote service got now; the worker's other members are new
        // objects except the shared config store.
        worker.homeRepository = OttRemoteSource(ottRemoteService.get())
        worker.cbcRepository = ContentRepository()
        worker.configStore = configStore
        worker.mobileHomeChannelHandler = MobileHomeChannelHandler()
        worker.tvHomeChannelHandler = TvHomeChannelHandler()
        worker.universalLinkResolver = UniversalLinkResolver(context)
    }

    fun inject(activity: PageControllerActivity) {
        // Passes the App's event bus, shared router, account, cast queue manager and cast provider
        // through the activity's injector; the remaining fields are set directly afterwards.
        PageControllerActivity_MembersInjector.injectMembers(activity, getEventBus(), router, userAccount,
            DialogHelper(ReviewManagerFactory.create(context)), castQueueManager, castProvider)
        // A new ShareLauncher and PlaybackTracker per activity.
        activity.shareLauncher = ShareLauncher(context)
        activity.playbackTracker = PlaybackTracker(ContentRepository())
        // The page view model factory captures the remote service got when the activity is
        // injected.
        activity.viewModelFactory = PageViewModel.PageViewModelFactory(ottRemoteService.get())
    }

    /**
     * A new ActivityComponent per call; it only forwards the module's media controller, which may
     * be null.
     */
    fun createActivityComponent(module: CastControllerModule): ActivityComponent = ActivityComponent(module)

    /**
     * The activity's injector receives the shared account and a new AccountOrigin around the
     * router.
     */
    fun injectStartupActivity(activity: com.brivevex.cbcapplication.StartupActivity) =
        com.brivevex.cbcapplication.StartupActivity_MembersInjector.injectMembers(activity, userAccount, account.AccountOrigin(router))

    /**
     * One player bus per container, so the player activity injected below and any caller of
     * getPlayerEventBus share it.
     */
    private val playerEventBus = je.EventBus()

    /** The bus the player screen's view model posts its player events on. */
    fun getPlayerEventBus(): je.EventBus = playerEventBus

    fun inject(activity: com.brivevex.cbcapplication.video.CBCVideoPlayerActivity) {
        // Each player injection gets its own LoginRadiusUtil; its mediaId is the id of the
        // intent's "videoItem" extra, or null when that extra is missing.
        val dataProvider = LoginRadiusUtil(accountService.get())
        dataProvider.mediaId = activity.intent.getParcelableExtra<items.VideoItem>("videoItem")?.getId()
        com.brivevex.cbcapplication.video.CBCVideoPlayerActivity_MembersInjector.injectMembers(activity,
            g9.PlayerLifecycleTracker(), g9.VideoEventLogger(), dataProvider, playerEventBus)
    }

    /**
     * Read from the App's graph on each call, not cached here.
     */
    fun getEventBus(): eventbus.EventBus = ((context as App).generatedComponent() as AppComponent).eventBus

    /**
     * Calls the provider each time; whether that yields a new object depends on the provider.
     */
    fun getOttRemoteService(): OttRemoteService = ottRemoteService.get()

    fun getRouter(): Router = router

    /**
     * A new ShareLauncher each call.
     */
    fun getShareLauncher(): ShareLauncher = ShareLauncher(context)

    private val analyticsTracker = AnalyticsTracker()

    fun getAnalyticsTracker(): AnalyticsTracker = analyticsTracker

    fun injectWelcomeActivity(activity: WelcomeActivity) {
        WelcomeActivity_MembersInjector.injectAuthNavigator(activity, router)
    }

    fun injectAccountConfirmation(activity: AccountConfirmationActivity) {
        AccountConfirmationActivity_MembersInjector.injectNavigator(activity, router)
    }

    /**
     * A new presenter per call, holding no state from this container.
     */
    fun accountConfirmationPresenter(): AccountConfirmationPresenter = AccountConfirmationPresenterImpl()

    fun injectSponsorActivity(activity: SponsorActivity) {
        activity.imageLoader = ImageLoader()
    }

    private val castProvider: CbcCastProvider by lazy {
        // Built on first access; it calls accountService.get() twice, and a Provider may return a
        // different object on each get().
        CbcCastProvider_Factory.newInstance(AdPropertiesManager(), LoginRadiusUtil(accountService.get()), userAccount,
            CredentialStore(accountService.get(), UserClaimsService(userRepository.get())), ottRemoteService.get())
    }
    private val castQueueManager: CbcCastQueueManager by lazy {
        // Also lazy, and it forces castProvider to be built first; the account's tier lookup reads
        // this manager, so the first tier query creates both.
        CbcCastQueueManager_Factory.newInstance(context, castProvider, router, AssetRepository())
    }
    fun getCastQueueManager(): CastQueueManager = castQueueManager
    /**
     * Wraps the shared queue manager once, so listener adapters kept by the chain player persist
     * across getCastChainPlayer calls.
     */
    private val chainPlayer by lazy { com.lannovo.ui.cast.CastChainPlayer(castQueueManager) }
    fun getCastChainPlayer(): com.lannovo.ui.cast.CastChainPlayer = chainPlayer
    /**
     * Same object as getCastProvider, exposed under a second name.
     */
    fun getPageMatcher(): CastProvider = castProvider
    fun getCastProvider(): CastProvider = castProvider
    fun getConfig(): ConfigStore = configStore
    /**
     * The lambdas act as providers: the injector calls them to get the shared queue manager and a
     * new ImageLoader.
     */
    fun inject(activity: CbcExpandedCastControllerActivity) =
        CbcExpandedCastControllerActivity_MembersInjector.create({ castQueueManager }, { ImageLoader() }).injectMembers(activity)
    fun inject(view: CastingChainPlayIndicator) =
        CastingChainPlayIndicator_MembersInjector.create({ castQueueManager }, { userAccount }, { router }).injectMembers(view)

    // The other version's account screens and debug menus.

    fun inject(activity: TvLoginFailureActivity) {
        activity.router = router
    }

    fun inject(activity: AppleSignInActivity) {
        activity.configStore = configStore
    }

    /**
     * A new UserSession, SignOutManager, DataCleaner, CacheClearer and LoginRadiusUtil on each
     * call; the TV and Fire TV flags are read from the config store at injection time.
     */
    fun inject(activity: SignOutActivity) = SignOutActivity_MembersInjector.injectMembers(activity,
        UserSession(authSession, ((context as App).generatedComponent() as AppComponent).applicationScope), SignOutManager(userAccount), DataCleaner(), CacheClearer(context),
        LoginRadiusUtil(accountService.get()), account.AccountOrigin(router), configStore.isOnTV, configStore.isOnFireTv)

    /**
     * The activity's userSession field takes the shared AccountApi, not a UserSession.
     */
    fun inject(activity: DebugMenuActivity) = DebugMenuActivity_MembersInjector.injectUserSession(activity, userAccount)

    /** The TV debug menu has no injected field: its presenter reaches the container itself. */
    @Suppress("UNUSED_PARAMETER")
    fun inject(activity: TvDebugMenuActivity) {}

    fun getContext(): Context = context

    /**
     * One validator shared by the authentication, view model and collect-email screens.
     */
    private val fieldValidator = FieldValidator()

    fun getBillingService(): InAppBillingService = ((context as App).generatedComponent() as AppComponent).inAppBillingService

    fun inject(activity: TvPremiumInfoActivity) {
        activity.router = router
        activity.configStore = configStore
    }

    fun inject(activity: TvAmazonUpsellActivity) {
        activity.router = router
    }

    fun inject(activity: MyAccountActivity) {
        activity.debugMenuHelper = debugMenuHelper
        activity.accountApi = userAccount
    }

    fun injectPremiumInfo(activity: PremiumInfoActivity) = PremiumInfoActivity_MembersInjector.injectNavigator(activity, router)

    fun premiumInfoPresenter(): PremiumInfoPresenter = PremiumInfoPresenterImpl(getBillingService())

    fun injectSignIn(activity: SignInActivity) {
        activity.navigator = router
        // The sign-in screen's userSession field likewise takes the AccountApi.
        activity.userSession = userAccount
    }

    /**
     * Reads the auth session from its provider when the presenter is made.
     */
    fun signInPresenter(): SignInPresenter = SignInPresenterImpl(authSession.get())

    fun inject(activity: SignUpActivity) {
        activity.authNavigator = router
    }

    fun signUpPresenter(): SignUpPresenter = SignUpPresenterImpl(accountService.get())

    fun inject(activity: AuthenticationRootActivity) {
        // The field named emailValidator takes the shared FieldValidator, and profileStore takes
        // the config store.
        activity.emailValidator = fieldValidator
        activity.profileStore = configStore
        activity.router = router
        activity.accountApi = userAccount
    }

    fun authenticationViewModel(): AuthenticationViewModel =
        AuthenticationViewModel(accountService.get(), authSession.get(), fieldValidator)

    fun inject(activity: TvSignUpActivity) {
        activity.router = router
    }

    fun signUpViewModel(): SignUpViewModel = SignUpViewModel(context, accountService.get())

    /**
     * Two separate BirthdayValidator objects: one for the activity and one inside the view model
     * factory.
     */
    fun injectAccountInfoActivity(activity: AccountInfoActivity) = AccountInfoActivity_MembersInjector.injectMembers(activity,
        BirthdayValidator(), AccountInfoPageViewModel.Factory(context, accountService.get(), BirthdayValidator()))

    fun inject(activity: CollectEmailActivity) {
        activity.fieldValidator = fieldValidator
        // The factory gets the same validator object as the activity.
        activity.viewModelFactory = CollectEmailViewModel.Factory(accountService.get(), fieldValidator)
    }

    fun inject(activity: TvCollectEmailActivity) {
        activity.fieldValidator = fieldValidator
        activity.viewModelFactory = TvCollectEmailViewModel.Factory(accountService.get(), fieldValidator)
        activity.router = router
    }

    fun getEnvironmentRepository(): EnvironmentRepository = ((context as App).generatedComponent() as AppComponent).environmentRepository

    companion object {

        /**
         * Held in a plain static field with no synchronisation; install replaces any earlier
         * container.
         */
        private var instance: ComponentContainer? = null

        @JvmStatic
        fun install(container: ComponentContainer) {
            instance = container
        }

        // Throws a NullPointerException until the Application installed its container.
        @JvmStatic
        fun getInstance(): ComponentContainer = instance!!

        /**
         * Alias of getInstance, with the same failure before install.
         */
        @JvmStatic
        fun component(): ComponentContainer = getInstance()
    }
}
