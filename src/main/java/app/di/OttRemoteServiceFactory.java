package app.di;

import ads.Ad2;
import app.ui.cards.CardLayout;
import catchup.CatchUp;
import collection.Collection2;
import dispatch.AvailableDispatchers;
import favoritelist.FavoriteList;
import home.HomeSection;
import home.MediaPlaybackLineup;
import live.Live;
import live.LiveEvent;
import app.logging2.AnalyticsListener;
import app.logging2.Logger;
import lq.a_2;
import mapper.DtoMapper;
import menu.Menu2;
import myfavorites.FavoritesPage;
import ott.OttRemoteService;
import app.feed.MediaPlaybackState;
import profile.ProfileAccount;
import qp.c_2;
import app.resources.ResourceProvider;
import app.search.ContentItem;
import app.network.services.ServiceProvider;
import session.SessionController;
import show.Show;
import app.subscription2.SubscriptionLogger;
import user.PromotedProduct;
import user.UserProfile;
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

/**
 * Assembles OttRemoteService through OttApiModule2.provideOttRepository. Its inputs are two
 * session service providers, an analytics listener, dispatchers, seventeen DTO mappers, a logger,
 * resources and a subscription logger.
 */
public final class OttRemoteServiceFactory implements a_2 {
  private final OttApiModule2 module;

  /**
   * Has the same type as secondSessionServiceProvider, so the compiler cannot catch the two being
   * swapped. Only position tells them apart: in the constructor, in get() and in the call to
   * provideOttRepository.
   */
  private final a_2<ServiceProvider<SessionController>> firstSessionServiceProvider;

  private final a_2<ServiceProvider<SessionController>> secondSessionServiceProvider;

  private final a_2<AnalyticsListener> analyticsListenerProvider;

  private final a_2<AvailableDispatchers> dispatchersProvider;

  private final a_2<DtoMapper<CatchUpDto, CatchUp>> catchUpMapperProvider;

  private final a_2<DtoMapper<HomeDto, HomeSection>> homeMapperProvider;

  /**
   * Takes the same input type as cardLayoutMapperProvider, LineupV2Dto of
   * MediaPlaybackLineupItemDto, but yields a MediaPlaybackLineup. The differing output types keep
   * the two apart.
   */
  private final a_2<DtoMapper<LineupV2Dto<MediaPlaybackLineupItemDto>, MediaPlaybackLineup>> lineupProvider;

  private final a_2<DtoMapper<ShowDto, Show>> showMapperProvider;

  private final a_2<DtoMapper<CollectionDto, Collection2>> collectionMapperProvider;

  private final a_2<DtoMapper<PlaybackStatusDto, MediaPlaybackState>> playbackStatusMapperProvider;

  private final a_2<DtoMapper<AdDto, Ad2>> adProvider;

  private final a_2<DtoMapper<LiveDto, Live>> liveProvider;

  private final a_2<DtoMapper<LiveEventDto, LiveEvent>> liveEventProvider;

  private final a_2<DtoMapper<SearchPagedResultDto, ContentItem>> searchMapperProvider;

  private final a_2<DtoMapper<MenuDto, Menu2>> menuMapperProvider;

  private final a_2<DtoMapper<UserProfileDto, UserProfile>> userProfileMapperProvider;

  private final a_2<DtoMapper<FavoriteListDto, FavoriteList>> favoriteListMapperProvider;

  private final a_2<DtoMapper<ProfileAccountDto, ProfileAccount>> profileAccountMapperProvider;

  /**
   * Reads the same lineup DTO as lineupProvider but produces a CardLayout. Both mappers are handed
   * over as separate arguments.
   */
  private final a_2<DtoMapper<LineupV2Dto<MediaPlaybackLineupItemDto>, CardLayout>> cardLayoutMapperProvider;

  private final a_2<DtoMapper<MyFavoritesDto, FavoritesPage>> myFavoritesMapperProvider;

  private final a_2<DtoMapper<SubscriptionPromotedProductDto, PromotedProduct>> promotedProductMapperProvider;

  private final a_2<Logger> loggerProvider;

  private final a_2<ResourceProvider> resourcesProvider;

  private final a_2<SubscriptionLogger> subscriptionLoggerProvider;

  /**
   * Takes the module plus 24 providers. The parameter order must line up with the field
   * assignments below and with the argument list in get().
   */
  public OttRemoteServiceFactory(OttApiModule2 module,
      a_2<ServiceProvider<SessionController>> firstSessionServiceProvider,
      a_2<ServiceProvider<SessionController>> secondSessionServiceProvider,
      a_2<AnalyticsListener> analyticsListenerProvider, a_2<AvailableDispatchers> dispatchersProvider,
      a_2<DtoMapper<CatchUpDto, CatchUp>> catchUpMapperProvider,
      a_2<DtoMapper<HomeDto, HomeSection>> homeMapperProvider,
      a_2<DtoMapper<LineupV2Dto<MediaPlaybackLineupItemDto>, MediaPlaybackLineup>> lineupProvider,
      a_2<DtoMapper<ShowDto, Show>> showMapperProvider,
      a_2<DtoMapper<CollectionDto, Collection2>> collectionMapperProvider,
      a_2<DtoMapper<PlaybackStatusDto, MediaPlaybackState>> playbackStatusMapperProvider,
      a_2<DtoMapper<AdDto, Ad2>> adProvider,
      a_2<DtoMapper<LiveDto, Live>> liveProvider,
      a_2<DtoMapper<LiveEventDto, LiveEvent>> liveEventProvider,
      a_2<DtoMapper<SearchPagedResultDto, ContentItem>> searchMapperProvider,
      a_2<DtoMapper<MenuDto, Menu2>> menuMapperProvider,
      a_2<DtoMapper<UserProfileDto, UserProfile>> userProfileMapperProvider,
      a_2<DtoMapper<FavoriteListDto, FavoriteList>> favoriteListMapperProvider,
      a_2<DtoMapper<ProfileAccountDto, ProfileAccount>> profileAccountMapperProvider,
      a_2<DtoMapper<LineupV2Dto<MediaPlaybackLineupItemDto>, CardLayout>> cardLayoutMapperProvider,
      a_2<DtoMapper<MyFavoritesDto, FavoritesPage>> myFavoritesMapperProvider,
      a_2<DtoMapper<SubscriptionPromotedProductDto, PromotedProduct>> promotedProductMapperProvider,
      a_2<Logger> loggerProvider, a_2<ResourceProvider> resourcesProvider,
      a_2<SubscriptionLogger> subscriptionLoggerProvider) {
    // Only stores references. No provider is called until get(), so constructing the factory
    // builds no dependency.
    this.module = module;
    this.firstSessionServiceProvider = firstSessionServiceProvider;
    this.secondSessionServiceProvider = secondSessionServiceProvider;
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

  /**
   * Calls all 24 providers on each invocation, left to right as Java evaluates arguments. If one
   * throws, the providers after it are not called and no service is built.
   */
  @Override
  public OttRemoteService get() {
    return proxyProvideOttRepository(module, firstSessionServiceProvider.get(), secondSessionServiceProvider.get(), analyticsListenerProvider.get(), dispatchersProvider.get(), catchUpMapperProvider.get(), homeMapperProvider.get(), lineupProvider.get(), showMapperProvider.get(), collectionMapperProvider.get(), playbackStatusMapperProvider.get(), adProvider.get(), liveProvider.get(), liveEventProvider.get(), searchMapperProvider.get(), menuMapperProvider.get(), userProfileMapperProvider.get(), favoriteListMapperProvider.get(), profileAccountMapperProvider.get(), cardLayoutMapperProvider.get(), myFavoritesMapperProvider.get(), promotedProductMapperProvider.get(), loggerProvider.get(), resourcesProvider.get(), subscriptionLoggerProvider.get());
  }

  /**
   * Callable without a factory instance, using values that are already resolved. Argument order
   * mirrors provideOttRepository, with the first and second session services kept in that order.
   */
  public static OttRemoteService proxyProvideOttRepository(OttApiModule2 instance,
      ServiceProvider<SessionController> firstSessionService,
      ServiceProvider<SessionController> secondSessionService,
      AnalyticsListener analyticsListener, AvailableDispatchers dispatchers,
      DtoMapper<CatchUpDto, CatchUp> catchUpMapper,
      DtoMapper<HomeDto, HomeSection> homeMapper,
      DtoMapper<LineupV2Dto<MediaPlaybackLineupItemDto>, MediaPlaybackLineup> lineup,
      DtoMapper<ShowDto, Show> showMapper, DtoMapper<CollectionDto, Collection2> collectionMapper,
      DtoMapper<PlaybackStatusDto, MediaPlaybackState> playbackStatusMapper,
      DtoMapper<AdDto, Ad2> ad, DtoMapper<LiveDto, Live> live,
      DtoMapper<LiveEventDto, LiveEvent> liveEvent,
      DtoMapper<SearchPagedResultDto, ContentItem> searchMapper, DtoMapper<MenuDto, Menu2> menuMapper,
      DtoMapper<UserProfileDto, UserProfile> userProfileMapper,
      DtoMapper<FavoriteListDto, FavoriteList> favoriteListMapper,
      DtoMapper<ProfileAccountDto, ProfileAccount> profileAccountMapper,
      DtoMapper<LineupV2Dto<MediaPlaybackLineupItemDto>, CardLayout> cardLayoutMapper,
      DtoMapper<MyFavoritesDto, FavoritesPage> myFavoritesMapper,
      DtoMapper<SubscriptionPromotedProductDto, PromotedProduct> promotedProductMapper,
      Logger logger, ResourceProvider resources, SubscriptionLogger subscriptionLogger) {
    // The module's result reaches the caller only after passing through c_2.c.
    return c_2.c(instance.provideOttRepository(firstSessionService, secondSessionService, analyticsListener, dispatchers, catchUpMapper, homeMapper, lineup, showMapper, collectionMapper, playbackStatusMapper, ad, live, liveEvent, searchMapper, menuMapper, userProfileMapper, favoriteListMapper, profileAccountMapper, cardLayoutMapper, myFavoritesMapper, promotedProductMapper, logger, resources, subscriptionLogger));
  }
}
