/*
 * Assembles the OttRemoteService by calling OttApiModule2.provideOttRepository. Its inputs are two
 * ServiceProvider<SessionController> builders, an AnalyticsListener, AvailableDispatchers,
 * seventeen DtoMappers, a Logger, a ResourceProvider and a SubscriptionLogger. The constructor
 * stores these 24 providers. get() resolves every one of them in declaration order and passes the
 * values to the static proxy, which forwards them unchanged to the module. The same order runs
 * through the fields, the constructor, get(), the proxy and the module call, and the proxy's null
 * check is the only logic beyond forwarding.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.ads.Ad2;
import app.ui.cards.CardLayout;
import catchup.CatchUp;
import collection.Collection2;
import dispatch.AvailableDispatchers;
import favorites.FavoriteList;
import home.HomeSection;
import home.MediaPlaybackLineup;
import live.Live;
import live.LiveEvent;
import app.logging2.AnalyticsListener;
import app.logging2.Logger;
import mapping.DtoMapper;
import app.menu.Menu;
import favorites.FavoritesPage;
import api.OttRemoteService;
import app.feed.MediaPlaybackState;
import profile.ProfileAccount;
import app.resources.ResourceProvider;
import app.search.ContentItem;
import app.network.services.ServiceProvider;
import api.SessionController;
import show.Show;
import app.subscription2.SubscriptionLogger;
import app.subscription.SubscriptionPromotedProduct;
import tv.tou.android.domain.subscription.models.UserProfile;
import tv.tou.android.datasources.remote.ott.models.AdDto;
import tv.tou.android.datasources.remote.ott.models.CatchUpDto;
import tv.tou.android.datasources.remote.ott.models.CollectionDto;
import tv.tou.android.datasources.remote.ott.models.FavoriteListDto;
import tv.tou.android.datasources.remote.ott.models.HomeDto;
import tv.tou.android.datasources.remote.ott.models.LineupV2Dto;
import tv.tou.android.datasources.remote.ott.models.LiveDto;
import tv.tou.android.datasources.remote.ott.models.LiveEventDto;
import tv.tou.android.datasources.remote.ott.models.MediaPlaybackLineupItemDto;
import tv.tou.android.datasources.remote.ott.models.MenuDto;
import tv.tou.android.datasources.remote.ott.models.MyFavoritesDto;
import tv.tou.android.datasources.remote.ott.models.PlaybackStatusDto;
import tv.tou.android.datasources.remote.ott.models.ProfileAccountDto;
import tv.tou.android.datasources.remote.ott.models.SearchPagedResultDto;
import tv.tou.android.datasources.remote.ott.models.ShowDto;
import tv.tou.android.datasources.remote.ott.models.SubscriptionPromotedProductDto;
import tv.tou.android.datasources.remote.ott.models.UserProfileDto;

public final class OttRemoteServiceFactory implements Factory<OttRemoteService> {
  /**
   * The OttApiModule2 instance whose provideOttRepository builds the service; it is held for the
   * factory's lifetime and used on every get().
   */
  private final OttApiModule2 module;

  /**
   * Has the same type as authenticatedApiServiceBuilderProvider, so the compiler cannot catch the two being
   * swapped. Only position tells them apart: in the constructor, in get() and in the call to
   * provideOttRepository.
   */
  private final Provider<ServiceProvider<SessionController>> defaultApiServiceBuilderProvider;

  /**
   * Paired with defaultApiServiceBuilderProvider as the second builder argument; only its name and
   * position mark it as the authenticated one.
   */
  private final Provider<ServiceProvider<SessionController>> authenticatedApiServiceBuilderProvider;

  private final Provider<AnalyticsListener> analyticsListenerProvider;

  private final Provider<AvailableDispatchers> dispatchersProvider;

  /**
   * All seventeen DtoMapper providers differ in at least one type argument, so, unlike the two
   * builder providers, misplacing any of them is a compile error.
   */
  private final Provider<DtoMapper<CatchUpDto, CatchUp>> catchUpMapperProvider;

  private final Provider<DtoMapper<HomeDto, HomeSection>> homeMapperProvider;

  /**
   * This provider and cardLayoutMapperProvider share the input
   * LineupV2Dto<MediaPlaybackLineupItemDto>, but this one maps to MediaPlaybackLineup and the
   * other to CardLayout, so their full types still differ.
   */
  private final Provider<DtoMapper<LineupV2Dto<MediaPlaybackLineupItemDto>, MediaPlaybackLineup>> lineupProvider;

  private final Provider<DtoMapper<ShowDto, Show>> showMapperProvider;

  private final Provider<DtoMapper<CollectionDto, Collection2>> collectionMapperProvider;

  private final Provider<DtoMapper<PlaybackStatusDto, MediaPlaybackState>> playbackStatusMapperProvider;

  /**
   * adProvider, liveProvider and liveEventProvider each yield a DtoMapper, not an Ad2, Live or
   * LiveEvent value.
   */
  private final Provider<DtoMapper<AdDto, Ad2>> adProvider;

  private final Provider<DtoMapper<LiveDto, Live>> liveProvider;

  private final Provider<DtoMapper<LiveEventDto, LiveEvent>> liveEventProvider;

  private final Provider<DtoMapper<SearchPagedResultDto, ContentItem>> searchMapperProvider;

  private final Provider<DtoMapper<MenuDto, Menu>> menuMapperProvider;

  private final Provider<DtoMapper<UserProfileDto, UserProfile>> userProfileMapperProvider;

  private final Provider<DtoMapper<FavoriteListDto, FavoriteList>> favoriteListMapperProvider;

  private final Provider<DtoMapper<ProfileAccountDto, ProfileAccount>> profileAccountMapperProvider;

  /**
   * Same input DTO as lineupProvider but CardLayout as output, so swapping the two fails to
   * compile.
   */
  private final Provider<DtoMapper<LineupV2Dto<MediaPlaybackLineupItemDto>, CardLayout>> cardLayoutMapperProvider;

  private final Provider<DtoMapper<MyFavoritesDto, FavoritesPage>> myFavoritesMapperProvider;

  private final Provider<DtoMapper<SubscriptionPromotedProductDto, SubscriptionPromotedProduct>> promotedProductMapperProvider;

  /**
   * Uses the app.logging2 Logger, the same type that PlayerListenerFactory and
   * OttGalritraTrackerFactory request.
   */
  private final Provider<Logger> loggerProvider;

  private final Provider<ResourceProvider> resourcesProvider;

  private final Provider<SubscriptionLogger> subscriptionLoggerProvider;

  /**
   * Takes the 24 providers in the same order as the fields and stores each without a null check,
   * so a null provider only fails, with a NullPointerException, when get() calls it.
   */
  public OttRemoteServiceFactory(OttApiModule2 module,
      Provider<ServiceProvider<SessionController>> defaultApiServiceBuilderProvider,
      Provider<ServiceProvider<SessionController>> authenticatedApiServiceBuilderProvider,
      Provider<AnalyticsListener> analyticsListenerProvider, Provider<AvailableDispatchers> dispatchersProvider,
      Provider<DtoMapper<CatchUpDto, CatchUp>> catchUpMapperProvider,
      Provider<DtoMapper<HomeDto, HomeSection>> homeMapperProvider,
      Provider<DtoMapper<LineupV2Dto<MediaPlaybackLineupItemDto>, MediaPlaybackLineup>> lineupProvider,
      Provider<DtoMapper<ShowDto, Show>> showMapperProvider,
      Provider<DtoMapper<CollectionDto, Collection2>> collectionMapperProvider,
      Provider<DtoMapper<PlaybackStatusDto, MediaPlaybackState>> playbackStatusMapperProvider,
      Provider<DtoMapper<AdDto, Ad2>> adProvider,
      Provider<DtoMapper<LiveDto, Live>> liveProvider,
      Provider<DtoMapper<LiveEventDto, LiveEvent>> liveEventProvider,
      Provider<DtoMapper<SearchPagedResultDto, ContentItem>> searchMapperProvider,
      Provider<DtoMapper<MenuDto, Menu>> menuMapperProvider,
      Provider<DtoMapper<UserProfileDto, UserProfile>> userProfileMapperProvider,
      Provider<DtoMapper<FavoriteListDto, FavoriteList>> favoriteListMapperProvider,
      Provider<DtoMapper<ProfileAccountDto, ProfileAccount>> profileAccountMapperProvider,
      Provider<DtoMapper<LineupV2Dto<MediaPlaybackLineupItemDto>, CardLayout>> cardLayoutMapperProvider,
      Provider<DtoMapper<MyFavoritesDto, FavoritesPage>> myFavoritesMapperProvider,
      Provider<DtoMapper<SubscriptionPromotedProductDto, SubscriptionPromotedProduct>> promotedProductMapperProvider,
      Provider<Logger> loggerProvider, Provider<ResourceProvider> resourcesProvider,
      Provider<SubscriptionLogger> subscriptionLoggerProvider) {
    this.module = module;
    // The second and third constructor arguments land here and in the next field; either
    // assignment would accept the other value, so callers must keep default before authenticated.
    this.defaultApiServiceBuilderProvider = defaultApiServiceBuilderProvider;
    this.authenticatedApiServiceBuilderProvider = authenticatedApiServiceBuilderProvider;
    this.analyticsListenerProvider = analyticsListenerProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.catchUpMapperProvider = catchUpMapperProvider;
    this.homeMapperProvider = homeMapperProvider;
    this.lineupProvider = lineupProvider;
    this.showMapperProvider = showMapperProvider;
    this.collectionMapperProvider = collectionMapperProvider;
    this.playbackStatusMapperProvider = playbackStatusMapperProvider;
    this.adProvider = adProvider;
    this.liveProvider = liveProvider;
    this.liveEventProvider = liveEventProvider;
    this.searchMapperProvider = searchMapperProvider;
    this.menuMapperProvider = menuMapperProvider;
    this.userProfileMapperProvider = userProfileMapperProvider;
    this.favoriteListMapperProvider = favoriteListMapperProvider;
    this.profileAccountMapperProvider = profileAccountMapperProvider;
    this.cardLayoutMapperProvider = cardLayoutMapperProvider;
    this.myFavoritesMapperProvider = myFavoritesMapperProvider;
    this.promotedProductMapperProvider = promotedProductMapperProvider;
    this.loggerProvider = loggerProvider;
    this.resourcesProvider = resourcesProvider;
    this.subscriptionLoggerProvider = subscriptionLoggerProvider;
  }

  @Override
  public OttRemoteService get() {
    // Queries all 24 providers left to right on every call; an exception from any of them skips
    // the later ones and the module call. Nothing is cached, so each call reaches
    // provideOttRepository again.
    return proxyProvideOttRepository(module, defaultApiServiceBuilderProvider.get(), authenticatedApiServiceBuilderProvider.get(), analyticsListenerProvider.get(), dispatchersProvider.get(), catchUpMapperProvider.get(), homeMapperProvider.get(), lineupProvider.get(), showMapperProvider.get(), collectionMapperProvider.get(), playbackStatusMapperProvider.get(), adProvider.get(), liveProvider.get(), liveEventProvider.get(), searchMapperProvider.get(), menuMapperProvider.get(), userProfileMapperProvider.get(), favoriteListMapperProvider.get(), profileAccountMapperProvider.get(), cardLayoutMapperProvider.get(), myFavoritesMapperProvider.get(), promotedProductMapperProvider.get(), loggerProvider.get(), resourcesProvider.get(), subscriptionLoggerProvider.get());
  }

  /**
   * Usable without a factory instance when the caller already holds all 24 values. Its parameters
   * mirror provideOttRepository one to one, so adding a dependency means changing the fields, the
   * constructor, get(), this signature and the module call together.
   */
  public static OttRemoteService proxyProvideOttRepository(OttApiModule2 instance,
      ServiceProvider<SessionController> defaultApiServiceBuilder,
      ServiceProvider<SessionController> authenticatedApiServiceBuilder,
      AnalyticsListener analyticsListener, AvailableDispatchers dispatchers,
      DtoMapper<CatchUpDto, CatchUp> catchUpMapper,
      DtoMapper<HomeDto, HomeSection> homeMapper,
      DtoMapper<LineupV2Dto<MediaPlaybackLineupItemDto>, MediaPlaybackLineup> lineup,
      DtoMapper<ShowDto, Show> showMapper, DtoMapper<CollectionDto, Collection2> collectionMapper,
      DtoMapper<PlaybackStatusDto, MediaPlaybackState> playbackStatusMapper,
      DtoMapper<AdDto, Ad2> ad, DtoMapper<LiveDto, Live> live,
      DtoMapper<LiveEventDto, LiveEvent> liveEvent,
      DtoMapper<SearchPagedResultDto, ContentItem> searchMapper, DtoMapper<MenuDto, Menu> menuMapper,
      DtoMapper<UserProfileDto, UserProfile> userProfileMapper,
      DtoMapper<FavoriteListDto, FavoriteList> favoriteListMapper,
      DtoMapper<ProfileAccountDto, ProfileAccount> profileAccountMapper,
      DtoMapper<LineupV2Dto<MediaPlaybackLineupItemDto>, CardLayout> cardLayoutMapper,
      DtoMapper<MyFavoritesDto, FavoritesPage> myFavoritesMapper,
      DtoMapper<SubscriptionPromotedProductDto, SubscriptionPromotedProduct> promotedProductMapper,
      Logger logger, ResourceProvider resources, SubscriptionLogger subscriptionLogger) {
    // The module's result reaches the caller only after passing through Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.provideOttRepository(defaultApiServiceBuilder, authenticatedApiServiceBuilder, analyticsListener, dispatchers, catchUpMapper, homeMapper, lineup, showMapper, collectionMapper, playbackStatusMapper, ad, live, liveEvent, searchMapper, menuMapper, userProfileMapper, favoriteListMapper, profileAccountMapper, cardLayoutMapper, myFavoritesMapper, promotedProductMapper, logger, resources, subscriptionLogger));
  }
}
