/*
 * Builds the program's object graph by hand. Each lazy property joins a module, factory or
 * constructor and is built on its first read, then shared; functions and the viewModels providers
 * make new objects on every call. App calls inject once, and the reads it makes start the chain of
 * lazy builds. Activities, fragments, receivers and dialogs get their fields from the inject
 * functions, and Hilt's factory takes view models from the map by class. Some dependencies are
 * passed as a Provider, DoubleCheck.lazy, a lambda or a proxy, so they are built on first use and
 * not when the object holding them is.
 */
package app.injection

import tv.tou.android.authentication.viewmodels.SelectSignInTvViewModel
import app.di.InAppBillingModule
import app.di.CatalogSearchFactory
import app.di.SessionFactory2
import app.di.SubscriptionEventHandlerFactory
import app.di.SubscriptionLoggerFactory
import tv.tou.android.liveEvent.LiveEventFragmentTv
import ui.text.MyAccountFragment
import tv.tou.android.myaccount.viewmodels.OttMyAccountViewModel
import ott.android.component.shared.authentication.viewmodels.NewsletterViewModel
import tv.tou.android.live.views.OttLiveEventFragment
import tv.tou.android.live.viewmodels.OttLiveEventViewModel
import ott.android.feature.solsaro.SolsaRoFragment
import ott.android.feature.solsaro.EventGuideViewModel
import app.solsaro.remote.EventGuideApi
import app.solsaro.remote.SolsaRoRemoteImpl
import app.mapper.EventGuideMapper
import app.mapper.ActionDtoMapper
import app.mapper.CalendarFilterMapper
import app.di.TrackingModule2
import app.di.DependencyGraphFactory
import app.analytics.pageview.PageEventTracker
import app.analytics.pageview.DefaultPageEventProcessor
import device.formfactor.FormFactor
import analytics.GemAnalyticsProcessor
import app.di.AnalyticsModule3
import app.analytics.MediaSessionManager
import app.analytics.UserAgentInterceptor
import app.analytics.UserRepository
import composite.CompositeAnalyticsListener
import network.NetworkEventStore
import network.NetworkEventStoreEntryPoint
import ott.android.feature.easteregg.networkdispatcher.NetworkDispatcherFragment
import ott.android.feature.easteregg.systemdesign.EasterEggSystemDesignViewModel
import ott.android.feature.easteregg.systemdesign.alerts.EasterEggSystemDesignAlertsViewModel
import ott.android.feature.easteregg.systemdesign.buttons.EasterEggSystemDesignButtonsViewModel
import ott.android.feature.easteregg.systemdesign.badges.EasterEggSystemDesignBadgesViewModel
import ott.android.feature.easteregg.systemdesign.textinputs.EasterEggSystemDesignTextInputsViewModel
import ott.android.feature.easteregg.systemdesign.pageheader.EasterEggSystemDesignPageHeaderComponentViewModel
import ott.android.component.renvitec.presentation.SignInWallViewModel
import settings2.PlatformCapabilities
import tv.tou.android.live.views.OttLiveFragment
import tv.tou.android.authentication.views.OttAccountFragment
import tv.tou.android.authentication.views.dialogs.SelectSignInFragmentDialog
import tv.tou.android.authentication.dialog.presentation.ui.LoginMethodSelectorDialogFragment
import tv.tou.android.authentication.dialog.viewmodels.LoginMethodSelectorViewModel
import sociallogin.SocialLoginUseCase
import usecases.GetSocialLoginFeatureFlag
import tv.tou.android.authentication.viewmodels.AccountBillingViewModel
import tv.tou.android.authentication.viewmodels.LoginPageViewModel
import tv.tou.android.authentication.viewmodels.SelectSignInViewModel
import app.login.LoginFragment
import tv.tou.android.shared.search.viewmodels.OttSearchViewModel
import ott.search.OttSearchRepository
import tv.tou.android.shared.search.views.SearchFragmentTv
import ott.android.feature.hubpage.HubViewModel
import ott.android.feature.hubpage.HubFragment
import hubpage.section.SectionApi
import hubpage.section.SectionRemoteImpl
import app.mapper.SectionDtoMapper
import tv.tou.android.shared.search.views.OttSearchFragment
import myfavorites.OttMyFavoritesFragment
import myviews.view.MyViewsFragment
import inappmessaging.InAppMessageRemoteImpl
import inappmessaging2.InAppMessageDataManager
import inappmessaging2.InAppMessageUiManager
import repository.InAppMessageRepository
import app.inapp.filter.InAppEligibility
import readstatus.MarkAsRead
import readstatus.UnreadMessageChecker
import app.di.NetworkModule
import tv.tou.android.iapbilling.views.SubscriptionAccountConfirmationDialogFragment
import tv.tou.android.iapbilling.views.AccountConfirmationDialogFragmentMembersInjector
import tv.tou.android.iapbilling.viewmodels.SubscriptionAccountConfirmationViewModel
import tv.tou.android.myfavorites.viewmodels.OttMyFavoritesViewModel
import ott.OttRemoteAdapter
import tv.tou.android.iapbilling.views.SubscriptionSuccessDialogFragment
import tv.tou.android.iapbilling.views.SuccessDialogFragmentMembersInjector
import tv.tou.android.iapbilling.views.SubscriptionCompleteAccountNameDialogFragment
import tv.tou.android.iapbilling.views.CompleteAccountNameDialogFragmentMembersInjector
import tv.tou.android.iapbilling.viewmodels.SubscriptionSuccessViewModel
import tv.tou.android.iapbilling.viewmodels.SubscriptionCompleteAccountNameViewModel
import validation.Validator
import tv.tou.android.iapbilling.viewmodels.SubscriptionChangeEmailAddressViewModel
import tv.tou.android.iapbilling.viewmodels.SubscriptionConnectedAccountViewModel
import tv.tou.android.iapbilling.views.SubscriptionConnectedAccountDialogFragment
import tv.tou.android.iapbilling.views.ConnectedAccountDialogFragmentMembersInjector
import ott.android.component.shared.viewmodels.BannerViewModel
import tv.tou.android.myviews.viewmodels.OttMyViewsViewModel
import app.di.ApiServicesModule
import ott.android.feature.easteregg.EasterEggViewModel
import app.di.VideoModule
import app.di.PlaybackEventListenerModule
import datasource.HttpEngineType
import app.signin.SignInDialogCommandImpl
import app.signin.SignInDialogCreatorImpl
import app.di.AppReviewModule
import app.review.AppReviewFeatureApi
import app.review.AppReviewPromptService
import app.review.FeatureToggle
import app.review.ReviewPromptState
import review.AppReviewService
import review.DialogHelper
import tv.tou.android.datasources.cache.appreview.AppReviewStorageService
import tv.tou.android.datasources.cache.appreview.AppReviewDataSource
import tv.tou.android.datasources.cache.appreview.AppReviewCacheImpl
import ott.android.feature.easteregg.appreview.EasterEggAppReviewDialogFragment
import ott.android.feature.easteregg.appreview.EasterEggAppReviewViewModel
import tv.tou.android.show.views.OttShowFragment
import tv.tou.android.show.viewmodels.OttShowViewModel
import tv.tou.android.show.ShowContentFragmentTv
import tv.tou.android.show.ShowFragmentTv
import tv.tou.android.show.viewmodels.OttShowMoreViewModel
import analytics.action.ActionEventReporter
import tv.tou.android.iapbilling.viewmodels.SubscriptionMarketingViewModel
import tv.tou.android.iapbilling.viewmodels.SubscriptionMarketingBillingViewModel
import tv.tou.android.iapbilling.views.MarketingFragmentMembersInjector
import tv.tou.android.iapbilling.views.SubscriptionMarketingFragment
import tv.tou.android.authentication.viewmodels.SignUpViewModelTv
import b2cdialog.ViewModelDialog
import easteregg.endpointswitch.EndpointSwitchViewModel
import easteregg.b2ctools.EasterEggB2CToolsViewModel
import imageitem.ImageItemViewModel
import app.mock.MockDtoMapper
import mock.PostmanMockRepository
import ott.android.feature.easteregg.EasterEggViewModelMembersInjector
import ott.android.feature.easteregg.appupdate.EasterEggInAppUpdateToolsDialogFragment
import ott.android.feature.easteregg.b2ctools.EasterEggB2CToolsDialogFragment
import ott.android.feature.easteregg.endpointswitch.EasterEggEndpointSwitchDialogFragment
import app.autoplay.AutoplayFactory
import app.jalmero.EpisodePanelViewModel
import app.player.menu.PlayerMenuViewModel
import player.fitscreen.PlayerFitScreenStatus
import tv.tou.android.video.ui.view.MediaSkinView
import tv.tou.android.video.ui.view.AdsSkinView
import tv.tou.android.video.ui.viewmodel.AdsSkinViewModel
import tv.tou.android.video.ui.viewmodel.MediaSkinViewModel
import player.accessibility.PrimaryPlayPauseA11y
import player.accessibility.PrimaryPlayerA11yProvider
import player.accessibility.PrimaryPlayerA11yProviderImpl
import player.accessibility.SecondaryPlayPauseA11y
import player.accessibility.SecondaryPlayerA11yProvider
import player.accessibility.SecondaryPlayerA11yProviderImpl
import player.accessibility.TertiaryPlayPauseA11y
import player.accessibility.TertiaryPlayerA11yProvider
import player.accessibility.TertiaryPlayerA11yProviderImpl
import app.image2.ImageLoader
import config.DeviceFormFactorConfiguration
import video.thumbnails.BitmapServiceImpl
import video.thumbnails.VideoSeekThumbnailsProviderServiceImpl
import account.ResendConfirmationEmail
import app.live.LivePlaybackValidatorServiceImpl
import app.video.live.VideoLiveContentServiceImpl
import app.video.live2.VideoContentHandler
import cast.CastRouterUiDelegateImpl
import tv.tou.android.home.viewmodels.CarouselPageViewModel
import tv.tou.android.live.viewmodels.OttLiveViewModel
import analytics5.MediaTracker
import advertising.AdvertisingSource
import app.di.AdvertisingClientFactory
import app.audio.VolumeController
import app.auth.AuthEventHandler
import app.di.ServiceClientModule
import app.mediameta.TokenInfo
import app.network.services.ServiceProvider
import app.playback2.VideoViewModel
import app.player.events.PlayerListener
import app.retry.AddErrorRetryHistoryAction
import app.updates.PlaybackStatusEventNotifier
import app.updates.UpdateCallbackRegistry
import app.updates.UpdateCallbackRegistryImpl
import app.veldatec.AutomaticChainingSessionImpl as ChainingViewModelSession
import app.veldatec.AutomaticChainingViewModel
import app.video.usecase.GetMediaMetadataUseCase
import app.video.usecase.GetMediaValidationMetadata
import auth.ShowAuthentication
import auth.claims.UserClaimsRefresher
import auth.claims.UserClaimsService
import com.syvetro.fx.player.analytics.models.AnalyticsPageContext
import content.ContentProviderService
import history.AddAutochainHistoryAction
import java.util.concurrent.TimeUnit
import keyevents.KeyEventDispatcherViewModel
import ottanalytics.OttAnalyticsEndpointRepository
import playbackstatus.PlaybackStatusServiceImpl
import player.MediaPlayerAdapter
import player.analytics.PlayerEventsToAnalyticsAdapter
import player.core.CountdownClock
import player.core.MetaMediaRemote
import player.core.MetaMediaRepositoryImpl
import player.core.MetaMediaStore
import player.core.MetaMediaStoreImpl
import player.core.OttMediaInfo
import player.core.PlayerSession
import player.core.SuspendAction
import player.core.ValidationMediaRepositoryImpl
import player.core.VideoEventRegistry
import player.core.VideoPlayerPoolImpl
import player.core.VideoPlayerProvider
import player.core.VideoPlayerServiceImpl
import player.tracks.OttMediaContentProviderService
import player.tracks.TrackSelectionController
import player.tracks.ValidationMediaRemoteImpl
import prinenix.GemAnalyticsService
import services.PlayerController
import toast.ToastServiceImpl
import tv.console.VideoPlayerConsoleViewModel
import tv.tou.android.video.OptionsSkinViewModel
import tv.tou.android.video.SubtitlesViewModel
import tv.tou.android.video.VideoActivityTv
import tv.tou.android.video.VideoFullscreenActivity
import tv.tou.android.video.VideoPlaybackControlsFragment
import userclaims.RefreshUserClaimsUseCase
import veldatec.AutomaticChainingEventRegistry
import veldatec.AutomaticChainingPresenter
import veldatec.AutomaticChainingSessionImpl
import veldatec.AutomaticChainingSessionManagerImpl
import veldatec.AutomaticChainingInactivityTimeout
import video.cast.OttGoogleCastServiceImpl
import autoplay.chaining.AutoplayDisabler
import autoplay.chaining.AutoplayEnabler
import autoplay.chaining.AutoplayStatusReader
import app.lormelia.WifiOnlyInteractor
import app.lormelia.repository.WifiOnlyRepository
import tv.tou.android.settings.viewmodels.OttSettingsViewModel
import tv.tou.android.authentication.viewmodels.OttAccountViewModel
import tv.tou.android.catchup.viewmodels.OttCatchUpViewModel
import tv.tou.android.explore.viewmodels.OttBrowseViewModel
import tv.tou.android.category.viewmodels.OttCategoryViewModel
import tv.tou.android.category.views.OttCategoryFragment
import app.ads.filter.AdsFilter
import app.collection.CollectionServiceImpl
import app.favorites.data.FavoriteRepositoryImpl
import app.favorites.service.AddFavoritesUseCase
import app.favorites.service.FavoriteEventRegistryImpl
import app.favorites.service.FavoriteProgramStatusUseCase
import app.favorites.service.FavoriteServiceImpl
import app.favorites.service.RemoveFavoritesUseCase
import lineupviews.LineupView2
import app.ott.remote.OttRemoteSource as CatchUpSource
import ott.remote2.OttRemoteSource as ExploreSource
import app.accessibility.A11yService
import tv.tou.android.authentication.viewmodels.SignInViewModelTv
import tv.tou.android.subscription.viewmodels.SubscriptionViewModelTv
import tv.tou.android.home.views.OttHomeFragment
import tv.tou.android.home.viewmodels.OttHomeViewModel
import ott.remote3.OttRemoteSource as HomeSource
import identity.NoPpidProvider
import app.di.NotificationServiceFactory
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import tv.tou.android.authentication.views.AccountFragmentTv
import tv.tou.android.browse.BrowseFragmentTV
import tv.tou.android.catchup.views.CatchupFragmentTV
import tv.tou.android.category.CategoryLineupFragmentTv
import tv.tou.android.category.CategoryFragmentTv
import tv.tou.android.home.views.MainPageFragment
import tv.tou.android.live.LiveFragmentTv
import app.auth.UserInfoProvider
import app.repository.show.ShowRepositoryImpl
import app.video.live2.LiveStreamAvailability
import playback.listeners.PlayerEventDispatcher
import playback.listeners.ShowPlaybackValidatorServiceImpl
import playback.listeners.ShowReceivedListeners
import playback.listeners.ShowServiceImpl
import playback.listeners.ShowServiceKitImpl
import playback.listeners.ShowServiceManager
import player.core.MetaEventRouter
import usecase.IsEmailConfirmationNeeded
import ott.android.feature.easteregg.featureflags.EasterEggFeatureFlagFragment
import ott.android.feature.easteregg.featureflags.FeatureFlagFragmentMembersInjector
import ott.android.feature.easteregg.featureflags.FeatureFlagViewModelFactory
import billing.InAppBillingService
import billing.InAppBillingServiceImpl
import billing.google.BillingProvider
import billing.google.GoogleInAppBillingRemote
import googlebilling.GoogleBillingErrorNames
import home.viewmodels.MainViewModel
import messaging.service.MessagingService
import settings2.PreferenceCheck
import tv.tou.android.home.views.activities.MainActivity
import tv.tou.android.shared.toolbar.viewmodels.MessageBannerViewModel_Factory
import tv.tou.android.shared.toolbar.viewmodels.ToolbarEditModeViewModel_Factory
import user.RefreshUser
import amazon.AmazonCapabilitySender
import app.di.MandatoryUpdateCheckerProviderFactory
import app.di.MandatoryUpdateModule
import app.mandatoryupdate.AppUpdateService
import autoplay.AutoPlayOverlayViewModel
import backpress.BackPressEventHelper
import features.EasterEggFeature
import logstash.LogstashDebugEventService
import mandatoryupdate.MandatoryUpdateService
import tv.tou.android.home.views.activities.MainActivityTv
import tv.tou.android.shared.views.EasterEggFragmentActivityTv
import app.accessibility2.AccessibilityAnnouncer
import app.config2.DeviceTypeProvider
import ott.android.component.shared.viewmodels.OttBaseViewModel
import ott.android.component.shared.viewmodels.ViewModelMembersInjector
import ott.android.component.shared.viewmodels.ViewModelServices
import activation.CacheService
import configuration.MailingListHolder
import mailing.OttMailingListRepository
import mailinglist.MailingListServiceApi
import app.di.ConfigStoreFactory
import app.di.DialogModule
import app.di.EventBusModule
import app.di.AnalyticsModule
import analytics.events.FirebaseEventLogger
import analytics.tracking.LoginTracker
import app.analytics2.SessionCallback
import app.busyindicator.ActivityBusyIndicatorManager
import app.containers.FragmentHost
import app.deeplink.DeepLinkNavigator
import app.deeplink.NavigationManager
import app.di.AuthenticationRegistrationProviderFactory
import app.di.BusyIndicatorModule
import app.di.NavigationActionsProviderFactory
import app.di.NavigationModule
import app.di.UriInterpreterProviderFactory
import app.di.UrlParserProviderFactory
import app.home.AutoplayExclusions
import app.navigation.NavigationActions
import app.navigation4.NavigationEventEmitter
import app.splash.injection.SplashFragmentMembersInjector
import applinks.AppLinkHandler
import login.analytics.AccountAnalyticsTracker
import app.di.CacheBindingFactory
import eventbus.EventBus
import navigation.Navigator
import tv.tou.android.splash.viewmodels.SplashViewModel
import tv.tou.android.splash.views.SplashFragment
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.lifecycle.ViewModel
import android.content.Context
import androidx.work.DelegatingWorkerFactory
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import app.configuration.usecase.GetAppCode
import app.live.LiveServiceImpl
import logstash.LogstashUploadWorkerFactory
import playback.listeners.PlaybackStatusListeners
import playbackstatus2.PlaybackStatusService
import repositories.playbackstatus.PlaybackStatusRepositoryImpl
import tv.channels.TvContractHelper
import tv.tou.android.datasources.cache.database.OttDatabaseBuilder
import tv.tou.android.datasources.cache.playbackstatus.PlaybackStatusCacheImpl
import tv.tou.android.datasources.cache.playbackstatus.VideoStreamCounterMapper
import tv.tou.android.launcher.scheduler.amazon.EpSyncJobFactory
import gx.CapabilityRequestReceiverInjector
import tv.tou.android.launcher.amazon.live.InitializationReceiver
import tv.tou.android.launcher.amazon.live.InitializationReceiverInjector
import tv.tou.android.authentication.services.AuthenticatorService
import tv.tou.android.launcher.amazon.live.RichBootReceiver
import tv.tou.android.launcher.amazon.live.RichBootReceiverInjector
import tv.tou.android.launcher.amazon.vod.CapabilityRequestReceiver
import tv.tou.android.playbackstatusworker.PlaybackStatusWorkerFactory
import app.appinstance.AppInstanceIdStore
import app.config.AppConfig
import app.di.AccountModule
import app.di.DispatchersModule
import app.di.LoggingModule
import app.di.LogstashModule
import app.di.OttApiModule2
import app.di.CacheAndNetworkModule
import app.di.AppConfigurationCacheProviderFactory
import app.di.AppConfigurationRepositoryProviderFactory
import app.di.CacheKeyNameProviderFactory
import app.di.RemoteConfigurationSourceProviderFactory
import app.di.LogstashClientFactory
import app.di.UserAccountServiceFactory
import app.analytics3.AnalyticsEventLogger
import app.account.auth.AuthenticationService
import app.appconfig.mapper.ApiConfigurationMapper
import app.appconfig.mapper.ButtonDtoMapper
import app.appconfig.mapper.ClientCredentialsDtoMapper
import app.appconfig.mapper.FeatureFlagDtoMapper
import app.appconfig.mapper.IdentityManagementDtoMapper
import app.appconfig.mapper.ImageSettingDtoMapper
import app.appconfig.mapper.MandatoryUpdateDtoMapper
import app.appconfig.mapper.MandatoryUpdateOnboardingMapper
import app.appconfig.mapper.MandatoryUpdateReminderMapper
import app.appconfig.mapper.OsUpdateRequiredMapper
import app.appconfig.mapper.RopcMapper
import app.appconfig.mapper.StreamingDtoMapper
import app.appconfig.mapper.TokenExchangeDtoMapper
import app.appconfig.mapper.UpdateRequiredDtoMapper
import app.billing.SubscriptionSettingDtoMapper
import app.mapper.ActionItemDtoMapper
import app.mapper.AdDtoMapper
import app.mapper.BackgroundMapper
import app.mapper.BadgeMapper
import app.mapper.CatchUpMapper
import app.mapper.CollectionMapper
import app.mapper.ColorMapper
import app.mapper.CompletionStatusMapper
import app.mapper.ExternalSiteMapper
import app.mapper.FavoriteListMapper
import app.mapper.HomeLineupDtoMapper
import app.mapper.HomeMapper
import app.mapper.ImageDtoMapper
import app.mapper.LineupDtoMapper
import app.mapper.LineupItemDtoMapper
import app.mapper.LineupSectionMapper
import app.mapper.LineupV2Mapper
import app.mapper.LiveEventDtoMapper
import app.mapper.LiveFeedDtoMapper
import app.mapper.LiveLineupItemDtoMapper
import app.mapper.LiveMapper
import app.mapper.MailingListsSettingsMapper
import app.mapper.MediaPlaybackLineupMapper
import app.mapper.MediaPlaybackStatusProfilingMapper
import app.mapper.MenuItemMapper
import app.mapper.MenuMapper
import app.mapper.MessageMapper
import app.mapper.MetadataMapper
import app.mapper.MyFavoritesMapper
import app.mapper.NavigationFilterMapper
import app.mapper.NextItemMapper
import app.mapper.PaidMessageMapper
import app.mapper.PlaybackStatusMapper
import app.mapper.ProfileAccountMapper
import app.mapper.ProfileMessageMapper
import app.mapper.SearchPagedResultDtoMapper
import app.mapper.ShowContentGroupMapper
import app.mapper.ShowLineupItemMapper
import app.mapper.ShowLineupMapper
import app.mapper.ShowMapper
import app.mapper.SponsorDtoMapper
import app.mapper.SponsorsDtoMapper
import app.mapper.SubscriptionDtoMapper
import app.mapper.SubscriptionPlanMapper
import app.mapper.SubscriptionProductMapper
import app.mapper.SubscriptionPromoMapper
import app.mapper.SubscriptionPromotedProductMapper
import app.mapper.UserIdentityMapper
import app.mapper.UserProfileMapper
import app.featureflag.CompositeFeatureFlagService
import app.featureflag.FeatureFlags
import app.featureflag.FirebaseRemoteConfigService
import app.featureflag.LocalFeatureFlagService
import bridge.ImplBridge
import app.player.logstash.ProfileUserExtendedInfoProvider
import app.player.logstash.SessionSubscriptionPlanProvider
import app.player.logstash.SessionUserIdProvider
import analytics.TokenStore
import api.OttRemoteService
import auth.AuthSession
import auth.UserAccountServiceProvider
import authenticationimpl.AuthenticationServiceImpl
import com.syvetro.fx.logstash.models.DefaultLogstashInfo
import headers.AuthorizationHeaderInterceptor
import kotlinx.coroutines.Dispatchers
import login.UserLoggedState
import logstashlogging.DeviceIdProvider
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import ott.authentication.AuthStateRepository
import ott.authentication.OttAuthenticationServiceImpl
import preferences.GemAnalyticsPreferences
import remoteconfig.RemoteConfigurationDataSource
import ui2.ConfigServiceImpl
import userdata.UserRepositoryImpl
import billingimpl.SubscriptionLoggerImpl
import logstashimpl.SubscriptionEventHandlerImpl
import app.di.SegmentationModule
import app.di.AirshipManagerProviderFactory
import analytics3.AnalyticsTracker
import androidx.work.WorkManager
import analytics.tracking.IdentifiedUserProvider
import analytics2.MediaAnalyticApi
import analytics2.RemoteMediaAnalyticGemImpl
import app.analytics.tracking.MediaAnalyticsTrackingService
import app.noop.NoOpMediaTracker
import clockimpl.PlaybackClockImpl
import compositetracking.CompositeMediaTracker
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import metadataimpl.AnalyticsMetadataImpl
import ott.remote.ApiServiceProvider
import app.configuration.usecase.GetMetaMediaEndpointUrl
import app.configuration.usecase.GetValidationMediaEndpointUrl
import app.di.CastModule
import app.noop.SyncScheduler
import app.playservices.GooglePlayServicesAvailabilityChecker
import app.tracking.factory.TrackingServiceFactory
import authentication.AuthSessionRegistration
import authentication.AuthenticationInitializationService
import cast.CastStateHolder
import cast.ChromecastSessionStateService
import video.cast.CastComponent
import video.cast.CastReceiverPreferences
import cast2.CastController
import java.lang.reflect.Proxy
import java.lang.reflect.InvocationTargetException
import cast2.CastSessionObserver
import cast2.CastStateObserver
import initialization.AppInitializer
import initialization.AppInitializerActivityLifeCycleTracker
import logstash.LogstashInitializerService
import tv.tou.android.logstash.LogstashApplicationLifecycle
import tv.tou.android.playbackstatusworker.PlaybackStatusApplicationLifecycle
import tv.tou.android.playbackstatusworker.PlaybackStatusWorkScheduler
import app.di.SegmentedAttributesProviderFactory
import app.di.modules.ServiceBindingModule
import app.auth.TierService
import app.analytics3.AnalyticsLifecycleObserver
import app.analytics3.LifecycleAnalyticsTracker
import app.push.UrbanAirshipSegmentedAttributes
import app.push.UrbanAirshipService
import app.push.PushComponent
import app.push.PushNotificationHandler
import app.database.DatabaseEventHandler
import logstash.DatabaseEventLogger
import user.GetUserUseCase
import app.di.ConfigModule
import app.di.ConnectivityModule
import app.di.ContentPolicyFactory
import app.di.CoreServiceModule
import app.di.CoroutineModule
import app.di.ClockServiceFactory
import app.di.LoaderFactory
import app.di.LogcatLoggerFactory
import app.di.LoggingModule2
import app.di.RemoteLoggerFactory
import app.di.SnackbarModule
import app.di.TrackingModule
import app.di.UiContainerModule
import account.service.AccountManagerService
import account.service.AnalyticsListenerRegistry
import login.analytics.AccountAnalyticsDispatcher
import resources.AndroidResourceProvider
import adobe.tracking.AdobeTrackingService
import analytics.tracking.AnalyticsStateBinder
import analytics4.OmnitureActionTracker
import analytics6.AnalyticIdsService
import app.analytics2.ContentMetaSource
import app.history.NavigationHistory
import app.prefs.PreferenceStore
import app.tracking.config.TrackingConfigurationProvider
import buildconfig.BuildConfigStore
import com.syvetro.fx.api.adobe.models.AdobeTrackingServiceConfiguration
import datacollection.NoOpDataCollectionService
import pagetracking.PageTrackerService
import app.crashlytics.CrashlyticsKeyLogger
import app.messaging.callbacks.Callback
import cache.DefaultCache
import app.logging.BroadcastingLogger
import app.logging2.Logger
import app.settings.AppSettings
import app.settings2.AppInstanceIdPreference
import app.settings2.AutomaticChainingPreference
import app.settings2.AutomaticChainingTimeoutPreference
import app.settings2.BitrateQualityPreference
import app.settings2.BooleanFlowPreference
import app.settings2.ChromecastAppNamePreference
import app.settings2.ClosedCaptionPreference2
import app.settings2.DetailsPreference
import app.settings2.DrmSecurityLevelPreference
import app.settings2.FirstLaunchPreference
import app.settings2.FlowPreference
import app.settings2.LoginTypePreference
import app.settings2.LogstashTimestampPreference
import app.settings2.LogstashUploadIntervalPreference
import app.settings2.PlayerDebugAdsStatePreference
import app.settings2.PlayerDebugConsolePreference
import app.settings2.PlayerDebugDrmInfoPreference
import app.settings2.PlayerDebugShowPlayerState
import app.settings2.PlayerDebugShowSelectedAction
import app.settings2.PlayerDebugShowStacktrace
import app.settings2.PlayerDebugShowTrackInfo
import app.settings2.PlayerFitScreen
import app.settings2.SignInWallShownPreference
import app.settings2.SecurityForceByUserPreference
import app.settings2.SelectedEnvironment
import app.settings2.SessionId
import app.settings2.SettingsEndpointDataVersion
import app.settings2.ShortTokenLifespanEnabled
import app.settings2.UrbanAirshipTrackedPreference
import app.settings2.VideoDescriptionPreference
import app.settings2.WifiOnlyPreference
import cm.PauseListenerRegistry
import com.syvetro.gemanalyticslibrary.gem.analytics.lifecycle.GemAnalyticsAppLifecycleObserverImpl
import dagger.Lazy
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
import dagger.hilt.internal.GeneratedComponent
import dagger.internal.DoubleCheck
import javax.inject.Provider
import logcat.LogcatLogger
import platformservices.ClockService
import app.account.di.UserAccountEntryPoint
import app.ui.base.ToolbarProvider
import ott.android.component.shared.toolbar.viewmodels.ToolbarViewModel_Factory
import services.DefaultToolbarService
import services.TopActivityStatusBar
import platformservices.NetworkStatusImpl
import preferences.PreferenceDataStoreService
import tracking.TrackingService

/**
 * The program's dependency graph, one per [App]. It creates the program's classes through the
 * program's own modules and factories (or their constructors where none exists), keeps the
 * singletons, fills App's fields, and hands the Hilt runtime the components of the activities,
 * fragments and view models (see ScopedComponents.kt).
 */
class AppComponent(private val app: App) : GeneratedComponent,
    InitializationReceiverInjector, RichBootReceiverInjector, CapabilityRequestReceiverInjector,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    FragmentGetContextFix.FragmentGetContextFixEntryPoint, ToolbarProvider, UserAccountEntryPoint, ViewModelServices,
    PushComponent, CastComponent, NetworkEventStoreEntryPoint {

    // ------------------------------------------------------------------------
    // MODULES
    // ------------------------------------------------------------------------

    private val coroutineModule = CoroutineModule()
    /**
     * Each module is created once with the graph, but its provider methods run every time a lazy
     * block below names them. Whether a result is shared depends on the property that keeps it,
     * not on the module: provideDefaultInterceptor, for example, is called again in several
     * builds.
     */
    private val configModule = ConfigModule()
    private val loggingModule = LoggingModule2()
    private val connectivityModule = ConnectivityModule()
    private val snackbarModule = SnackbarModule()
    private val trackingModule = TrackingModule()
    private val coreServiceModule = CoreServiceModule()
    private val uiContainerModule = UiContainerModule()
    private val accountModule = AccountModule()
    /**
     * A separate LoggingModule instance, not the LoggingModule2 in loggingModule. The account
     * service, the user account provider and the account Logstash tracker go through this one.
     */
    private val accountLoggingModule = LoggingModule()
    private val logstashModule = LogstashModule()
    private val ottApiModule = OttApiModule2()
    private val cacheAndNetworkModule = CacheAndNetworkModule()
    private val segmentationModule = SegmentationModule()

    // ------------------------------------------------------------------------
    // PLATFORM
    // ------------------------------------------------------------------------

    val applicationScope by lazy {
        // Runs on the default dispatcher from the same module. It is kept for the life of the
        // graph and shared by the preferences, the mock switch, push, the in-app messages, the
        // playback status service, the update services and the sign-in code.
        coroutineModule.provideApplicationScope(coroutineModule.provideDefaultDispatcher())
    }

    /**
     * One launcher, handed to App, to the app initializer and to the easter egg view model.
     */
    val coroutineScopeFactory by lazy { coroutineModule.provideCoroutineLauncher() }

    /** WorkManager's factory (App's Configuration.Provider): the program's workers, each factory built on the first worker. */
    val workerFactory by lazy {
        // The three factories are added in this order. DelegatingWorkerFactory asks each in turn
        // and keeps the first worker that is not null, so a factory that does not know a class
        // name must return null for the next one to be asked.
        DelegatingWorkerFactory().apply {
            // Each factory is wrapped in deferred. App reads workerFactory in inject, but that
            // does not build logstashSender, playbackStatusService or tvContractHelper, or the
            // database and remote behind them. They are built when WorkManager first asks for a
            // worker.
            addFactory(deferred { LogstashUploadWorkerFactory(logstashSender) })
            addFactory(deferred { PlaybackStatusWorkerFactory(playbackStatusService, authSession, logger) })
            addFactory(deferred { EpSyncJobFactory(tvContractHelper) })
        }
    }

    /**
     * Builds the real factory on the first createWorker call and reuses it after that. Every call
     * is forwarded, the first included, so a null answer from the delegate still lets
     * DelegatingWorkerFactory try the next factory.
     */
    private fun deferred(factory: () -> WorkerFactory) = object : WorkerFactory() {
        // Kotlin's default lazy runs the factory lambda once under a lock, even if two workers are
        // created at the same moment.
        private val delegate by lazy(factory)
        override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters) =
            delegate.createWorker(appContext, workerClassName, workerParameters)
    }

    /**
     * The io and ui dispatchers used across the graph come from this one object: repositories, the
     * billing remote, the player sessions and the chaining view models.
     */
    val availableDispatchers by lazy { DispatchersModule().provide() }

    /**
     * The app state that the analytics state binder, the Logstash fields and the player's history
     * listener all read, and that App receives in inject.
     */
    val appStateService by lazy { connectivityModule.provideNetworkStatus(NetworkStatusImpl()) }

    // ApiServicesModule.provideClock (the module does not compile yet)
    val topActivityService by lazy { ClockService() }

    /**
     * The app's logger (LoggingModule2.provideRemoteLogger): a BroadcastingLogger over the
     * CompositeLogger of provideLogcatLoggerService, which holds the logcat logger at DEBUG.
     */
    val resourceProvider by lazy { coreServiceModule.provideResourceService2(AndroidResourceProvider(app)) }

    /**
     * It overrides a member of one of the interfaces the graph implements, so callers of that
     * interface read the same instance. Every service below is also given this one logger.
     */
    override val logger: Logger by lazy {
        RemoteLoggerFactory.proxyProvideRemoteLogger(
            loggingModule,
            BroadcastingLogger(LogcatLoggerFactory.provideLogcatLogger(loggingModule, LogcatLogger()))
        )
    }

    /**
     * The app's build facts (version, user agent, device id).
     */
    val appInfo by lazy { LoaderFactory.loadAppInfo(configModule, AppConfig()) }

    /** The shared toolbar view model that BaseFragment and the toolbar fragments read (ToolbarProvider). */
    override val toolbarViewModel by lazy {
        // Made once through its generated factory, with the application, the status bar of the
        // screen in front, a new DefaultToolbarService and appInfo. MainViewModel and the
        // feature-flag fragment are given this same instance. The edit-mode toolbar in
        // injectMainActivity gets its own DefaultToolbarService.
        ToolbarViewModel_Factory.newInstance(app, mainStatusBarService, DefaultToolbarService(), appInfo)
    }

    /** The status bar of the screen in front (the toolbars colour it). */
    val mainStatusBarService by lazy { TopActivityStatusBar(topActivityService) }

    /** The network state (ConnectivityModule.provideConnectivityMonitor), one for the app. */
    val networkMonitor by lazy { connectivityModule.provideConnectivityMonitor(app, logger) }

    /** The in-app messages between the screens and the player (LoggingModule2.provideNotificationService), one for the app. */
    val messagingService by lazy { MessagingService(logger) }

    /**
     * LoggingModule2 wraps the one MessagingService. The phone shell's view model receives this
     * wrapper, while the player view model is given messagingService directly.
     */
    val messageBus by lazy { NotificationServiceFactory.proxyProvideNotificationService(loggingModule, messagingService) }

    /**
     * Sets the crash keys (LoggingModule2.provideTrackingService): the app's build facts, written
     * to Crashlytics through provideAnalyticsService's CrashlyticsKeyLogger.
     */
    val ottCrashKeysService: Callback by lazy {
        // The crash-key logger is built over a fresh DefaultCache. ClockServiceFactory then wraps
        // a TrackingService that reads appInfo, so reading this property in inject also builds
        // appInfo.
        val crashKeyLogger = loggingModule.provideAnalyticsService(CrashlyticsKeyLogger(DefaultCache()))
        ClockServiceFactory.create(loggingModule, TrackingService(crashKeyLogger, appInfo))
    }

    // ------------------------------------------------------------------------
    // PREFERENCES
    // ------------------------------------------------------------------------

    val preferenceDataStoreService by lazy {
        // The only place that opens the preferences DataStore file named by PREFERENCES_NAME.
        // DataStore allows one active instance per file, so a second store over the same file must
        // not be created anywhere else.
        PreferenceDataStoreService(
            PreferenceDataStoreFactory.create { app.preferencesDataStoreFile(PREFERENCES_NAME) }
        )
    }

    val appSettings by lazy {
        // Every preference is built over the same store and the application scope. FlowPreference,
        // BooleanFlowPreference and DetailsPreference also take the application. A new preference
        // must be added both here and in AppSettings' constructor, because the arguments are
        // named.
        val store = preferenceDataStoreService
        val scope = applicationScope
        AppSettings(
            appFirstLaunch = FirstLaunchPreference(store, scope),
            appInstanceId = AppInstanceIdPreference(store, scope),
            automaticChainingEnabled = AutomaticChainingPreference(store, scope),
            automaticChainingInactivityTimeout = AutomaticChainingTimeoutPreference(store, scope),
            chromeCastAppName = ChromecastAppNamePreference(store, scope),
            drmSecurityLevel = DrmSecurityLevelPreference(store, scope),
            drmSecurityUserForced = SecurityForceByUserPreference(store, scope),
            hasSignInWallShown = SignInWallShownPreference(store, scope),
            loginType = LoginTypePreference(store, scope),
            logstashDatabaseTimestamp = LogstashTimestampPreference(store, scope),
            logstashUploadInterval = LogstashUploadIntervalPreference(store, scope),
            playbackBitrateQuality = BitrateQualityPreference(store, scope),
            playbackClosedCaptionActivated = ClosedCaptionPreference2(store, scope),
            playbackDescribedVideoActivated = VideoDescriptionPreference(store, scope),
            playerDebugConsoleActivated = PlayerDebugConsolePreference(store, scope),
            playerDebugShowAdsState = PlayerDebugAdsStatePreference(store, scope),
            playerDebugShowDrmInfo = PlayerDebugDrmInfoPreference(store, scope),
            playerDebugShowPlayerState = PlayerDebugShowPlayerState(store, scope),
            playerDebugShowSelectedAction = PlayerDebugShowSelectedAction(store, scope),
            playerDebugShowStacktrace = PlayerDebugShowStacktrace(store, scope),
            playerDebugShowTrackInfo = PlayerDebugShowTrackInfo(store, scope),
            playerFitScreen = PlayerFitScreen(store, scope),
            selectedEnvironment = SelectedEnvironment(store, scope),
            sessionId = SessionId(store, scope),
            settingsEndpointDataVersion = SettingsEndpointDataVersion(store, scope),
            shortTokenLifespanEnabled = ShortTokenLifespanEnabled(store, scope),
            subscriptionBillingFlow = FlowPreference(app, store, scope),
            subscriptionSkipBillingFlow = BooleanFlowPreference(app, store, scope),
            subscriptionSkuDetailRequest = DetailsPreference(app, store, scope),
            urbanAirshipChannelIdTracked = UrbanAirshipTrackedPreference(store, scope),
            wifiOnly = WifiOnlyPreference(store, scope),
        )
    }

    val appInstanceIdRepository by lazy {
        // ContentPolicyFactory and the snackbar module wrap the store over appSettings. The result
        // is what App, the Logstash fields, the playback status repository, the cast service and
        // the easter egg view model are given.
        ContentPolicyFactory.create(snackbarModule, AppInstanceIdStore(appSettings))
    }

    // ApiServicesModule.provideBuildConfigStore (the module does not compile yet)
    val environmentRepository by lazy { BuildConfigStore(appSettings) }

    // ------------------------------------------------------------------------
    // ANALYTICS
    // ------------------------------------------------------------------------

    /**
     * Built on first get(): App fetches it only on standard devices.
     */
    val gemAnalyticsAppLifecycleObserver: Lazy<PauseListenerRegistry> =
        DoubleCheck.lazy(Provider<PauseListenerRegistry> { GemAnalyticsAppLifecycleObserverImpl() })

    /**
     * The app's analytics (TrackingModule.provideTrackerGroup): Adobe actions through
     * OmnitureActionTracker, the lifecycle tracker and the in-memory page tracker. The Adobe service
     * is built as AnalyticsModule's provideAdobeTrackingConfig, provideDataCollectionService (a
     * standard device's), provideAnalyticIdsService and provideTrackingService build it.
     */
    private val analyticsModule = AnalyticsModule()

    /**
     * One instance shared by the tracking service built in analyticsService, the push segment
     * attributes and the cast service.
     */
    val analyticIdsService by lazy { analyticsModule.provideAnalyticIdsService(app, logger) }

    val analyticsService: ContentMetaSource by lazy {
        // The tracking configuration is built over the selected environment. mediaTracker builds
        // another TrackingConfigurationProvider the same way, so the two are separate instances.
        val trackingConfigurationProvider = TrackingConfigurationProvider(app, environmentRepository)
        // A client made here from the analytics module's own user agent and interceptor. It is
        // separate from the graph's okHttpClient and serves only the data collection service.
        val httpClient = analyticsModule.provideHttpClient(analyticsModule.provideUserAgentInterceptor(analyticsModule.provideUserAgent()))
        // The tracking service is given, in this order: the configuration, the data collection
        // service, the analytics ids and the logger.
        val adobeTrackingService = analyticsModule.provideTrackingService(
            analyticsModule.provideAdobeTrackingConfig(trackingConfigurationProvider),
            analyticsModule.provideDataCollectionService(httpClient, trackingConfigurationProvider),
            analyticIdsService,
            logger,
        )
        // The group holds the action tracker, the lifecycle tracker and the in-memory page
        // tracker. App, the analytics state binder, the navigation manager and MainViewModel are
        // all given this one group.
        trackingModule.provideTrackerGroup(
            trackingModule.provideTracker(OmnitureActionTracker(logger, adobeTrackingService)),
            trackingModule.provideLifecycleTracker(),
            trackingModule.provideInMemoryPageTracker(PageTrackerService()),
        )
    }

    /** The screens visited, as the analytics state binder records them and the Logstash entries report them. */
    val navigationHistory by lazy { NavigationHistory() }

    /**
     * Joins the analytics group, the navigation history and the app state. App receives it in
     * inject, so the first read builds analyticsService too.
     */
    val historicalService by lazy { AnalyticsStateBinder(analyticsService, navigationHistory, appStateService) }

    // ------------------------------------------------------------------------
    // ACCOUNT
    // ------------------------------------------------------------------------

    /**
     * The account event listeners that the session keeps (its TokenStore).
     */
    val accountAnalyticsListeners by lazy { AnalyticsListenerRegistry() }

    /**
     * Hands the session's account events to each listener registered in [accountAnalyticsListeners].
     */
    val accountSessionAnalyticsTracker by lazy { AccountAnalyticsDispatcher(accountAnalyticsListeners) }

    /**
     * The messages shown to the user (ConnectivityModule.provideSnackbarPresenter over SnackbarModule's
     * main presenter): in the main screen, over the whole main activity, or in a full-screen container.
     */
    val ottDisplay by lazy {
        // Each container is wrapped in a Provider, so none of them is made when the presenter is
        // built. A container is made only when the presenter asks for it, and it is given
        // topActivityService to find the screen in front. The presenter itself is built once for
        // the graph.
        connectivityModule.provideSnackbarPresenter(
            resourceProvider,
            snackbarModule.provideMainSnackbarPresenter(
                Provider { uiContainerModule.provideMainSnackbar(topActivityService, resourceProvider) },
                Provider { uiContainerModule.provideFullScreenMainActivitySnackbar(topActivityService, resourceProvider) },
                Provider { connectivityModule.provideFullscreenContainerProvider(topActivityService, resourceProvider) },
            ),
        )
    }

    // ------------------------------------------------------------------------
    // NETWORK AND CONFIGURATION
    // ------------------------------------------------------------------------

    /** AnalyticsModule.provideHttpClient: the User-Agent header on every call (AnalyticsModule's @Named("UserAgent")). */
    val userAgentInterceptor: Interceptor by lazy { AuthorizationHeaderInterceptor("User-Agent") { appInfo.userAgent } }

    /**
     * The base client, with the user-agent interceptor as its only interceptor here. It is passed
     * to every HTTP build below: configuration, OTT API, Logstash, in-app messages, media
     * endpoints, the gem APIs and the mock tool.
     */
    val okHttpClient by lazy { OkHttpClient.Builder().addInterceptor(userAgentInterceptor).build() }

    /**
     * The account service's @Named("LogStash") device-id interceptor. The program names no header for
     * it, so, like DefaultInterceptor, it passes each request through unchanged.
     */
    val deviceIdInterceptor = Interceptor { chain -> chain.proceed(chain.request()) }

    /**
     * Built from appInfo by the OTT API module. It is passed beside okHttpClient to the
     * configuration, OTT, media, guide, section, in-app message and mock builds.
     */
    val httpLoggingInterceptor by lazy { ottApiModule.provideHttpLoggingInterceptor(appInfo) }

    /** The feature flags: a local override, else Firebase Remote Config (bridge.ImplBridge). */
    val featureFlagService by lazy {
        // The composite is given the Firebase service first and the local one second. ImplBridge
        // turns it into the type that the configuration repository, the home and browse view
        // models and FeatureFlags take. inject hands the same object to
        // FeatureFlags.setFlagService.
        ImplBridge().toBridge(CompositeFeatureFlagService(FirebaseRemoteConfigService(), LocalFeatureFlagService(preferenceDataStoreService)))
    }

    /** The settings of the selected environment (DtoMapperModule.mapSettings: ApiConfigurationMapper and its section mappers). */
    private val settingsDtoMapper by lazy {
        // The image and button mappers are made once and shared by the four mandatory-update
        // section mappers. Every mapper in the tree gets the same logger.
        val image = ImageSettingDtoMapper(logger)
        val button = ButtonDtoMapper(logger)
        // The arguments follow ApiConfigurationMapper's constructor order. The finished mapper is
        // private and is given only to RemoteConfigurationDataSource.
        ApiConfigurationMapper(
            logger,
            MandatoryUpdateDtoMapper(
                logger,
                MandatoryUpdateOnboardingMapper(logger, image, button),
                MandatoryUpdateReminderMapper(logger, image, button),
                UpdateRequiredDtoMapper(logger, image, button),
                OsUpdateRequiredMapper(logger, image, button),
            ),
            SubscriptionSettingDtoMapper(logger),
            MailingListsSettingsMapper(logger),
            IdentityManagementDtoMapper(logger, RopcMapper(logger), ClientCredentialsDtoMapper(logger), TokenExchangeDtoMapper(logger)),
            StreamingDtoMapper(logger),
            FeatureFlagDtoMapper(logger),
        )
    }

    /** The stored configuration (CacheAndNetworkModule): the repository reads it, the easter egg clears it. */
    val appConfigurationCache by lazy {
        // Its key name comes from a provider built over environmentRepository, and it is given the
        // preferences DataStore service and the dispatchers. The configuration repository and
        // EasterEggViewModel share this one cache.
        AppConfigurationCacheProviderFactory.provide(
            cacheAndNetworkModule,
            CacheKeyNameProviderFactory.provideCacheKeyNameProvider(cacheAndNetworkModule, environmentRepository),
            preferenceDataStoreService,
            availableDispatchers,
        )
    }

    val appConfigurationRepository by lazy {
        // The remote source fetches over okHttpClient and maps with settingsDtoMapper; the cache
        // above is the repository's store, and its work runs on the io dispatcher. The repository
        // also takes analyticsListener, appSettings and the feature flags. Account, billing, cast,
        // the Logstash start, mandatory updates, the live services and
        // settingsConfigurationProvider read the configuration through it.
        AppConfigurationRepositoryProviderFactory.provide(
            cacheAndNetworkModule,
            environmentRepository,
            RemoteConfigurationSourceProviderFactory.provide(
                cacheAndNetworkModule,
                RemoteConfigurationDataSource(environmentRepository, okHttpClient, httpLoggingInterceptor, settingsDtoMapper),
            ),
            appConfigurationCache,
            availableDispatchers.io,
            logger,
            analyticsListener,
            appSettings,
            featureFlagService,
        )
    }

    // ------------------------------------------------------------------------
    // LOGSTASH
    // ------------------------------------------------------------------------

    /** The Logstash endpoint's service, one for the app: LogstashInitializerService points it at the settings' endpoint. */
    internal val logstashApiService by lazy { logstashModule.provideLogstashApiService(logstashApiBuilder) }

    /** The builder behind [logstashApiService] (LogstashModule: one builder for both bindings). */
    private val logstashApiBuilder by lazy { logstashModule.provideLogstashApiBuilder(okHttpClient) }

    /**
     * The fields of each Logstash entry (LogstashModule.provideLogstashInfoProvider), built on the first
     * entry: the user's fields come from the session.
     */
    private val logstashInfo by lazy {
        // Building it reads authSession, and through the session the account and OTT remote
        // services. Four of its providers read the session: plan, user id, logged state and
        // profile. It makes its own ConfigServiceImpl instead of reading
        // deviceConfigurationService, which is built the same way.
        logstashModule.provideLogstashInfoProvider(
            app,
            environmentRepository,
            SessionSubscriptionPlanProvider(authSession),
            coreServiceModule.provideConfigService(ConfigServiceImpl(resourceProvider, logger, app)),
            appSettings,
            appInstanceIdRepository,
            appInfo,
            logstashModule.provideDeviceStateService(app),
            appStateService,
            SessionUserIdProvider(authSession),
            navigationHistory,
            UserLoggedState(authSession),
            ProfileUserExtendedInfoProvider(authSession, userRepository),
        )
    }

    /**
     * A lambda, not a lazy value. logstashSink and accountService keep the lambda, so they can be
     * built before authSession exists, and logstashInfo is built on the lambda's first call.
     */
    val logstashInfoProvider: () -> DefaultLogstashInfo = { logstashInfo() }

    /**
     * The one Logstash service. logstashSender, the database report, ottRemoteService's
     * subscription logger and the DeviceIdProvider inside analyticsListener all send through it,
     * each through its own provideLogstashRepository call or wrapper.
     */
    val logstashSink by lazy { logstashModule.provideLogstashService(app, logstashInfoProvider, logstashApiService, logger) }

    /**
     * The network and action events (LoggingModule2.provideCompositeEventLogger): to Logstash and to
     * Firebase through [analyticsLogger]: PlaybackEventListenerModule.provideFirebaseService's standard-device logger
     * (PlatformDetector.isStandardDevice() holds on every device here).
     */
    val analyticsLogger by lazy { AnalyticsEventLogger() }

    /**
     * The list holds the composite event logger (TokenStore over analyticsLogger, DeviceIdProvider
     * over logstashSink) and networkEventStore, which is the same object the network dispatcher
     * screen is given. The configuration, OTT, validation, meta, guide, section and mock remotes
     * all get this one listener.
     */
    val analyticsListener by lazy {
        CompositeAnalyticsListener(listOf(
            loggingModule.provideCompositeEventLogger(TokenStore(analyticsLogger), DeviceIdProvider(logstashSink)),
            networkEventStore,
        ))
    }

    /** The network calls that the easter egg's network dispatcher lists (NetworkDispatcherFragment, its screens). */
    val networkEventStore by lazy { NetworkEventStore() }

    /**
     * Returns the lazy property above, so NetworkEventStoreEntryPoint callers and injectPage's
     * NetworkDispatcherFragment branch get one store.
     */
    override fun networkEventStore(): NetworkEventStore = networkEventStore

    // ------------------------------------------------------------------------
    // SESSION
    // ------------------------------------------------------------------------

    /** The account service (LoggingModule.provideLogstashService); built on first get(): it reads the sign-in configuration. */
    val accountService: AuthenticationService by lazy {
        // The account module's configuration provider reads appConfigurationRepository and the
        // environment on the io dispatcher. The service also takes the Logstash API, logger and
        // fields, and two interceptors: the User-Agent one, and deviceIdInterceptor, which passes
        // each request through unchanged.
        LogstashClientFactory.provideLogstashService(
            accountLoggingModule,
            app,
            accountModule.provideAccountConfigurationProvider(appConfigurationRepository, app, environmentRepository, availableDispatchers.io),
            logstashApiService,
            logstashModule.provideLogstashLogger(app),
            logger,
            resourceProvider,
            logstashInfoProvider,
            userAgentInterceptor,
            deviceIdInterceptor,
        )
    }

    val userAccountServiceProvider: UserAccountServiceProvider by lazy {
        // accountService is passed as a Provider, so this provider, and authSession which takes
        // it, can be built without building the account service. The account service is built when
        // the Provider is first read. SignUpViewModelTv and SignInViewModelTv call get() on this
        // provider when they are created.
        UserAccountServiceFactory.provideUserAccountService(accountLoggingModule, AuthenticationServiceImpl(Provider { accountService }))
    }

    /**
     * Returns the same lazy instance for UserAccountEntryPoint callers.
     */
    override fun userAccountServiceProvider() = userAccountServiceProvider

    /** One ott.db for the graph. */
    val ottDatabase by lazy { OttDatabaseBuilder(app).build() }

    /**
     * One module for the four review prompt bindings below.
     */
    private val appReviewModule = AppReviewModule()

    /** The review prompt's stored counters and dates (AppReviewModule), one per run: the session start date lives in it. */
    val appReviewPromptState: ReviewPromptState by lazy {
        // The storage writes through the same ottDatabase that holds the playback statuses. The
        // easter egg review dialog reads and changes this same state, and appReviewFeatureToggle
        // is built over it.
        appReviewModule.provideAppReviewApi(AppReviewPromptService(
            appReviewModule.provideAppReviewStorage(AppReviewStorageService(ottDatabase, logger))))
    }

    /** The review prompt's configuration, kept in memory (AppReviewModule.provideAppReviewCache). */
    val appReviewCache by lazy { appReviewModule.provideAppReviewCache(AppReviewCacheImpl()) }

    /** Whether the review prompt may show now (AppReviewModule.provideAppReviewService). */
    val appReviewFeatureToggle: FeatureToggle by lazy {
        // Joins the repository (over the in-memory cache and the database's resumeEventsQueries)
        // with the prompt state. The easter egg review dialog and appReviewService share this one
        // toggle.
        appReviewModule.provideAppReviewService(AppReviewFeatureApi(
            appReviewModule.provideAppReviewRepository(AppReviewDataSource(appReviewCache, ottDatabase.resumeEventsQueries)),
            appReviewPromptState))
    }

    /** The show page's rating request: Play's in-app review when the prompt may show (AppReviewModule.provideReviewManager). */
    val appReviewService by lazy {
        // The review manager is made from the application by the module. OttShowViewModel is the
        // only holder of this service in the graph.
        AppReviewService(appReviewFeatureToggle, DialogHelper(appReviewModule.provideReviewManager(app)), topActivityService)
    }

    /** The mock-call switches (OttApiModule2.provideMockSwitch) that the remote's builders and the endpoint-switch tool share. */
    val mockSwitch by lazy { ottApiModule.provideMockSwitch(appInfo, preferenceDataStoreService, applicationScope) }

    /** OttApiModule2.provideOttRepository: the default and the authenticated (session token, then 401 refresh) builders. */
    val ottRemoteService: OttRemoteService by lazy {
        // One default query interceptor, shared by both builders of this remote. The other builds
        // below call provideDefaultInterceptor again for their own.
        val defaultQuery = ottApiModule.provideDefaultInterceptor()
        val l = logger
        // The image, badge and next-item mappers are each made once and shared by the item, v2,
        // live, show, show-lineup, search and menu mappers below.
        val img = ImageDtoMapper(l)
        val badge = BadgeMapper(l)
        val next = NextItemMapper(l)
        // This item mapper feeds the home lineup mapper (catch-up, home and show pages), the
        // collection sections and my favourites, so a change to it reaches all of them.
        val item = LineupItemDtoMapper(l, badge, img, next)
        val homeLineup = HomeLineupDtoMapper(l, item)
        // Passed twice, inside MediaPlaybackLineupMapper and again directly as one of the
        // repository's arguments, so both paths map with one instance.
        val v2 = LineupV2Mapper(l, badge, img, CompletionStatusMapper(l))
        val liveItem = LiveLineupItemDtoMapper(l, img, next, badge)
        val metadata = MetadataMapper(l)
        val message = MessageMapper(l)
        val externalSite = ExternalSiteMapper(l)
        // The arguments follow provideOttRepository's parameter order. Both builders share
        // okHttpClient, the logging interceptor, the one default query, appInfo and mockSwitch;
        // only the authenticated one takes the session and token interceptors over
        // userAccountServiceProvider. The subscription logger passed last sends through its own
        // Logstash repository over logstashSink.
        ottApiModule.provideOttRepository(
            ottApiModule.provideDefaultApiBuilder(environmentRepository, okHttpClient, httpLoggingInterceptor, defaultQuery, appInfo, mockSwitch),
            ottApiModule.provideAuthenticatedApiBuilder(
                environmentRepository, okHttpClient, httpLoggingInterceptor, defaultQuery,
                accountModule.provideSessionInterceptor(userAccountServiceProvider),
                accountModule.provideTokenInterceptor(userAccountServiceProvider),
                appInfo, mockSwitch,
            ),
            analyticsListener,
            availableDispatchers,
            CatchUpMapper(homeLineup, l),
            HomeMapper(homeLineup, l),
            MediaPlaybackLineupMapper(l, v2),
            ShowMapper(
                l, img, badge, SponsorsDtoMapper(l, SponsorDtoMapper(l)), NavigationFilterMapper(l), externalSite, message,
                ShowContentGroupMapper(l, ShowLineupMapper(l, ShowLineupItemMapper(l, img, badge, metadata, message, externalSite))),
                metadata, homeLineup, PaidMessageMapper(ActionItemDtoMapper(l), l),
            ),
            CollectionMapper(l, LineupSectionMapper(l, item)),
            PlaybackStatusMapper(l, MediaPlaybackStatusProfilingMapper(l)),
            AdDtoMapper(l),
            LiveMapper(l, LineupDtoMapper(l, liveItem, img), LiveFeedDtoMapper(l)),
            LiveEventDtoMapper(l, liveItem),
            SearchPagedResultDtoMapper(l, img),
            MenuMapper(l, MenuItemMapper(l, img, BackgroundMapper(l, ColorMapper()))),
            UserProfileMapper(
                l, SubscriptionDtoMapper(l, SubscriptionProductMapper(l, SubscriptionPlanMapper(l))), SubscriptionPromoMapper(l),
                ProfileMessageMapper(l), UserIdentityMapper(l),
            ),
            FavoriteListMapper(l),
            ProfileAccountMapper(l),
            v2,
            MyFavoritesMapper(l, item),
            SubscriptionPromotedProductMapper(l),
            l,
            resourceProvider,
            SubscriptionLoggerImpl(SubscriptionEventHandlerImpl(logstashModule.provideLogstashRepository(logstashSink, appSettings))),
        )
    }

    /** The session's profile, kept after each fetch. */
    val userRepository by lazy { UserRepositoryImpl(ottRemoteService) }

    /**
     * The session reads the account service through userAccountServiceProvider and is given
     * userRepository for the profile. Many objects take it as a Provider or DoubleCheck.lazy,
     * which reads this property on first use. tierSource and authProvider read it as they are
     * built.
     */
    val authSession: AuthSession by lazy {
        // accountSessionAnalyticsTracker and accountAnalyticsListeners share one registry, so the
        // dispatcher's listeners are those the session keeps. ottRemoteService fills two of the
        // constructor's parameters, and ottDisplay is the same presenter the screens use.
        accountModule.bindAuthenticationService(
            OttAuthenticationServiceImpl(
                userAccountServiceProvider,
                userRepository,
                accountSessionAnalyticsTracker,
                accountAnalyticsListeners,
                authenticationStateService,
                accountModule.provideDefault(),
                availableDispatchers,
                ottRemoteService,
                ottRemoteService,
                appSettings,
                gemAnalyticsPreferences,
                ottDisplay,
            )
        )
    }

    /** The session's sign-in state (AccountModule.bindAuthenticationRepository), one for the session and its trackers. */
    val authenticationStateService by lazy { accountModule.bindAuthenticationRepository(AuthStateRepository(userAccountServiceProvider)) }

    /**
     * One instance for the session, the gem tracker and its user repository, and the push segment
     * attributes.
     */
    val gemAnalyticsPreferences by lazy { GemAnalyticsPreferences(app) }

    /**
     * The app's own analytics: the Gem plugin over its API (AnalyticsModule3's hosts), behind the tracker that
     * GemAnalyticsProcessor tracks through (AnalyticsModule3.provideAnalyticsBridge).
     */
    val gemAnalyticsTracker by lazy {
        // The module is made here and not kept, so its providers serve only this build.
        val module = AnalyticsModule3()
        // A lambda: each call makes a fresh builder, so the four APIs below each get their own,
        // all over okHttpClient with the app's user agent.
        val retrofit = { module.provideRetrofitBuilder(module.provideConverterFactory(), UserAgentInterceptor(appInfo), okHttpClient) }
        val api = module.provideAnalyticsGateway(module.provideDalAnalyticsApi(retrofit(), appInfo), module.provideUserApi(retrofit(), appInfo),
            module.provideGeoApi(retrofit(), appInfo), module.provideSessionApi(retrofit(), appInfo))
        // The device info reads tierSource, which reads authSession, so building the gem tracker
        // builds the session too.
        val deviceInfo = module.provideAppDataProvider(app, tierSource, appInfo)
        // The plugin gets its own coroutine scope over the module's default context, separate from
        // applicationScope, and a new MediaSessionManager.
        val plugin = module.provideAnalyticsTracker(api, MediaSessionManager(), UserRepository(api.user, gemAnalyticsPreferences, deviceInfo),
            module.provideCoroutineScope(module.provideDefaultCoroutineContext()), deviceInfo, gemAnalyticsPreferences)
        // The bridge over the plugin is what GemAnalyticsProcessor, inside eventBus, tracks
        // through.
        module.provideAnalyticsBridge(plugin)
    }

    /**
     * Made over authSession. View models, billing, cast, push, the receivers and the TV shell read
     * the user through this one provider.
     */
    val authProvider by lazy { accountModule.provideAuthProvider(authSession) }

    /** The signed-in user's tier, read from the session on each get (ServiceBindingModule.bindService). */
    val tierSource by lazy { ServiceBindingModule().bindService(TierService(GetUserUseCase(authSession))) }

    /** Push (SegmentationModule.provideSegmentationService): the Airship service with the user's segments. */
    val airshipManager by lazy {
        // The push segments read the tier, the auth provider, the analytics ids and the gem
        // preferences. Reading tierSource and authProvider here builds authSession.
        val attributes = UrbanAirshipSegmentedAttributes(tierSource, authProvider, analyticIdsService, gemAnalyticsPreferences)
        // UrbanAirshipService also takes authSession as a Provider, read when the service calls
        // get(), and the applicationScope for its own work.
        AirshipManagerProviderFactory.provide(
            segmentationModule,
            UrbanAirshipService(
                app, appSettings, resourceProvider, tierSource, Provider { authSession },
                SegmentedAttributesProviderFactory.provide(segmentationModule, attributes), applicationScope,
            ),
        )
    }

    /** Push (PushComponent, read by the Airship autopilot at take-off): the Airship service and the opened notifications' handler. */
    override val urbanAirshipService get() = airshipManager

    /**
     * Reads airshipManager, actionTrackerFacade (itself over airshipManager) and navigator. Both
     * routes reach the same push service, because each is a single lazy.
     */
    override val notificationHandler by lazy { PushNotificationHandler(airshipManager, actionTrackerFacade, navigator) }

    /** The app's lifecycle actions to Firebase and Airship (PlaybackEventListenerModule.bindUxService; TrackingModule's facade). */
    val analyticsAppLifecycleObserver: AnalyticsLifecycleObserver by lazy { LifecycleAnalyticsTracker(actionTrackerFacade) }

    /** The user's actions to Firebase and Airship (TrackingModule.provideActionTrackerFacade), one for the app. */
    val actionTrackerFacade by lazy { trackingModule.provideActionTrackerFacade(analyticsLogger, airshipManager) }

    /**
     * One module for the billing bindings below.
     */
    private val inAppBillingModule = InAppBillingModule()

    /**
     * The store subscription over Play Billing, through InAppBillingModule: the billing repository (the remote, or on a
     * tablet its wrapper, both answering from Play Billing), the subscription settings' holder, the Logstash event logger.
     * Play Billing answers unpaid here (no store): no purchase is assumed.
     */
    val inAppBillingService: InAppBillingService by lazy {
        // One error-name provider, shared by BillingProvider, the remote and the media repository.
        val errorNames = inAppBillingModule.provideBillingErrorNameProvider(GoogleBillingErrorNames())
        // Read from appConfigurationRepository on the io dispatcher. The remote and
        // InAppBillingServiceImpl take this one holder.
        val subscriptionSettings = inAppBillingModule.provideSubscriptionSettingsProvider(appConfigurationRepository, availableDispatchers.io)
        // Its event handler sends through logstashSender. ottRemoteService's subscription logger
        // is a separate one, over its own repository.
        val subscriptionLogger = SubscriptionLoggerFactory.provideSubscriptionLogger(
            inAppBillingModule,
            SubscriptionEventHandlerFactory.provideSubscriptionEventHandler(inAppBillingModule, SubscriptionEventHandlerImpl(logstashSender)),
        )
        val remote = GoogleInAppBillingRemote(
            BillingProvider(app, errorNames), topActivityService, subscriptionSettings, availableDispatchers, subscriptionLogger, errorNames,
        )
        // The repository over the remote also reads appSettings and appInfo. The service joins it
        // with ottRemoteService, the subscription settings and authProvider. MainViewModel, the
        // subscription and account view models and the TV subscription page share this one
        // instance.
        SessionFactory2.provideSubscriptionService(
            inAppBillingModule,
            InAppBillingServiceImpl(
                CatalogSearchFactory.provideMediaRepository(inAppBillingModule, remote, appSettings, appInfo, errorNames),
                ottRemoteService, subscriptionSettings, authProvider,
            ),
        )
    }

    /** The daily database report to Logstash (LogstashModule.provideLogstashStorage over a new sender). */
    val logstashDatabaseEventService: DatabaseEventHandler by lazy {
        // A repository of its own over logstashSink, not logstashSender. App receives the handler
        // in inject, so this is built at injection.
        logstashModule.provideLogstashStorage(DatabaseEventLogger(logstashModule.provideLogstashRepository(logstashSink, appSettings)))
    }

    /** The Logstash queue's sender (LogstashModule.provideLogstashRepository), for the upload worker. */
    // INITIALIZATION
    // ------------------------------------------------------------------------

    /** The receiver the easter egg chose, for OttCastOptionsProvider (CastComponent). */
    private val castReceiverPreferences by lazy { CastReceiverPreferences(appSettings) }
    /**
     * Both CastComponent methods return the one CastReceiverPreferences over appSettings.
     */
    override fun preferencesService() = castReceiverPreferences
    override fun configurationProvider() = castReceiverPreferences

    /** The cast session's device state (CastModule's CastStateObserver), one for the app. */
    val castStateObserver: CastStateObserver by lazy { CastStateHolder(logger) }

    /** The cast session's state (CastModule's CastSessionObserver), one for the app. */
    val castSessionObserver: CastSessionObserver by lazy { ChromecastSessionStateService(logger) }

    /** Cast (CastModule.provideCastService over provideCastConfiguration); ApiServicesModule.provideHttpService's checker (the module does not compile yet). */
    val castController: CastController by lazy {
        // Builds the cast configuration and the service together. The two endpoint use cases read
        // appConfigurationRepository. The activity tracker reaches this only through
        // deferredCastController, while ottGoogleCastService() reads it directly each time a cast
        // service is made.
        CastModule.provideCastService(
            CastModule.provideCastConfiguration(
                app,
                CastModule.defaultLanguage(),
                logger,
                castStateObserver,
                castSessionObserver,
                GooglePlayServicesAvailabilityChecker(app, logger, topActivityService),
                GetMetaMediaEndpointUrl(appConfigurationRepository),
                GetValidationMediaEndpointUrl(appConfigurationRepository),
            )
        )
    }

    /**
     * The media analytics (PlaybackEventListenerModule.provideMediaService; bindPlaybackService gives it to AppInitializer).
     * Its standard-device providers are joined here: provideMediaMetadataProvider
     * (its repository = ApiServiceModule's default builder and Gem repository, module missing), provideCompositeMediaTracker
     * (provideMediaEventTracker's NoOpMediaTracker, provideComScoreTracker over provideComScoreConfiguration),
     * provideTimeService and bindIdentifiedUserService.
     */
    val mediaAnalyticsTrackingService by lazy {
        // One identified-user provider, shared by the metadata and the tracking service.
        val identifiedUserService = IdentifiedUserProvider(authProvider)
        // The repository calls the media analytics API through mediaAnalyticApiProvider on the io
        // dispatcher.
        val mediaAnalyticRepository = RemoteMediaAnalyticGemImpl(mediaAnalyticApiProvider, availableDispatchers.io)
        // Given RxJava's io scheduler and Android's main-thread scheduler, and the composite
        // mediaTracker. playerAnalyticsListener and the app initializer's Provider read this same
        // service.
        MediaAnalyticsTrackingService(
            AnalyticsMetadataImpl(logger, mediaAnalyticRepository, identifiedUserService),
            mediaTracker,
            PlaybackClockImpl(),
            Schedulers.io(),
            AndroidSchedulers.mainThread(),
            logger,
            identifiedUserService,
        )
    }

    /** The once-a-run start of the services, run by the tracker below as each activity is created and by the splash. */
    val appInitializer by lazy {
        // The Logstash initializer, logstashSender, logstashService and the launcher are built
        // eagerly. The sync scheduler, the two WorkManager lifecycles, the session registration
        // and the media analytics are wrapped in DoubleCheck.lazy, so each is built once on its
        // first get() and not when the initializer is built.
        AppInitializer(
            logstashModule.provideLogstashInitializer(LogstashInitializerService(appConfigurationRepository, logstashApiBuilder)),
            logstashSender,
            logstashService,
            DoubleCheck.lazy(Provider<SyncScheduler> { TrackingServiceFactory().createTrackingService(app) }),
            DoubleCheck.lazy(Provider<LogstashApplicationLifecycle> { LogstashApplicationLifecycle(logstashModule.provideWorkManager(app)) }),
            DoubleCheck.lazy(Provider<PlaybackStatusApplicationLifecycle> {
                // WorkManager.getInstance(app) initialises through App's Configuration.Provider,
                // so workers scheduled through it are created by workerFactory.
                PlaybackStatusApplicationLifecycle(PlaybackStatusWorkScheduler(WorkManager.getInstance(app)))
            }),
            DoubleCheck.lazy(Provider<AuthenticationInitializationService> { AuthSessionRegistration(authSession) }),
            DoubleCheck.lazy(Provider<AnalyticsTracker> { mediaAnalyticsTrackingService }),
            coroutineScopeFactory,
        )
    }

    /**
     * App reads this tracker in inject. That builds appInitializer and its eager Logstash parts,
     * but not the cast service, because the tracker holds the proxy.
     */
    val appInitializerActivityLifeCycleTracker by lazy { AppInitializerActivityLifeCycleTracker(appInitializer, deferredCastController) }

    /**
     * [castController], built on its first call (the tracker connects it as the first activity is created):
     * provideCastConfiguration fetches the configuration, which App's inject() is not to wait for.
     */
    private val deferredCastController = Proxy.newProxyInstance(CastController::class.java.classLoader, arrayOf(CastController::class.java)) {
        // Every CastController call reaches castController through reflection, and the first call
        // builds it. java.lang.reflect.Proxy also routes toString, equals and hashCode through
        // this handler.
        _, method, args ->
        try {
            // Proxy passes null args for a method with no parameters, hence orEmpty before the
            // spread.
            method.invoke(castController, *args.orEmpty())
        } catch (e: InvocationTargetException) {
            // Reflection wraps anything the real method throws in InvocationTargetException.
            // Rethrowing the target lets callers see the same exception a direct call would give.
            throw e.targetException ?: e
        }
    } as CastController

    // ------------------------------------------------------------------------
    val logstashSender by lazy { logstashModule.provideLogstashRepository(logstashSink, appSettings) }

    /** The local playback statuses on ott.db (VideoModule.bindPlaybackStatusCache(PlaybackStatusCacheImpl)). */
    val playbackStatusCache by lazy {
        // Uses the playbackStatusQueries of the one ottDatabase, which the review prompt storage
        // and repository also open.
        PlaybackStatusCacheImpl(ottDatabase.playbackStatusQueries, logger, VideoStreamCounterMapper())
    }

    /** VideoModule.bindPlaybackStatusRepository(PlaybackStatusRepositoryImpl); its listeners = PlayerBindingsModule.bindPlaybackState. */
    val playbackStatusService: PlaybackStatusService by lazy {
        // The cache and the remote together, with the app instance id and a new
        // PlaybackStatusListeners. The playback status worker factory, playbackStatusServiceImpl
        // and each show kit's ShowServiceImpl all take this one service.
        PlaybackStatusRepositoryImpl(playbackStatusCache, ottRemoteService, appInstanceIdRepository, logger, availableDispatchers, PlaybackStatusListeners())
    }

    /** The TV launcher's channel table (EpSyncJob, the launcher receivers), over the program's live service. */
    val tvContractHelper by lazy {
        // liveService is set after construction, with a LiveServiceImpl of its own rather than the
        // graph's liveService. EpSyncJobFactory and both launcher receivers share this one helper.
        TvContractHelper().apply { liveService = LiveServiceImpl(ottRemoteService, resourceProvider, GetAppCode(appConfigurationRepository)) }
    }

    /** The TV launcher's receivers: the channel sync's (boot, the TV input's program initialization) and the capability request's. */
    override fun injectInitializationReceiver(receiver: InitializationReceiver) {
        // The boot receiver below gets the same helper.
        receiver.tvContractHelper = tvContractHelper
    }

    override fun injectRichBootReceiver(receiver: RichBootReceiver) {
        receiver.tvContractHelper = tvContractHelper
    }

    override fun injectCapabilityRequestReceiver(receiver: CapabilityRequestReceiver) {
        // A new sender for each receiver, over the shared authProvider. The TV shell gets its own
        // in injectMainActivityTv.
        receiver.capabilitySender = AmazonCapabilitySender(authProvider)
    }

    /** The system account's authenticator (AuthenticatorService): the accounts of the type the sign-in keeps its account under. */
    fun injectAuthenticatorService(service: AuthenticatorService) {
        // The account type is the package name followed by AccountModule's suffix, so it changes
        // with the installed package name.
        service.accountManagerService = AccountManagerService(app, app.packageName + AccountModule.ACCOUNT_TYPE_SUFFIX, logger)
    }

    /** The player's meta events (CoreServiceModule.provideImageLoader over MetaEventRouter), one for the app. */
    val metaEventHub by lazy { coreServiceModule.provideImageLoader(MetaEventRouter()) }

    /** Whether playback may start on this network (VideoModule.bindAdsBridge; the module does not compile yet). */
    val autoPlayable by lazy { LiveStreamAvailability(appSettings, networkMonitor) }

    /** The viewer as the show pages and their validators see it (VideoModule.bindSubscriptionService). */
    val userInfo by lazy { UserInfoProvider(GetUserUseCase(authSession), tierSource, IsEmailConfirmationNeeded(authSession)) }

    /** The shows' received pages (PlayerBindingsModule.bindAnalyticsReporter), one shared by the repository and the kits. */
    val showReceivedListeners by lazy { ShowReceivedListeners() }

    /** The shows (PlayerBindingsModule.bindDownloadRepository). */
    val programSource by lazy { ShowRepositoryImpl(ottRemoteService, showReceivedListeners, logger) }

    /**
     * A new kit per show (PlayerBindingsModule: ShowServiceKitImpl over ShowServiceImpl with a new PlayerEventDispatcher and
     * the ShowPlaybackValidator), kept by ONE manager (providePlayerStateStore) so the show page and the player share a show's kit.
     */
    val showServiceKitRegistry by lazy {
        // The manager calls this Provider each time it needs a new kit. Each kit gets a new
        // ShowServiceImpl, PlayerEventDispatcher and validator, while userInfo, programSource,
        // playbackStatusService, autoPlayable and the event hub are shared.
        ShowServiceManager(Provider {
            // GetAppCode and deviceConfigurationService are read as each kit is made; the kit
            // joins the show service with its playback validator.
            ShowServiceKitImpl(
                ShowServiceImpl(PlayerEventDispatcher(), userInfo, programSource, playbackStatusService, logger,
                    GetAppCode(appConfigurationRepository), deviceConfigurationService),
                ShowPlaybackValidatorServiceImpl(userInfo, autoPlayable, metaEventHub),
            )
        })
    }

    // ------------------------------------------------------------------------
    // PLAYER: VideoModule's providers, joined here as it builds them.
    // ------------------------------------------------------------------------

    /** The playback-status callbacks (VideoModule.createDefaultCache), ONE: My Views registers on it, the player's status service calls it. */
    val playbackStatusEventRegistration: UpdateCallbackRegistry by lazy { UpdateCallbackRegistryImpl() }

    /** The claims renewed before a reload (VideoModule.bindSessionRepository(UserClaimsRefresher)). */
    val videoClaimsUpdater: SuspendAction by lazy { UserClaimsRefresher(RefreshUserClaimsUseCase(userRepository)) }

    /** The last media's metadata (VideoModule.bindMetaService(MetaMediaStoreImpl)). */
    val metaMediaStore: MetaMediaStore by lazy { MetaMediaStoreImpl() }

    /** The player module (app/di/VideoModule.kt). */
    val videoModule by lazy { VideoModule() }

    /**
     * The player's configuration (VideoModule.providePlayerConfig): stored DRM level, IMA language, PPID. Its Cronet engine
     * needs a Cronet provider, which the host (Robolectric) has not: the platform's HTTP stack stands in (README).
     */
    val playerConfiguration by lazy {
        // Reads the stored settings, appInfo and the ppid provider. copy keeps every other field
        // providePlayerConfig set and replaces only httpEngine.
        videoModule.providePlayerConfig(appSettings, appInfo, applicationScope, availableDispatchers.io, ppidProvider)
            .copy(httpEngine = HttpEngineType.DEFAULT)
    }

    /**
     * The player's Logstash events (VideoModule.createLogstashInterval over createUnfinishedSessionRepository): the start
     * sends the sessions kept from an earlier run, the player's Logstash listener queues each event of the session in progress.
     */
    val logstashService by lazy {
        // The unfinished-session repository is made over the application, and the interval sends
        // through logstashSender. appInitializer and the player's Logstash listener take this one
        // instance.
        videoModule.createLogstashInterval(videoModule.createUnfinishedSessionRepository(app), logstashSender)
    }

    /**
     * The media's validation, metadata and ads (VideoModule.bindContentProviderService(OttMediaContentProviderService)):
     * the validation and meta clients as ServiceClientModule builds them over the settings' endpoints
     * (ConfigModule.provideMailingListHolder; the meta one, ReportFactory's TokenInfo holder, has no module provider),
     * with the environment's timeout; the ads asked of the backend by AdvertisingSource (VideoModule.bindSessionService).
     */
    val contentProviderService: ContentProviderService<OttMediaInfo> by lazy {
        // The environment's timestamp is read as seconds and converted once; for example 30
        // becomes 30000. The result is both the validation holder's timeout and the meta token's
        // expiryMillis.
        val timeoutMillis = TimeUnit.SECONDS.toMillis(environmentRepository.timestamp)
        // The validation endpoint comes from the settings, through ConfigModule's holder, with
        // that timeout.
        val validationEndpoint = configModule.provideMailingListHolder(appConfigurationRepository, availableDispatchers.io, timeoutMillis)
        // Maps the loaded settings to a TokenInfo. Its value is the meta media endpoint, read as
        // the object is made, and its expiry is the timeout fixed above.
        val metaEndpoint = MailingListHolder<TokenInfo>(appConfigurationRepository, availableDispatchers.io) { configuration ->
            object : TokenInfo {
                override val expiryMillis: Long = timeoutMillis
                override val tokenValue: String = configuration.endpointMetaMedia
            }
        }
        // A new ServiceClientModule, used only for these clients.
        val clients = ServiceClientModule()
        // A fresh default interceptor, shared by the three clients built here.
        val clientKey = ottApiModule.provideDefaultInterceptor()
        // Two APIs over one validation endpoint: the unauthenticated one, and the authenticated
        // one, which adds the same session and token interceptors as ottRemoteService's
        // authenticated builder.
        val validation = ValidationMediaRemoteImpl(
            clients.provideUnauthenticatedApi(okHttpClient, validationEndpoint, analyticsListener, httpLoggingInterceptor, clientKey),
            clients.provideAuthenticatedApi(okHttpClient, validationEndpoint, analyticsListener, httpLoggingInterceptor,
                accountModule.provideSessionInterceptor(userAccountServiceProvider),
                accountModule.provideTokenInterceptor(userAccountServiceProvider)),
        )
        // The meta client takes the client key but no session or token interceptor.
        val meta = MetaMediaRemote(clients.provideClientKeyApi(okHttpClient, metaEndpoint, analyticsListener, httpLoggingInterceptor, clientKey))
        // The service also takes the advertising client, over the backend and the session, and
        // metaMediaStore, which the player sessions and the seek thumbnails read too.
        OttMediaContentProviderService(UserClaimsService(userRepository), GetMediaValidationMetadata(ValidationMediaRepositoryImpl(validation)),
            GetMediaMetadataUseCase(MetaMediaRepositoryImpl(meta)),
            AdvertisingClientFactory.provideAdvertisingClient(videoModule, AdvertisingSource(ottRemoteService, authSession)), metaMediaStore, logger)
    }

    /**
     * One session per media (VideoModule.provideVideoPlayerServiceProvider over Provider<PlayerSession>): each new session
     * gets its own events (bindVideoPlayerImpl(VideoEventRegistry)) and track controller (bindValidationMediaService).
     */
    val videoPlayerProvider: VideoPlayerProvider by lazy {
        // The pool calls this Provider for each new session. playerController is read inside it,
        // so building the pool does not build the player. That matters because the player's own
        // listeners take this pool.
        VideoPlayerPoolImpl(Provider<PlayerSession> {
            // A new event registry per session over the shared meta event hub. The session's
            // TrackSelectionController is given these same events.
            val events = VideoEventRegistry(metaEventHub)
            // Its progress ticks read the player, which is only read on its application (main) looper.
            VideoPlayerServiceImpl(metaMediaStore, playerController, events,
                TrackSelectionController(playerController, resourceProvider, events, appSettings), availableDispatchers.ui)
        })
    }

    /** VideoModule.createPlaybackStatusService: one object, the view model's PlaybackController2 and the player's listener. */
    val playbackStatusServiceImpl by lazy {
        // Takes the pool, the show kits, the status repository, authProvider and a notifier over
        // playbackStatusEventRegistration. The same object is a player listener and the player
        // view models' playbackStatusService.
        PlaybackStatusServiceImpl(videoPlayerProvider, showServiceKitRegistry, playbackStatusService, authProvider,
            PlaybackStatusEventNotifier(playbackStatusEventRegistration), applicationScope)
    }

    /** The player's events to the media analytics (VideoModule.createFloodlightAnalytics' adapter; no Floodlight tracker yet). */
    val playerAnalyticsListener: PlayerListener by lazy { PlayerEventsToAnalyticsAdapter(mediaAnalyticsTrackingService, logger) }

    /**
     * The one player (VideoModule.providePlayerRegistry: a PlayerController with its listeners under the module's keys).
     */
    val playerController: PlayerController<OttMediaInfo> by lazy {
        // The one player, built with the configuration and the content provider. Its listeners are
        // added inside apply, so they are in place before the lazy returns the controller to
        // anyone.
        PlayerController(app, playerConfiguration, contentProviderService).apply {
            // Player events reach mediaAnalyticsTrackingService through the adapter.
            eventsService.addPlayerListener("VideoModule_analytics", playerAnalyticsListener)
            // The video module builds the Logstash listener from the pool, the navigation history,
            // logstashService, the network monitor and the app state. The pool reads
            // playerController only inside its Provider, so this read does not loop back into the
            // lazy being built.
            eventsService.addPlayerListener("VideoModule_logstash", videoModule.createHistoryAnalytics(
                videoPlayerProvider, navigationHistory, logstashService, networkMonitor, logger, appStateService))
            // The status service also receives the player's events here.
            eventsService.addPlayerListener("VideoModule_playback_status", playbackStatusServiceImpl)
        }
    }

    /** The media trackers (PlaybackEventListenerModule.provideCompositeMediaTracker), ONE: the analytics service and the chaining panel. */
    val mediaTracker: MediaTracker by lazy {
        // A module made only for these trackers.
        val module = PlaybackEventListenerModule()
        // Its own TrackingConfigurationProvider over the environment, separate from the one
        // analyticsService builds.
        val comScoreConfig = module.provideComScoreConfiguration(TrackingConfigurationProvider(app, environmentRepository))
        CompositeMediaTracker(listOf(NoOpMediaTracker(), module.provideComScoreTracker(app, comScoreConfig, logger)))
    }

    /** The in-app messages: NetworkModule's InAppMessageApi service → repository → data manager → UI manager, ONE. */
    val inAppMessageUiManager: InAppMessageUiManager by lazy {
        // The in-app messages' read state lives in the app-private SharedPreferences file
        // "in_app_messages". The unread checker and MarkAsRead share that one file.
        val preferences = app.getSharedPreferences("in_app_messages", Context.MODE_PRIVATE)
        // Built through NetworkModule with the same client, logging, appInfo and mockSwitch as the
        // OTT remote, and a fresh default query.
        val api = NetworkModule().provideCatalogApi(environmentRepository, okHttpClient, httpLoggingInterceptor,
            ottApiModule.provideDefaultInterceptor(), appInfo, mockSwitch)
        // Eligibility holds one rule, the unread check. The UI manager navigates through
        // navigationActions and runs in applicationScope. MainActivity gets it through a
        // dagger.Lazy, so it is built on the first get().
        InAppMessageUiManager(navigationActions, InAppMessageDataManager(
            InAppMessageRepository(InAppMessageRemoteImpl(api, availableDispatchers.io), ActionItemDtoMapper(logger)),
            InAppEligibility(setOf(UnreadMessageChecker(preferences))), MarkAsRead(preferences)), applicationScope)
    }

    /** The media-analytics endpoint's service (ApiServiceModule's default builder), one for the app. */
    val mediaAnalyticApiProvider: ServiceProvider<MediaAnalyticApi> by lazy {
        // A fresh default query, with the environment, client and logging.
        // RemoteMediaAnalyticGemImpl and analyticsEndpointRepository share this one provider.
        ApiServiceProvider(environmentRepository, okHttpClient, httpLoggingInterceptor, ottApiModule.provideDefaultInterceptor(), MediaAnalyticApi::class.java)
    }

    /** The program's cast service (VideoModule's ChromecastController), one per screen. */
    fun ottGoogleCastService() = OttGoogleCastServiceImpl(UserClaimsService(userRepository), authProvider, userAccountServiceProvider,
        userInfo, castController, topActivityService, showServiceKitRegistry, app, logger, resourceProvider, appInstanceIdRepository,
        analyticIdsService, actionTrackerFacade, GetAppCode(appConfigurationRepository), ppidProvider)

    /**
     * The live pages' clicks, entitlement and cast start (VideoModule.bindAdsService(VideoLiveContentServiceImpl)), ONE: the live
     * tab and the home carousel share it. Its validator reads its own live service (LivePlaybackValidatorServiceImpl).
     */
    /** The live channels and the one chosen to play: the live tab and its content service set it, the player screen plays it. */
    val liveService by lazy { LiveServiceImpl(ottRemoteService, resourceProvider, GetAppCode(appConfigurationRepository)) }

    val videoContentHandler: VideoContentHandler by lazy {
        // It calls ottGoogleCastService(), so it holds a cast service of its own. liveService is
        // the graph's shared one, and its validator is a new LivePlaybackValidatorServiceImpl over
        // userInfo, autoPlayable and the event hub.
        VideoLiveContentServiceImpl(metaEventHub, ottDisplay, navigationActions, ResendConfirmationEmail(authSession), castStateObserver,
            ottGoogleCastService(), applicationScope, availableDispatchers.io, tierSource, liveService,
            LivePlaybackValidatorServiceImpl(userInfo, autoPlayable, metaEventHub), settingsConfigurationProvider)
    }

    /** The player screen's view model, one per screen (PlayerViewModelFactory's seven arguments and PlayerMembersInjector's fields). */
    fun videoViewModel(): VideoViewModel {
        // One toast service per view model, given both to the console and to the view model's
        // field below.
        val toastService = ToastServiceImpl(app)
        // The debug console reads the player, the settings, the pool, the user info and the
        // dispatchers.
        val console = VideoPlayerConsoleViewModel(app, playerController, appSettings, topActivityService, videoPlayerProvider, userInfo,
            availableDispatchers, toastService, resourceProvider)
        // One chaining presenter per view model. The session provider, the disconnection field and
        // every chaining view model share it, so all three drive the same panel.
        val chainingView = AutomaticChainingPresenter(AuthEventHandler(authenticationRegistration), showServiceKitRegistry, playerController)
        // One page context, shared by the view model and each chaining view model.
        val pageContext = AnalyticsPageContext()
        // The manager calls this Provider for each chaining session. Each session gets a new
        // status reader, inactivity timeout and event registry, but shares the kits, the player
        // and the presenter.
        val chainingSessions = AutomaticChainingSessionManagerImpl(Provider {
            AutomaticChainingSessionImpl(AutoplayStatusReader(autoplayController), AutomaticChainingInactivityTimeout(appInfo, appSettings), a11yService,
                AutomaticChainingEventRegistry(), showServiceKitRegistry, playerController, chainingView)
        })
        // The view model takes its seven constructor arguments first. The fields below are set in
        // apply after construction, so its constructor and init blocks must not read them.
        return VideoViewModel(AddErrorRetryHistoryAction(navigationHistory), liveService, showServiceKitRegistry, appSettings, ShowAuthentication(showServiceKitRegistry),
            VolumeController(app), console).apply {
            resourceService = resourceProvider
            // this@AppComponent picks the graph's property where the view model has a field of the
            // same name. Without it, the right side would read the view model's own field.
            playerController = this@AppComponent.playerController
            castDeviceStateService = castStateObserver
            castSessionStateService = castSessionObserver
            // A second call, so this view model and videoContentHandler hold different cast
            // service instances.
            ottGoogleCastService = ottGoogleCastService()
            this.toastService = toastService
            videoPlayerServiceProvider = videoPlayerProvider
            messagingService = this@AppComponent.messagingService
            videoClaimsUpdater = this@AppComponent.videoClaimsUpdater
            videoEventHub = metaEventHub
            preferences = appSettings
            connectionStatusService = networkMonitor
            analyticsPageContext = pageContext
            eventLoggerServiceInterface = analyticsListener
            playbackStatusService = playbackStatusServiceImpl
            // Built on the first get(). It reads eventBus, the endpoints and
            // gemAnalyticsAppLifecycleObserver.get() at that point, not when the view model is
            // made.
            gemAnalyticsService = DoubleCheck.lazy(Provider {
                GemAnalyticsService(eventBus, analyticsEndpointRepository,
                    availableDispatchers.io, availableDispatchers.ui, gemAnalyticsAppLifecycleObserver.get())
            })
            automaticChainingServiceProvider = chainingSessions
            automaticChainingDisconnectionService = chainingView
            // ChainingViewModelSession is app.veldatec's AutomaticChainingSessionImpl, renamed on
            // import to tell it apart from veldatec's class of the same name. Its Provider makes a
            // new chaining view model each time, over the same sessions, presenter and page
            // context.
            automaticChainingViewModelProvider = ChainingViewModelSession(Provider {
                AutomaticChainingViewModel(playerController, chainingSessions, AutoplayStatusReader(autoplayController),
                    AutoplayEnabler(autoplayController), AutoplayDisabler(autoplayController), autoplayEvents, videoPlayerProvider,
                    chainingView, mediaTracker, AddAutochainHistoryAction(navigationHistory), pageContext, showServiceKitRegistry,
                    CountdownClock(), availableDispatchers.ui)
            })
            logger = this@AppComponent.logger
        }
    }

    /** The phone player's view model (VideoFullscreenActivityInjector). */
    fun injectVideoFullscreenActivity(activity: VideoFullscreenActivity) {
        // A new view model per activity. The phone player gets nothing else from the graph.
        activity.viewModel = videoViewModel()
    }

    /** The TV player's fields (VideoActivityTvInjector); its controls fragment shares them (injectVideoPlaybackControlsFragment). */
    fun injectVideoActivityTv(activity: VideoActivityTv) {
        // A new player view model per TV activity. The controls fragment later copies this and the
        // two skin view models from the activity.
        activity.viewModel = videoViewModel()
        activity.playerController = playerController
        // The options and subtitle view models are made per activity, like the key event
        // dispatcher and the media adapter below.
        activity.optionsSkinViewModel = OptionsSkinViewModel(playerController, appSettings)
        activity.subtitlesViewModel = SubtitlesViewModel()
        activity.connectionStatusService = networkMonitor
        activity.keyEventDispatcherViewModel = KeyEventDispatcherViewModel()
        activity.mediaPlayerAdapter = MediaPlayerAdapter(playerController)
    }

    /** The player skin's panels (MediaSkinViewInjector): episodes, the player menu, the cast button, messages. */
    fun injectMediaSkinView(view: MediaSkinView) {
        // A new episode panel and player menu per skin view. The menu reads and switches autoplay
        // through the shared controller and its events, and reads the fit-screen preference.
        view.episodeListViewModel = EpisodePanelViewModel()
        view.videoOptionsViewModel = PlayerMenuViewModel(videoPlayerProvider, autoplayEvents, AutoplayStatusReader(autoplayController),
            AutoplayEnabler(autoplayController), AutoplayDisabler(autoplayController), PlayerFitScreenStatus(appSettings.playerFitScreen))
        view.castRouterUiDelegate = CastRouterUiDelegateImpl(castStateObserver)
        view.displayMessageService = ottDisplay
    }

    /**
     * The skins' accessibility controllers, one store per skin: the ads skin's play/pause (primary), the live controls' (secondary)
     * and the on-demand timeline's (tertiary). A skin view and its view model find the same controller under the player's id.
     */
    val primaryPlayerA11yProvider: PrimaryPlayerA11yProvider by lazy {
        // Each store's Provider makes a play/pause controller when the store asks for one. The
        // three stores are distinct, and each is a single lazy.
        PrimaryPlayerA11yProviderImpl(Provider { PrimaryPlayPauseA11y(a11yService, resourceProvider, logger) })
    }
    val secondaryPlayerA11yProvider: SecondaryPlayerA11yProvider by lazy {
        SecondaryPlayerA11yProviderImpl(Provider { SecondaryPlayPauseA11y(a11yService, resourceProvider, logger) })
    }
    val tertiaryPlayerA11yProvider: TertiaryPlayerA11yProvider by lazy {
        TertiaryPlayerA11yProviderImpl(Provider { TertiaryPlayPauseA11y(a11yService, resourceProvider, logger) })
    }

    /** The ads skin's accessibility store (AdsSkinViewInjector). */
    fun injectAdsSkinView(view: AdsSkinView) {
        view.a11yServiceProvider = primaryPlayerA11yProvider
    }

    fun injectVideoPlaybackControlsFragment(fragment: VideoPlaybackControlsFragment, activity: VideoActivityTv) {
        // The fields are copied from the activity, so injectVideoActivityTv must have run on that
        // activity first.
        fragment.viewModel = activity.viewModel
        fragment.optionsSkinViewModel = activity.optionsSkinViewModel
        fragment.subtitlesViewModel = activity.subtitlesViewModel
    }

    // ------------------------------------------------------------------------
    // NAVIGATION AND SCREENS
    // ------------------------------------------------------------------------

    private val navigationModule = NavigationModule()

    /** Whether back was pressed, shared by the lineup cards (NavigationModule.provideRouteState). */
    val routeState by lazy { navigationModule.provideRouteState() }

    /** The navigation events (NavigationModule.provideNavigationEmitter / provideNavigationController: one emitter). */
    val navigationEventEmitter by lazy { NavigationEventEmitter(coroutineModule.provideMainDispatcher()) }

    /** The link paths' destinations and the configuration's exclusions (NavigationModule.provideLineupPathAssociations). */
    val defaultRouteMapper by lazy { navigationModule.provideLineupPathAssociations() }

    /** Deep links and direct navigation calls as navigation events (NavigationModule.provideNavigationDispatcher). */
    val navigationActions: NavigationActions by lazy {
        // Joins the emitter over navigationEventEmitter, the URL parser, the URI interpreter with
        // defaultRouteMapper and the internal URI interpreter. SplashViewModel casts the result to
        // DeepLinkNavigator, so the provider must keep returning that type.
        NavigationActionsProviderFactory.provide(
            navigationModule,
            navigationModule.provideNavigationEmitter(navigationEventEmitter),
            UrlParserProviderFactory.provide(navigationModule, resourceProvider),
            UriInterpreterProviderFactory.provide(navigationModule, resourceProvider, defaultRouteMapper),
            navigationModule.provideInternalUriInterpreter(resourceProvider, navigationModule.provideUriPathAssociations()),
            app,
        )
    }

    /** The lineups' clicks (NavigationModule.provideLineupView(LineupView2)), for the pages' view models. */
    val lineupView by lazy { navigationModule.provideLineupView(LineupView2(navigationActions)) }

    /** Opens the main activity, links and pages from the screens (NavigationModule.provideLineupNavigator). */
    val navigator: Navigator by lazy {
        // Built over analyticsService, a CacheService, the screen in front and navigationActions.
        // The splash, the push handler, the mandatory updates and every view model (through
        // navigationService) read it.
        navigationModule.provideLineupNavigator(NavigationManager(analyticsService, CacheService(app), topActivityService, logger, navigationActions))
    }

    /** The device type (CoreServiceModule.provideConfigService over ConfigServiceImpl), one for the app. */
    override val deviceConfigurationService: DeviceTypeProvider by lazy {
        // Builds a ConfigServiceImpl of its own. logstashInfo makes another the same way, so the
        // two are distinct objects.
        coreServiceModule.provideConfigService(ConfigServiceImpl(resourceProvider, logger, app))
    }

    /** What every OttViewModel reads from the graph as it is built (ViewModelServices). */
    override val resourceService get() = resourceProvider
    /**
     * Getters, not stored values: they return the lazy resourceProvider and navigator.
     */
    override val navigationService get() = navigator

    /** Spoken announcements (accessibility). */
    val a11yService: A11yService by lazy { AccessibilityAnnouncer(app) }

    /** The viewer's ad id for ad requests and the cast receiver (the ad services' stand-in: none). */
    val ppidProvider by lazy { NoPpidProvider() }

    /** OttBaseViewModel's members (ViewModelMembersInjector; pageTracking: see the note in ScopedComponents). */
    fun injectViewModel(viewModel: OttBaseViewModel) {
        // Most entries of the map, and the banner and feature-flag view models, pass through here
        // after their constructor. Each call sets one field, so their order does not matter.
        ViewModelMembersInjector.injectA11yService(viewModel, a11yService)
        ViewModelMembersInjector.injectAuthProvider(viewModel, authProvider)
        ViewModelMembersInjector.injectBuildConfigurationService(viewModel, appInfo)
        ViewModelMembersInjector.injectDeviceConfigurationService(viewModel, deviceConfigurationService)
        ViewModelMembersInjector.injectResourceService(viewModel, resourceProvider)
        ViewModelMembersInjector.injectUriNavigationUseCase(viewModel, navigationActions)
        // pageTracking is a getter, so each view model gets a subscriber made for it over the one
        // eventBus.
        ViewModelMembersInjector.injectPageTracking(viewModel, pageTracking)
        ViewModelMembersInjector.injectPpid(viewModel, ppidProvider)
    }

    /** The screens' busy indicator (BusyIndicatorModule.provideBusyIndicator), one for the app. */
    val fragmentHost: FragmentHost by lazy {
        // The busy indicator finds the screen in front through topActivityService.
        BusyIndicatorModule().provideBusyIndicator(ActivityBusyIndicatorManager(topActivityService, logger), logger)
    }

    /** ApiServicesModule.provideHttpService (the module does not compile yet): the Google Play services check and its dialog. */
    val dialogCallbacks by lazy { GooglePlayServicesAvailabilityChecker(app, logger, topActivityService) }

    /** The account events to Logstash (AccountModule.provideLogstashLogger). */
    val accountAnalyticsTracker: AccountAnalyticsTracker by lazy {
        // Over logstashSender, the same queue the upload worker sends.
        CacheBindingFactory.provideAccountAnalyticsTracker(accountModule, logstashSender, logger)
    }

    /** The sign-in state to the trackers (TrackingModule2.bindSessionService over LoginTracker and its Galritra list). */
    val sessionCallback: SessionCallback by lazy {
        // The list of extra trackers passed last is empty. The sign-in state comes from
        // authenticationStateService, and the user from authProvider.
        LoginTracker(authenticationStateService, IdentifiedUserProvider(authProvider), FirebaseEventLogger(analyticsLogger), emptyList())
    }

    /** The sign-in sheet that screens open (DialogModule.provideUriNavigator). */
    val signInSheet by lazy {
        // OttShowFragment casts this to SignInDialogCommandImpl, so provideUriNavigator must keep
        // returning that class or the show page throws ClassCastException.
        DialogModule().provideUriNavigator(navigationActions, authProvider, a11yService, resourceProvider, pageTracking, mailingListServiceApi, applicationScope, app)
    }

    /** The newsletter lists and the viewer's subscriptions (DataSourceFactory's MailingListServiceApi over the settings). */
    val mailingListServiceApi by lazy { MailingListServiceApi(OttMailingListRepository(ottRemoteService), settingsConfigurationProvider) }

    /** The whole settings of the selected environment, read when asked. */
    val settingsConfigurationProvider by lazy { MailingListHolder(appConfigurationRepository, availableDispatchers.io) { it } }

    /** The account listeners and sign-in state observers (AccountModule.provideAuthenticationService). */
    val authenticationRegistration by lazy { AuthenticationRegistrationProviderFactory.provide(accountModule, authSession) }

    /** The page views on the analytics event bus (EventBusModule.provideEventSubscriber). */
    val pageTracking get() = ConfigStoreFactory.provideEventSubscriber(EventBusModule(), eventBus)

    /** The page view type of the bus's events (AnalyticsModule3.providePageEventProcessor), one for both processors. */
    val pageEventProcessor by lazy { DefaultPageEventProcessor(FormFactor(app)) }

    /**
     * The analytics event bus, one for the app (TrackingModule2.provideEventProcessor): the Gem processor (the app's own
     * analytics, through the Gem plugin) on a standard device, the page event tracker on any other.
     */
    val eventBus: EventBus by lazy {
        // Both processors are built, whichever the module then uses. They share pageEventProcessor
        // and analyticsEndpointRepository. Building the Gem processor builds gemAnalyticsTracker,
        // and with it authSession.
        DependencyGraphFactory.provideAnalyticsEventProcessor(TrackingModule2(),
            PageEventTracker(app, pageEventProcessor, analyticsEndpointRepository, analyticsLogger),
            GemAnalyticsProcessor(app, gemAnalyticsTracker, analyticsEndpointRepository, pageEventProcessor))
    }

    /** The OTT analytics endpoints (page and media data), one for the bus's processors and the Gem media service. */
    val analyticsEndpointRepository by lazy { OttAnalyticsEndpointRepository(mediaAnalyticApiProvider, availableDispatchers.io) }

    /** The phone start screen's fields (SplashFragmentMembersInjector, BaseFragment's sign-in sheet and page tracking). */
    fun injectSplashFragment(fragment: SplashFragment) {
        // The sign-in sheet and page tracking are set directly; the generated members injector
        // fills the rest.
        fragment.dialogSignInCommand = signInSheet
        // Each read of pageTracking makes a new subscriber.
        fragment.pageTracking = pageTracking
        SplashFragmentMembersInjector.injectDialogCallbacks(fragment, dialogCallbacks)
        SplashFragmentMembersInjector.injectLogger(fragment, logger)
        SplashFragmentMembersInjector.injectNavigator(fragment, navigator)
    }

    /** The configured mandatory updates (ConfigModule's section). */
    private val mandatoryUpdateConfig by lazy {
        // Shared by the UI manager and the update service, so both read one section.
        configModule.provideMandatoryUpdateConfig(appConfigurationRepository, availableDispatchers.io)
    }

    /** The mandatory update screens (MandatoryUpdateModule.provideUpdateUseCase): the main activities show what it emits. */
    val mandatoryUpdateUIManager by lazy {
        // A new MandatoryUpdateModule for each build. The UI manager gets its own AppUpdateService
        // in applicationScope.
        MandatoryUpdateModule().provideUpdateUseCase(resourceProvider, navigator, mandatoryUpdateConfig,
            AppUpdateService(topActivityService, logger, applicationScope), analyticsListener, deviceConfigurationService, applicationScope, app)
    }

    /** The check of the configured mandatory updates, which asks the UI manager for the screen that applies. */
    val mandatoryUpdateService by lazy {
        val module = MandatoryUpdateModule()
        // The checker is given callbacks into mandatoryUpdateUIManager and a status manager over
        // the application. The service also takes the config and appInfo.
        MandatoryUpdateService(
            MandatoryUpdateCheckerProviderFactory.provide(module, module.provideMandatoryUpdateCallbacks(mandatoryUpdateUIManager),
                module.provideMandatoryUpdateStatusManager(app), logger),
            mandatoryUpdateConfig,
            appInfo,
        )
    }

    /**
     * Autoplay: ONE notifier for the app (AutoplayFactory.createEventNotifier makes a new one on each call, which would
     * split the listeners) and ONE controller over it (createAutoplayController), read and switched by the settings page,
     * the player menu and the chaining panel.
     */
    val autoplayEvents by lazy { AutoplayFactory.createEventNotifier() }

    /**
     * The settings page, the player menu, the chaining sessions and the chaining view models each
     * wrap this one controller in their own reader, enabler and disabler.
     */
    val autoplayController by lazy { AutoplayFactory.createAutoplayController(appSettings, autoplayEvents) }

    /** The favourites (MiscModule.provideProgressService over FavoriteServiceImpl; the module does not compile yet), one for the app. */
    val favoriteEvents by lazy { FavoriteEventRegistryImpl() }

    val favoriteService by lazy {
        // One repository for the three use cases and the service itself.
        val repository = FavoriteRepositoryImpl(ottRemoteService)
        // favoriteEvents is also given to the home, category and favourites view models, so they
        // hold the same registry as this service.
        FavoriteServiceImpl(FavoriteProgramStatusUseCase(repository), AddFavoritesUseCase(repository),
            RemoveFavoritesUseCase(repository), repository, favoriteEvents)
    }

    /** The auto-play overlay, one for the app (the TV shell shows it; the show and live pages drive it). */
    val autoPlayOverlayViewModel by lazy { AutoPlayOverlayViewModel() }

    /** The phone home page's fields (OttHomeFragmentInjector): BaseFragment's sign-in sheet and page tracking, its messages. */
    fun injectOttHomeFragment(fragment: OttHomeFragment) {
        fragment.pageTracking = pageTracking
        fragment.dialogSignInCommand = signInSheet
        fragment.displayMessageService = ottDisplay
    }

    /**
     * The phone shell's view model (MainActivityInjector), one per activity, with its toolbar, edit-mode toolbar and
     * message banner (ToolbarEditModeViewModel_Factory, MessageBannerViewModel_Factory).
     */
    fun injectMainActivity(activity: MainActivity) {
        // A new navigation controller per activity, over the one emitter.
        activity.navigationEventObserver = navigationModule.provideNavigationController(navigationEventEmitter)
        activity.logger = logger
        // A new MainViewModel per activity. Its toolbar is the graph's shared one; its edit-mode
        // toolbar and message banner are new.
        activity.viewModel = MainViewModel(
            app, authenticationRegistration, GetUserUseCase(authSession), userAccountServiceProvider, messageBus, airshipManager,
            analyticsService, sessionCallback, accountAnalyticsTracker, mandatoryUpdateService, inAppBillingService, availableDispatchers,
            ToolbarEditModeViewModel_Factory.newInstance(app, resourceProvider, mainStatusBarService, DefaultToolbarService()),
            toolbarViewModel,
            MessageBannerViewModel_Factory.newInstance(app, resourceProvider, networkMonitor),
            fragmentHost, actionTrackerFacade, RefreshUser(authSession), settingsConfigurationProvider, navigationActions,
            PreferenceCheck(appSettings),
        )
        activity.uriNavigationUseCase = navigationActions
        activity.inAppMessageUiManager = dagger.Lazy { inAppMessageUiManager }
        activity.mandatoryUpdateUIManager = mandatoryUpdateUIManager
        activity.signInWallCheck = PreferenceCheck(appSettings)
        // With recursive true, every fragment attached anywhere under this activity, nested ones
        // included, passes through injectPage before it attaches. A fragment whose class has no
        // branch there is left untouched.
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentPreAttached(fm: FragmentManager, f: Fragment, context: Context) = injectPage(f)
        }, true)
    }

    /** The TV shell's fields (MainActivityTvInjector). */
    fun injectMainActivityTv(activity: MainActivityTv) {
        // The TV shell gets the controller and the emitter, both over the one
        // navigationEventEmitter.
        activity.navigationEventObserver = navigationModule.provideNavigationController(navigationEventEmitter)
        activity.navigationEmitter = navigationModule.provideNavigationEmitter(navigationEventEmitter)
        activity.isEasterEggEnabled = EasterEggFeature(appInfo, app)
        activity.logger = logger
        activity.autoPlayOverlayViewModel = autoPlayOverlayViewModel
        activity.logstashDebugEventService = LogstashDebugEventService(logstashSender)
        activity.uriNavigationUseCase = navigationActions
        activity.mandatoryUpdateService = mandatoryUpdateService
        activity.mandatoryUpdateUIManager = mandatoryUpdateUIManager
        activity.backPressEventHelper = BackPressEventHelper()
        activity.authProvider = authProvider
        // A new capability sender for the shell, separate from the capability receiver's.
        activity.amazonCapabilitySender = AmazonCapabilitySender(authProvider)
        activity.ioDispatcher = availableDispatchers.io
    }

    /**
     * The easter egg's feature-flag screen (FeatureFlagFragmentInjector): its view model as FeatureFlagViewModelFactory.get()
     * builds it, through the same members injector as the graph's other view models.
     */
    fun injectFeatureFlagFragment(fragment: EasterEggFeatureFlagFragment) {
        FeatureFlagFragmentMembersInjector.injectNavigationService(fragment, navigator)
        FeatureFlagFragmentMembersInjector.injectLogger(fragment, logger)
        FeatureFlagFragmentMembersInjector.injectToolbarViewModel(fragment, toolbarViewModel)
        // The factory's new view model passes through injectViewModel before the fragment receives
        // it.
        FeatureFlagFragmentMembersInjector.injectViewModel(fragment, FeatureFlagViewModelFactory.newInstance().also(::injectViewModel))
    }

    /** The phone marketing screen's fields (MarketingFragmentInjector). */
    internal fun injectMarketingFragment(fragment: SubscriptionMarketingFragment) {
        fragment.pageTracking = pageTracking
        fragment.dialogSignInCommand = signInSheet
        MarketingFragmentMembersInjector.injectLogger(fragment, logger)
        MarketingFragmentMembersInjector.injectResourceProvider(fragment, resourceProvider)
    }

    /** The subscription success dialog's fields (SuccessDialogFragmentInjector). */
    internal fun injectSuccessDialogFragment(fragment: SubscriptionSuccessDialogFragment) {
        SuccessDialogFragmentMembersInjector.injectAnalyticsEventSender(fragment, ActionEventReporter(actionTrackerFacade))
        SuccessDialogFragmentMembersInjector.injectDisplayMessageService(fragment, ottDisplay)
    }

    /** The complete-account-name dialog's field (StreamModule). */
    internal fun injectCompleteAccountNameDialogFragment(fragment: SubscriptionCompleteAccountNameDialogFragment) =
        CompleteAccountNameDialogFragmentMembersInjector.injectDisplayMessageService(fragment, ottDisplay)

    /** The connected-account dialog's fields (ConnectedAccountDialogFragmentInjector): its banner and the message display. */
    internal fun injectConnectedAccountDialogFragment(fragment: SubscriptionConnectedAccountDialogFragment) {
        // A new banner view model per dialog, filled by injectViewModel.
        ConnectedAccountDialogFragmentMembersInjector.injectConnectedAccountViewModel(fragment, BannerViewModel(resourceProvider).also(::injectViewModel))
        ConnectedAccountDialogFragmentMembersInjector.injectDisplayMessageService(fragment, ottDisplay)
    }

    /** The account-confirmation dialog's fields (AccountConfirmationDialogFragmentInjector): its banner and the message display. */
    internal fun injectAccountConfirmationDialogFragment(fragment: SubscriptionAccountConfirmationDialogFragment) {
        AccountConfirmationDialogFragmentMembersInjector.injectAccountConfirmationViewModel(fragment, BannerViewModel(resourceProvider).also(::injectViewModel))
        AccountConfirmationDialogFragmentMembersInjector.injectDisplayMessageService(fragment, ottDisplay)
    }

    /** The easter egg's tool dialogs (ViewModelDialogInjector): each one's view model and @Inject fields. */
    fun injectViewModelDialog(dialog: ViewModelDialog<*>) {
        // A dialog of any other type matches no branch and is left as it is.
        when (dialog) {
            is EasterEggB2CToolsDialogFragment -> {
                EasterEggViewModelMembersInjector.injectViewModel(dialog,
                    EasterEggB2CToolsViewModel(app, resourceProvider, ToastServiceImpl(app), appSettings, authProvider, appInfo))
                dialog.isUserLogged = UserLoggedState(authSession)
            }
            is EasterEggEndpointSwitchDialogFragment -> {
                // The mock API gets its own builder, with the environment's timeout, separate from
                // ottRemoteService. The view model and the dialog share mockSwitch.
                val postmanApi = ottApiModule.provideMockRepository(
                    ottApiModule.provideTimeoutApiBuilder(okHttpClient, httpLoggingInterceptor, ottApiModule.provideDefaultInterceptor(),
                        environmentRepository.timestamp),
                    availableDispatchers, analyticsListener, MockDtoMapper(logger))
                EasterEggViewModelMembersInjector.injectViewModel(dialog,
                    EndpointSwitchViewModel(app, mockSwitch, PostmanMockRepository(postmanApi), resourceProvider, ToastServiceImpl(app)))
                dialog.mockSwitchRepository = mockSwitch
            }
            is EasterEggAppReviewDialogFragment -> EasterEggViewModelMembersInjector.injectViewModel(dialog,
                EasterEggAppReviewViewModel(app, appReviewPromptState, appReviewFeatureToggle, ToastServiceImpl(app)))
            is EasterEggInAppUpdateToolsDialogFragment -> EasterEggViewModelMembersInjector.injectViewModel(dialog,
                ImageItemViewModel(AppUpdateService(topActivityService, logger, applicationScope)))
        }
    }

    /**
     * The TV tab host's fields (MainPageFragmentInjector); its tab pages, children of it (the Kids page's lineup a child of
     * CategoryFragmentTv), get theirs as each is attached.
     */
    fun injectMainPageFragment(fragment: MainPageFragment) {
        // Sets the host's two fields, then registers for its children.
        fragment.authenticationServiceProvider = userAccountServiceProvider
        fragment.authenticationRegistration = authenticationRegistration
        injectChildren(fragment)
    }

    /**
     * Registered on the child manager with recursive true, so every page under the host, at any
     * depth, passes through injectPage before it attaches.
     */
    private fun injectChildren(fragment: Fragment) =
        fragment.childFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentPreAttached(fm: FragmentManager, f: Fragment, context: Context) = injectPage(f)
        }, true)

    /**
     * The TV tab pages' fields (di.PageInjector). CategoryFragmentTv has none of its own; shown as a page of the TV graph
     * (a category link) rather than as a tab, its lineup gets its fields as it is attached.
     */
    fun injectPage(page: Fragment) {
        // Matched by runtime class, and the first matching branch wins. A CategoryFragmentTv under
        // MainPageFragment is already covered by the host's recursive callback, and registering
        // again would send its children through injectPage twice.
        when (page) {
            is CategoryFragmentTv -> if (page.parentFragment !is MainPageFragment) injectChildren(page)
            is LiveFragmentTv -> {
                page.uriNavigationUseCase = navigationActions
                page.resendConfirmationEmail = ottRemoteService
                page.videoEventHub = metaEventHub
                page.pageTracking = pageTracking
                page.autoPlayOverlayViewModel = autoPlayOverlayViewModel
                page.displayMessageService = ottDisplay
            }
            is ShowFragmentTv -> {
                page.settings = appSettings
                page.uriNavigationUseCase = navigationActions
                page.resendConfirmationEmail = ottRemoteService
                page.videoEventHub = metaEventHub
                page.pageTracking = pageTracking
                page.autoPlayOverlayViewModel = autoPlayOverlayViewModel
                page.displayMessageService = ottDisplay
            }
            is ShowContentFragmentTv -> page.uriNavigationUseCase = navigationActions
            is LiveEventFragmentTv -> {
                page.uriNavigationUseCase = navigationActions
                page.resendConfirmationEmail = ottRemoteService
                page.videoEventHub = metaEventHub
                page.displayMessageService = ottDisplay
            }
            is CatchupFragmentTV -> { page.loggerService = logger; page.uriNavigationUseCase = navigationActions }
            is BrowseFragmentTV -> { page.loggerService = logger; page.uriNavigationUseCase = navigationActions }
            is CategoryLineupFragmentTv -> page.uriNavigationUseCase = navigationActions
            is OttLiveFragment -> {
                page.autoPlayOverlayViewModel = autoPlayOverlayViewModel
                // The graph's one videoContentHandler, shared with the live, live event and
                // carousel view models.
                page.videoLiveContentService = videoContentHandler
            }
            is OttShowFragment -> {
                page.coordinator = metaEventHub
                // A new creator per fragment, around the shared sheet. The fragment also gets a
                // new cast service from ottGoogleCastService().
                page.signInDialogCreator = SignInDialogCreatorImpl(signInSheet as SignInDialogCommandImpl)
                page.pageTracking = pageTracking
                page.autoPlayOverlayViewModel = autoPlayOverlayViewModel
                page.displayMessageService = ottDisplay
                page.resendConfirmationEmail = ottRemoteService
                page.castDeviceStateService = castStateObserver
                page.ottGoogleCastService = ottGoogleCastService()
                page.uriNavigationUseCase = navigationActions
            }
            is AccountFragmentTv -> { page.pageTracking = pageTracking; page.isEasterEggEnabled = EasterEggFeature(appInfo, app) }
            is OttAccountFragment -> {
                page.signInSheet = signInSheet
                page.resourceProvider = resourceProvider
                page.analyticsTracker = logger
            }
            is LoginFragment -> {
                page.logger = logger
                page.resourceProvider = resourceProvider
                page.pageTracking = pageTracking
                page.dialogSignInCommand = signInSheet
            }
            is SelectSignInFragmentDialog -> page.dialogSignInCommand = signInSheet
            is LoginMethodSelectorDialogFragment -> {
                page.getSocialLoginFeatureFlag = GetSocialLoginFeatureFlag()
                page.signInFragmentManager = signInSheet
            }
            is MyAccountFragment -> page.displayMessageService = ottDisplay
            is OttSearchFragment -> { page.a11yService = a11yService; page.resourcesService = resourceProvider }
            is SearchFragmentTv -> { page.search = OttSearchRepository(ottRemoteService); page.uriNavigationUseCase = navigationActions }
            is OttMyFavoritesFragment -> page.displayMessageService = ottDisplay
            is MyViewsFragment -> page.displayMessageService = ottDisplay
            is OttCategoryFragment -> {
                page.castRouterUiDelegate = CastRouterUiDelegateImpl(castStateObserver)
                page.displayMessageService = ottDisplay
                page.lineupNavigator = lineupView
                page.dialogSignInCommand = signInSheet
            }
            is NetworkDispatcherFragment -> page.networkEventStore = networkEventStore
            is OttLiveEventFragment -> {
                page.castRouterUiDelegate = CastRouterUiDelegateImpl(castStateObserver)
                page.videoLiveContentService = videoContentHandler
                page.videoEventHub = metaEventHub
                page.pageTracking = pageTracking
                page.dialogSignInCommand = signInSheet
            }
            is SolsaRoFragment -> { page.castRouterUiDelegate = CastRouterUiDelegateImpl(castStateObserver); page.lineupNavigator = lineupView }
            is HubFragment -> { page.castRouterUiDelegate = CastRouterUiDelegateImpl(castStateObserver); page.lineupNavigator = lineupView }
        }
    }

    /** The TV easter egg's fields (EasterEggFragmentActivityTvInjector). */
    fun injectEasterEggFragmentActivityTv(activity: EasterEggFragmentActivityTv) {
        activity.navigationEventObserver = navigationModule.provideNavigationController(navigationEventEmitter)
        activity.logger = logger
    }

    // ------------------------------------------------------------------------
    // VIEW MODELS
    // ------------------------------------------------------------------------

    /**
     * The view models that Hilt's factory creates from this graph, by class.
     */
    internal val viewModels: Map<Class<*>, Provider<ViewModel>> = mapOf(
        EasterEggViewModel::class.java to Provider {
            // Each Provider runs when Hilt's factory needs a new view model of that class. Objects
            // made inside it, such as toasts, adapters and repositories, are new per view model,
            // while the graph's lazy properties are shared. This one does not pass through
            // injectViewModel.
            EasterEggViewModel(environmentRepository, authProvider, userAccountServiceProvider, topActivityService, appSettings,
                resourceProvider, ToastServiceImpl(app), logstashSender, appInstanceIdRepository,
                ApiServicesModule().provideLayoutRegistry(appSettings, appInfo), coroutineScopeFactory, navigationEventEmitter,
                appConfigurationCache, appInfo, airshipManager)
        },
        OttMyViewsViewModel::class.java to Provider {
            // authSession is handed over as DoubleCheck.lazy, which reads the graph's property on
            // its first get() and keeps it.
            OttMyViewsViewModel(ottRemoteService, tierSource, DoubleCheck.lazy(Provider { authSession }), playbackStatusEventRegistration,
                lineupView).also(::injectViewModel)
        },
        OttSearchViewModel::class.java to Provider {
            OttSearchViewModel(OttSearchRepository(ottRemoteService), tierSource).also(::injectViewModel)
        },
        EventGuideViewModel::class.java to Provider {
            // Each event guide view model gets its own API provider and mapper tree, unlike the
            // mappers ottRemoteService shares.
            val l = logger
            val img = ImageDtoMapper(l)
            val guides = ApiServiceProvider(environmentRepository, okHttpClient, httpLoggingInterceptor,
                ottApiModule.provideDefaultInterceptor(), EventGuideApi::class.java)
            val guideMapper = EventGuideMapper(HomeLineupDtoMapper(l, LineupItemDtoMapper(l, BadgeMapper(l), img, NextItemMapper(l))), img,
                ActionDtoMapper(l), SponsorsDtoMapper(l, SponsorDtoMapper(l)), CalendarFilterMapper(l), l)
            // AdsFilter is new per view model, over the shared tierSource.
            EventGuideViewModel(tierSource, Provider { authSession }, SolsaRoRemoteImpl(analyticsListener, guides, guideMapper, availableDispatchers.io),
                a11yService, AdsFilter(tierSource), resourceProvider).also(::injectViewModel)
        },
        HubViewModel::class.java to Provider {
            val l = logger
            val img = ImageDtoMapper(l)
            // As in the event guide entry, the section API and its mappers are made per view
            // model.
            val sections = ApiServiceProvider(environmentRepository, okHttpClient, httpLoggingInterceptor,
                ottApiModule.provideDefaultInterceptor(), SectionApi::class.java)
            val sectionMapper = SectionDtoMapper(l, HomeLineupDtoMapper(l, LineupItemDtoMapper(l, BadgeMapper(l), img, NextItemMapper(l))),
                img, SponsorsDtoMapper(l, SponsorDtoMapper(l)), ActionItemDtoMapper(l))
            HubViewModel(tierSource, SectionRemoteImpl(analyticsListener, sections, sectionMapper, availableDispatchers.io),
                AdsFilter(tierSource)).also(::injectViewModel)
        },
        OttMyFavoritesViewModel::class.java to Provider {
            // The remote adapter and FavoriteRepositoryImpl are new per view model, over the one
            // remote. favoriteEvents is the shared registry.
            OttMyFavoritesViewModel(OttRemoteAdapter(ottRemoteService), FavoriteRepositoryImpl(ottRemoteService), tierSource,
                DoubleCheck.lazy(Provider { authSession }), favoriteEvents, lineupView).also(::injectViewModel)
        },
        OttShowMoreViewModel::class.java to Provider { OttShowMoreViewModel().also(::injectViewModel) },
        OttShowViewModel::class.java to Provider {
            // A new MailingListHolder that yields the whole settings, as
            // settingsConfigurationProvider does, but as its own instance.
            OttShowViewModel(tierSource, GetUserUseCase(authSession), showServiceKitRegistry, CastRouterUiDelegateImpl(castStateObserver),
                resourceProvider, favoriteService, lineupView, autoPlayOverlayViewModel,
                DoubleCheck.lazy(Provider { authSession }),
                MailingListHolder(appConfigurationRepository, availableDispatchers.io) { it }, ottRemoteService, appReviewService,
            ).also(::injectViewModel)
        },
        SubscriptionMarketingViewModel::class.java to Provider {
            SubscriptionMarketingViewModel(resourceProvider, authenticationRegistration, inAppBillingService, settingsConfigurationProvider,
                pageTracking, UserLoggedState(authSession)).also(::injectViewModel)
        },
        SubscriptionMarketingBillingViewModel::class.java to Provider {
            SubscriptionMarketingBillingViewModel(appInfo, ottDisplay, inAppBillingService, ActionEventReporter(actionTrackerFacade),
                resourceProvider, settingsConfigurationProvider).also(::injectViewModel)
        },
        SubscriptionSuccessViewModel::class.java to Provider {
            SubscriptionSuccessViewModel(authProvider, ResendConfirmationEmail(authSession), resourceProvider).also(::injectViewModel)
        },
        SubscriptionCompleteAccountNameViewModel::class.java to Provider {
            SubscriptionCompleteAccountNameViewModel(resourceProvider, settingsConfigurationProvider, GetUserUseCase(authSession), authProvider,
                Validator()).also(::injectViewModel)
        },
        SubscriptionChangeEmailAddressViewModel::class.java to Provider {
            SubscriptionChangeEmailAddressViewModel(GetUserUseCase(authSession), userInfo, settingsConfigurationProvider, authProvider)
                .also(::injectViewModel)
        },
        SubscriptionConnectedAccountViewModel::class.java to Provider {
            SubscriptionConnectedAccountViewModel(GetUserUseCase(authSession), userInfo, authProvider, resourceProvider).also(::injectViewModel)
        },
        SubscriptionAccountConfirmationViewModel::class.java to Provider {
            SubscriptionAccountConfirmationViewModel(authProvider, ResendConfirmationEmail(authSession), resourceProvider).also(::injectViewModel)
        },
        SignUpViewModelTv::class.java to Provider {
            // Calls get() on the provider as the view model is made, and also hands it the
            // provider itself.
            SignUpViewModelTv(userAccountServiceProvider.get(), userAccountServiceProvider)
        },
        SplashViewModel::class.java to Provider {
            // navigationActions is cast to DeepLinkNavigator, and only its opensItself method is
            // passed. sessionCallback is deferred with DoubleCheck.lazy.
            SplashViewModel(
                navigator, fragmentHost, appConfigurationRepository, appInitializer, DoubleCheck.lazy(Provider { sessionCallback }),
                AppLinkHandler(topActivityService), defaultRouteMapper, authenticationRegistration,
                accountAnalyticsTracker, AutoplayExclusions(), (navigationActions as DeepLinkNavigator)::opensItself,
            ).also(::injectViewModel)
        },
        OttSettingsViewModel::class.java to Provider {
            // Wraps autoplayController in a new enabler, disabler and reader, and the wifi-only
            // preference in a new interactor.
            OttSettingsViewModel(resourceProvider, appConfigurationRepository, authProvider, AutoplayEnabler(autoplayController),
                AutoplayDisabler(autoplayController), AutoplayStatusReader(autoplayController),
                WifiOnlyInteractor(WifiOnlyRepository(appSettings.wifiOnly)), appInfo, CacheService(app)).also(::injectViewModel)
        },
        EasterEggSystemDesignViewModel::class.java to Provider { EasterEggSystemDesignViewModel() },
        EasterEggSystemDesignAlertsViewModel::class.java to Provider {
            // Three separate banner view models. Neither they nor this view model pass through
            // injectViewModel.
            EasterEggSystemDesignAlertsViewModel(BannerViewModel(resourceProvider), BannerViewModel(resourceProvider), BannerViewModel(resourceProvider))
        },
        EasterEggSystemDesignButtonsViewModel::class.java to Provider { EasterEggSystemDesignButtonsViewModel(authProvider) },
        EasterEggSystemDesignBadgesViewModel::class.java to Provider { EasterEggSystemDesignBadgesViewModel() },
        EasterEggSystemDesignTextInputsViewModel::class.java to Provider { EasterEggSystemDesignTextInputsViewModel() },
        EasterEggSystemDesignPageHeaderComponentViewModel::class.java to Provider {
            EasterEggSystemDesignPageHeaderComponentViewModel(navigationActions)
        },
        SignInWallViewModel::class.java to Provider {
            SignInWallViewModel(appSettings, Provider { authSession }, PlatformCapabilities(app))
        },
        AccountBillingViewModel::class.java to Provider {
            AccountBillingViewModel(appInfo, ottDisplay, inAppBillingService, ActionEventReporter(actionTrackerFacade), resourceProvider,
                settingsConfigurationProvider).also(::injectViewModel)
        },
        LoginPageViewModel::class.java to Provider {
            LoginPageViewModel(navigationActions, authProvider, settingsConfigurationProvider, UserLoggedState(authSession)).also(::injectViewModel)
        },
        LoginMethodSelectorViewModel::class.java to Provider {
            // The banner is injected before it is passed, and then the selector view model is
            // injected too.
            LoginMethodSelectorViewModel(BannerViewModel(resourceProvider).also(::injectViewModel), appSettings, DoubleCheck.lazy(Provider { authSession }),
                SocialLoginUseCase(userAccountServiceProvider, authProvider, settingsConfigurationProvider, navigationActions, resourceProvider,
                    applicationScope)).also(::injectViewModel)
        },
        SelectSignInViewModel::class.java to Provider {
            SelectSignInViewModel(BannerViewModel(resourceProvider).also(::injectViewModel), appSettings, userAccountServiceProvider)
                .also(::injectViewModel)
        },
        OttMyAccountViewModel::class.java to Provider {
            // Four separate banner view models, each injected on its own before the account view
            // model.
            OttMyAccountViewModel(BannerViewModel(resourceProvider).also(::injectViewModel), BannerViewModel(resourceProvider).also(::injectViewModel),
                BannerViewModel(resourceProvider).also(::injectViewModel), BannerViewModel(resourceProvider).also(::injectViewModel), resourceProvider,
                DoubleCheck.lazy(Provider { authSession }), ResendConfirmationEmail(authSession), settingsConfigurationProvider, mailingListServiceApi,
                GetUserUseCase(authSession), inAppBillingService, userRepository).also(::injectViewModel)
        },
        NewsletterViewModel::class.java to Provider { NewsletterViewModel(mailingListServiceApi).also(::injectViewModel) },
        OttAccountViewModel::class.java to Provider {
            OttAccountViewModel(resourceProvider, authenticationRegistration, authProvider, sessionCallback, UserLoggedState(authSession))
                .also(::injectViewModel)
        },
        OttHomeViewModel::class.java to Provider {
            // HomeSource is ott.remote3's OttRemoteSource, renamed on import. CatchUpSource and
            // ExploreSource below are classes of the same name from other packages.
            OttHomeViewModel(HomeSource(ottRemoteService), resourceProvider, UserLoggedState(authSession), tierSource, Provider { authSession },
                featureFlagService, AdsFilter(tierSource), favoriteService, favoriteEvents).also(::injectViewModel)
        },
        OttCatchUpViewModel::class.java to Provider {
            OttCatchUpViewModel(CatchUpSource(ottRemoteService), tierSource, AdsFilter(tierSource)).also(::injectViewModel)
        },
        OttBrowseViewModel::class.java to Provider {
            OttBrowseViewModel(ExploreSource(ottRemoteService), navigationActions, featureFlagService).also(::injectViewModel)
        },
        OttCategoryViewModel::class.java to Provider {
            OttCategoryViewModel(CollectionServiceImpl(ottRemoteService, tierSource), tierSource, favoriteService, favoriteEvents,
                UserLoggedState(authSession), AdsFilter(tierSource), DoubleCheck.lazy(Provider { authSession }),
                lineupView).also(::injectViewModel)
        },
        OttLiveViewModel::class.java to Provider {
            // Uses the graph's liveService. OttLiveEventViewModel below makes a LiveServiceImpl of
            // its own.
            OttLiveViewModel(liveService, tierSource,
                CastRouterUiDelegateImpl(castStateObserver), AdsFilter(tierSource), autoPlayOverlayViewModel,
                DoubleCheck.lazy(Provider { authSession }), videoContentHandler).also(::injectViewModel)
        },
        OttLiveEventViewModel::class.java to Provider {
            OttLiveEventViewModel(LiveServiceImpl(ottRemoteService, resourceProvider, GetAppCode(appConfigurationRepository)), tierSource,
                DoubleCheck.lazy(Provider { authSession }), videoContentHandler, lineupView).also(::injectViewModel)
        },
        CarouselPageViewModel::class.java to Provider { CarouselPageViewModel(tierSource, videoContentHandler).also(::injectViewModel) },
        // The player skins' view models (AdsSkinViewModelProvider / MediaSkinViewModelProvider name them as Hilt keys).
        AdsSkinViewModel::class.java to Provider { AdsSkinViewModel(primaryPlayerA11yProvider, videoPlayerProvider) },
        MediaSkinViewModel::class.java to Provider {
            // A new seek-thumbnail service per view model, loading bitmaps through a new
            // ImageLoader. The two accessibility stores are the ones the skin views use.
            MediaSkinViewModel(VideoSeekThumbnailsProviderServiceImpl(BitmapServiceImpl(ImageLoader(app)), metaMediaStore, availableDispatchers, logger),
                tertiaryPlayerA11yProvider, secondaryPlayerA11yProvider, ShowAuthentication(showServiceKitRegistry), VolumeController(app),
                videoPlayerProvider, DeviceFormFactorConfiguration(app))
        },
        SubscriptionViewModelTv::class.java to Provider {
            SubscriptionViewModelTv(authenticationRegistration, resourceProvider, ottDisplay, inAppBillingService, navigationActions,
                tierSource, UserLoggedState(authSession))
        },
        SignInViewModelTv::class.java to Provider {
            // As in SignUpViewModelTv, get() is called when the view model is made.
            SignInViewModelTv(userAccountServiceProvider.get(), userAccountServiceProvider, pageTracking)
        },
        SelectSignInTvViewModel::class.java to Provider {
            SelectSignInTvViewModel(UserLoggedState(authSession), appSettings, userAccountServiceProvider, pageTracking,
                navigationActions, a11yService, app, authProvider)
        },
    )

    // ------------------------------------------------------------------------
    // INJECTION
    // ------------------------------------------------------------------------

    fun inject(app: App) {
        // Each assignment reads a lazy property, so inject builds those services and what they
        // take. The cast controller, behind the proxy, and the pieces the initializer wraps in
        // DoubleCheck.lazy are not built here.
        app.availableCoroutineScopes = coroutineScopeFactory
        app.logger = logger
        app.appInfo = appInfo
        app.ottCrashKeysService = ottCrashKeysService
        app.gemAnalyticsAppLifecycleObserver = gemAnalyticsAppLifecycleObserver
        app.preferences = appSettings
        app.workerFactory = workerFactory
        app.appStateService = appStateService
        app.appInstanceIdRepository = appInstanceIdRepository
        app.topActivityService = topActivityService
        app.analyticsService = analyticsService
        app.historicalService = historicalService
        app.analyticsAppLifecycleObserver = analyticsAppLifecycleObserver
        app.logstashDatabaseEventService = logstashDatabaseEventService
        app.appInitializerActivityLifeCycleTracker = appInitializerActivityLifeCycleTracker
        // The flags that FeatureFlags' callers (player, easter egg, subscription) read: the graph's one service.
        FeatureFlags.setFlagService(featureFlagService)
    }

    /**
     * Each call makes a new builder bound to this graph, for the retained component Hilt asks for.
     */
    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder =
        RetainedComponent.Builder(this)

    /**
     * An empty set binds no value, so Hilt keeps its default for the fragment getContext fix.
     */
    override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()

    companion object {
        // The DataStore file name. Changing it opens a new, empty preferences file and leaves the
        // old one unread.
        private const val PREFERENCES_NAME = "settings"
    }
}
