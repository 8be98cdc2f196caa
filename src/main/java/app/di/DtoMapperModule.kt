/*
 * Registers with Dagger the DTO-to-model mappers that the app injects through the generic
 * DtoMapper interface. Callers ask for DtoMapper<SomeDto, SomeModel> and receive the concrete
 * mapper class without having to name it. Each provider method takes the concrete mapper as a
 * parameter and returns it unchanged under the interface type, so Dagger must be able to build
 * that parameter from its own binding elsewhere in the graph. The methods share no state and need
 * no call order, because Dagger calls each one only when a consumer requests the matching key. The
 * full generic type is the key, so two methods may share an input or an output type as long as the
 * pair differs.
 */
package app.di

import tv.tou.android.domain.subscription.models.ProfileMessage
import tv.tou.android.domain.subscription.models.Subscription
import tv.tou.android.domain.subscription.models.SubscriptionPlan
import tv.tou.android.domain.subscription.models.SubscriptionProduct
import tv.tou.android.domain.subscription.models.SubscriptionPromo
import tv.tou.android.domain.subscription.models.UserIdentity
import tv.tou.android.domain.subscription.models.UserProfile
import app.ads.Ad2
import app.appconfig.mapper.ApiConfigurationMapper
import app.appconfig.mapper.ButtonDtoMapper
import app.appconfig.mapper.ClientCredentialsDtoMapper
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
import catchup.CatchUp
import collection.Collection2
import solsaro.EventGuide
import favorites.FavoriteList
import app.feed.BackgroundModel
import app.feed.Badge
import app.feed.MediaPlaybackState
import app.feed.Sponsor
import home.HomeSection
import home.MediaPlaybackLineup
import live.Live
import live.LiveEvent
import app.mapper.AdDtoMapper
import app.mapper.BackgroundMapper
import app.mapper.BadgeMapper
import app.mapper.CatchUpMapper
import app.mapper.CollectionMapper
import app.mapper.EventGuideMapper
import app.mapper.FavoriteListMapper
import app.mapper.HomeMapper
import app.mapper.LineupV2Mapper
import app.mapper.LiveEventDtoMapper
import app.mapper.LiveMapper
import app.mapper.MailingListsSettingsMapper
import app.mapper.MediaPlaybackLineupMapper
import app.mapper.MenuMapper
import app.mapper.MyFavoritesMapper
import app.mapper.PlaybackStatusMapper
import app.mapper.ProfileMessageMapper
import app.mapper.SearchPagedResultDtoMapper
import app.mapper.SectionDtoMapper
import app.mapper.ShowLineupMapper
import app.mapper.ShowMapper
import app.mapper.SponsorDtoMapper
import app.mapper.SubscriptionDtoMapper
import app.mapper.SubscriptionPlanMapper
import app.mapper.SubscriptionProductMapper
import app.mapper.SubscriptionPromoMapper
import app.mapper.UserIdentityMapper
import app.mapper.UserProfileMapper
import mapping.DtoMapper
import app.menu.Menu
import app.mock.MockDtoMapper
import favorites.FavoritesPage
import app.ui.cards.CardLayout
import app.search.ContentItem
import dagger.Module
import dagger.Provides
import show.Show
import show.ShowLineup
import tv.tou.android.datasources.remote.appconfiguration.models.SettingsDto
import tv.tou.android.datasources.remote.appconfiguration.models.StreamingDto
import tv.tou.android.datasources.remote.appconfiguration.models.identitymanagement.ClientCredentialsDto
import tv.tou.android.datasources.remote.appconfiguration.models.identitymanagement.IdentityManagementDto
import tv.tou.android.datasources.remote.appconfiguration.models.identitymanagement.ROPCDto
import tv.tou.android.datasources.remote.appconfiguration.models.identitymanagement.TokenExchangeDto
import tv.tou.android.datasources.remote.appconfiguration.models.mandatoryupdate.ButtonDto
import tv.tou.android.datasources.remote.appconfiguration.models.mandatoryupdate.ImageSettingDto
import tv.tou.android.datasources.remote.appconfiguration.models.mandatoryupdate.MandatoryUpdateDto
import tv.tou.android.datasources.remote.appconfiguration.models.mandatoryupdate.OnboardingDto
import tv.tou.android.datasources.remote.appconfiguration.models.mandatoryupdate.OttUpdateRequiredDto
import tv.tou.android.datasources.remote.appconfiguration.models.mandatoryupdate.ReminderDto
import tv.tou.android.datasources.remote.appconfiguration.models.mandatoryupdate.UpdateRequiredDto
import tv.tou.android.datasources.remote.inappbilling.models.SubscriptionSettingDto
import tv.tou.android.datasources.remote.mock.models.MockDto
import tv.tou.android.datasources.remote.ott.models.AdDto
import tv.tou.android.datasources.remote.ott.models.BackgroundDto
import tv.tou.android.datasources.remote.ott.models.BadgeDto
import tv.tou.android.datasources.remote.ott.models.CatchUpDto
import tv.tou.android.datasources.remote.ott.models.CollectionDto
import tv.tou.android.datasources.remote.ott.models.EventGuideDto
import tv.tou.android.datasources.remote.ott.models.FavoriteListDto
import tv.tou.android.datasources.remote.ott.models.HomeDto
import tv.tou.android.datasources.remote.ott.models.LineupV2Dto
import tv.tou.android.datasources.remote.ott.models.LiveDto
import tv.tou.android.datasources.remote.ott.models.LiveEventDto
import tv.tou.android.datasources.remote.ott.models.MailingListsSettingsDto
import tv.tou.android.datasources.remote.ott.models.MediaPlaybackLineupItemDto
import tv.tou.android.datasources.remote.ott.models.MenuDto
import tv.tou.android.datasources.remote.ott.models.MyFavoritesDto
import tv.tou.android.datasources.remote.ott.models.PlaybackStatusDto
import tv.tou.android.datasources.remote.ott.models.ProfileMessageDto
import tv.tou.android.datasources.remote.ott.models.SearchPagedResultDto
import tv.tou.android.datasources.remote.ott.models.SectionDto
import tv.tou.android.datasources.remote.ott.models.ShowDto
import tv.tou.android.datasources.remote.ott.models.ShowLineupDto
import tv.tou.android.datasources.remote.ott.models.SponsorDto
import tv.tou.android.datasources.remote.ott.models.SubscriptionDto
import tv.tou.android.datasources.remote.ott.models.SubscriptionPlanDto
import tv.tou.android.datasources.remote.ott.models.SubscriptionProductDto
import tv.tou.android.datasources.remote.ott.models.SubscriptionPromoDto
import tv.tou.android.datasources.remote.ott.models.UserIdentityDto
import tv.tou.android.datasources.remote.ott.models.UserProfileDto
import tv.tou.android.domain.appconfiguration.models.ApiConfiguration
import tv.tou.android.domain.appconfiguration.models.identitymanagement.ClientCredentials
import tv.tou.android.domain.appconfiguration.models.identitymanagement.IdentityManagementSettings
import tv.tou.android.domain.appconfiguration.models.identitymanagement.ROPC
import tv.tou.android.domain.appconfiguration.models.identitymanagement.TokenExchange
import tv.tou.android.domain.appconfiguration.models.mandatoryupdate.AppButton
import tv.tou.android.domain.appconfiguration.models.mandatoryupdate.AppImage
import tv.tou.android.domain.appconfiguration.models.mandatoryupdate.AppMandatoryOSUpdateRequired
import tv.tou.android.domain.appconfiguration.models.mandatoryupdate.AppMandatoryUpdate
import tv.tou.android.domain.appconfiguration.models.mandatoryupdate.AppMandatoryUpdateOnboarding
import tv.tou.android.domain.appconfiguration.models.mandatoryupdate.AppMandatoryUpdateReminder
import tv.tou.android.domain.appconfiguration.models.mandatoryupdate.AppMandatoryUpdateRequired
import tv.tou.android.domain.inappbilling.models.SubscriptionSettings
import tv.tou.android.domain.mailinglist.models.MailingListsSettings
import tv.tou.android.domain.mock.models.Mock
import tv.tou.android.domain.video.model.StreamingConfiguration

/**
 * Being internal, this class can be named in Kotlin source only from within its own compilation
 * module.
 */
@Module
internal class DtoMapperModule {

    /**
     * No method in this class carries a scope annotation, so Dagger runs the method on every
     * request. Whether callers share one AdDtoMapper depends only on how AdDtoMapper itself is
     * bound.
     */
    @Provides
    fun mapAd(mapper: AdDtoMapper): DtoMapper<AdDto, Ad2> = mapper

    /**
     * A consumer that asks for a mapper from SearchPagedResultDto to any output type other than
     * ContentItem matches no key here, and Dagger reports a missing binding at compile time.
     */
    @Provides
    fun mapSearchPagedResult(
        searchPagedResultDtoMapper: SearchPagedResultDtoMapper
    ): DtoMapper<SearchPagedResultDto, ContentItem> = searchPagedResultDtoMapper

    /**
     * Dagger ignores parameter names; only the declared type BadgeMapper decides which binding is
     * injected.
     */
    @Provides
    fun mapBadge(
        badgeDtoMapper: BadgeMapper
    ): DtoMapper<BadgeDto, Badge> = badgeDtoMapper

    @Provides
    fun mapMenu(
        menuDtoMapper: MenuMapper
    ): DtoMapper<MenuDto, Menu> = menuDtoMapper

    /**
     * HomeMapper here and SectionDtoMapper below both produce HomeSection. Their keys differ only
     * in the input type, HomeDto versus SectionDto, so a consumer must state which DTO it maps
     * from.
     */
    @Provides
    fun mapHome(
        homeDtoToMapper: HomeMapper
    ): DtoMapper<HomeDto, HomeSection> = homeDtoToMapper

    @Provides
    fun mapLive(
        mapper: LiveMapper
    ): DtoMapper<LiveDto, Live> = mapper

    /**
     * The expression body compiles only if LiveEventDtoMapper is a subtype of
     * DtoMapper<LiveEventDto, LiveEvent>, so a change to the mapper's type arguments breaks this
     * line first.
     */
    @Provides
    fun mapLiveEvent(
        mapper: LiveEventDtoMapper
    ): DtoMapper<LiveEventDto, LiveEvent> = mapper

    @Provides
    fun mapEventGuide(
        eventGuideDtoMapper: EventGuideMapper
    ): DtoMapper<EventGuideDto, EventGuide> = eventGuideDtoMapper

    /**
     * A request for DtoMapper<SectionDto, HomeSection> selects SectionDtoMapper, while
     * DtoMapper<HomeDto, HomeSection> selects HomeMapper above.
     */
    @Provides
    fun mapSection(
        sectionDtoMapper: SectionDtoMapper
    ): DtoMapper<SectionDto, HomeSection> = sectionDtoMapper

    @Provides
    fun mapCollection(
        collectionDtoMapper: CollectionMapper
    ): DtoMapper<CollectionDto, Collection2> = collectionDtoMapper

    @Provides
    fun mapBackground(
        backgroundDtoMapper: BackgroundMapper
    ): DtoMapper<BackgroundDto, BackgroundModel> = backgroundDtoMapper

    /**
     * The bindings from here through mapSubscriptionProduct, and mapSubscriptionPromo further
     * down, pair DTOs from the remote ott models package with models from the domain subscription
     * package.
     */
    @Provides
    fun mapProfileMessage(
        profileMessageDtoMapper: ProfileMessageMapper
    ): DtoMapper<ProfileMessageDto, ProfileMessage> = profileMessageDtoMapper

    @Provides
    fun mapSubscriptionPlan(
        subscriptionPlanDtoMapper: SubscriptionPlanMapper
    ): DtoMapper<SubscriptionPlanDto, SubscriptionPlan> = subscriptionPlanDtoMapper

    @Provides
    fun mapUserIdentity(
        userIdentityDtoMapper: UserIdentityMapper
    ): DtoMapper<UserIdentityDto, UserIdentity> = userIdentityDtoMapper

    @Provides
    fun mapUserProfile(
        userProfileDtoMapper: UserProfileMapper
    ): DtoMapper<UserProfileDto, UserProfile> = userProfileDtoMapper

    @Provides
    fun mapSubscription(
        subscriptionDtoMapper: SubscriptionDtoMapper
    ): DtoMapper<SubscriptionDto, Subscription> = subscriptionDtoMapper

    @Provides
    fun mapSubscriptionProduct(
        subscriptionProductDtoMapper: SubscriptionProductMapper
    ): DtoMapper<SubscriptionProductDto, SubscriptionProduct> = subscriptionProductDtoMapper

    /**
     * SettingsDto maps to ApiConfiguration. The identity-management and mandatory-update mappers
     * that follow each handle their own DTO type from the app-configuration models package, and
     * each is bound here as a separate key.
     */
    @Provides
    fun mapSettings(
        settingsDtoMapper: ApiConfigurationMapper
    ): DtoMapper<SettingsDto, ApiConfiguration> = settingsDtoMapper

    @Provides
    fun mapRopc(
        rOPCDtoMapper: RopcMapper
    ): DtoMapper<ROPCDto, ROPC> = rOPCDtoMapper

    @Provides
    fun mapTokenExchange(
        tokenExchangeDtoMapper: TokenExchangeDtoMapper
    ): DtoMapper<TokenExchangeDto, TokenExchange> = tokenExchangeDtoMapper

    /**
     * The ROPC, token-exchange and client-credentials mappers come from the same
     * identitymanagement package, but this module binds each of them as an independent key beside
     * this one.
     */
    @Provides
    fun mapIdentityManagement(
        identityManagementDtoMapper: IdentityManagementDtoMapper
    ): DtoMapper<IdentityManagementDto, IdentityManagementSettings> = identityManagementDtoMapper

    @Provides
    fun mapImageSetting(
        imageSettingDtoMapper: ImageSettingDtoMapper
    ): DtoMapper<ImageSettingDto, AppImage> = imageSettingDtoMapper

    @Provides
    fun mapButton(
        buttonDtoMapper: ButtonDtoMapper
    ): DtoMapper<ButtonDto, AppButton> = buttonDtoMapper

    /**
     * Onboarding, reminder, update-required and OS-update-required each have their own DTO and App
     * model type. Each gets its own binding here, separate from mapMandatoryUpdate below.
     */
    @Provides
    fun mapOnboarding(
        onboardingDtoMapper: MandatoryUpdateOnboardingMapper
    ): DtoMapper<OnboardingDto, AppMandatoryUpdateOnboarding> = onboardingDtoMapper

    @Provides
    fun mapMandatoryUpdate(
        mandatoryUpdateDtoMapper: MandatoryUpdateDtoMapper
    ): DtoMapper<MandatoryUpdateDto, AppMandatoryUpdate> = mandatoryUpdateDtoMapper

    /**
     * This key pairs OttUpdateRequiredDto with AppMandatoryOSUpdateRequired and is served by
     * OsUpdateRequiredMapper, so a consumer must request exactly that pair.
     */
    @Provides
    fun mapOttUpdateRequired(
        ottUpdateRequiredDtoMapper: OsUpdateRequiredMapper
    ): DtoMapper<OttUpdateRequiredDto, AppMandatoryOSUpdateRequired> = ottUpdateRequiredDtoMapper

    @Provides
    fun mapUpdateRequired(
        updateRequiredDtoMapper: UpdateRequiredDtoMapper
    ): DtoMapper<UpdateRequiredDto, AppMandatoryUpdateRequired> = updateRequiredDtoMapper

    @Provides
    fun mapReminder(
        reminderDtoMapper: MandatoryUpdateReminderMapper
    ): DtoMapper<ReminderDto, AppMandatoryUpdateReminder> = reminderDtoMapper

    @Provides
    fun mapFavoriteList(
        favoriteListDtoMapper: FavoriteListMapper
    ): DtoMapper<FavoriteListDto, FavoriteList> = favoriteListDtoMapper

    /**
     * MyFavoritesDto maps to FavoritesPage, while the FavoriteListDto binding above yields
     * FavoriteList. These are two independent keys even though both types are imported from the
     * favorites package.
     */
    @Provides
    fun mapMyFavorites(
        myFavoritesDtoMapper: MyFavoritesMapper
    ): DtoMapper<MyFavoritesDto, FavoritesPage> = myFavoritesDtoMapper

    /**
     * PlaybackStatusDto produces MediaPlaybackState, a model from the feed package rather than one
     * named after the DTO.
     */
    @Provides
    fun mapPlaybackStatus(
        playbackStatusDtoMapper: PlaybackStatusMapper
    ): DtoMapper<PlaybackStatusDto, MediaPlaybackState> = playbackStatusDtoMapper

    @Provides
    fun mapMailingListsSettings(
        mailingListsSettingsDtoMapper: MailingListsSettingsMapper
    ): DtoMapper<MailingListsSettingsDto, MailingListsSettings> = mailingListsSettingsDtoMapper

    @Provides
    fun mapCatchUp(
        catchUpDtoMapper: CatchUpMapper
    ): DtoMapper<CatchUpDto, CatchUp> = catchUpDtoMapper

    @Provides
    fun mapSponsor(
        sponsorDtoMapper: SponsorDtoMapper
    ): DtoMapper<SponsorDto, Sponsor> = sponsorDtoMapper

    /**
     * StreamingDto comes from the app-configuration models package but maps to
     * StreamingConfiguration from the domain video model package.
     */
    @Provides
    fun mapStreaming(
        streamingDtoMapper: StreamingDtoMapper
    ): DtoMapper<StreamingDto, StreamingConfiguration> = streamingDtoMapper

    @Provides
    fun mapClientCredentials(
        clientCredentialsDtoMapper: ClientCredentialsDtoMapper
    ): DtoMapper<ClientCredentialsDto, ClientCredentials> = clientCredentialsDtoMapper

    @Provides
    fun mapShow(
        showDtoMapper: ShowMapper
    ): DtoMapper<ShowDto, Show> = showDtoMapper

    @Provides
    fun mapShowLineup(
        showLineupDtoMapper: ShowLineupMapper
    ): DtoMapper<ShowLineupDto, ShowLineup> = showLineupDtoMapper

    /**
     * SubscriptionSettingDto comes from the in-app billing models package and maps to
     * SubscriptionSettings from the domain in-app billing package, unlike the ott subscription
     * DTOs above.
     */
    @Provides
    fun mapSubscriptionSetting(
        subscriptionSettingDtoMapper: SubscriptionSettingDtoMapper
    ): DtoMapper<SubscriptionSettingDto, SubscriptionSettings> = subscriptionSettingDtoMapper

    /**
     * MockDto and Mock are bound like any other pair. Nothing in this module limits the mock
     * mapper to a particular build, so the binding exists wherever this module is installed.
     */
    @Provides
    fun mapMock(
        mockDtoMapper: MockDtoMapper
    ): DtoMapper<MockDto, Mock> = mockDtoMapper

    @Provides
    fun mapSubscriptionPromo(
        subscriptionPromoDtoMapper: SubscriptionPromoMapper
    ): DtoMapper<SubscriptionPromoDto, SubscriptionPromo> = subscriptionPromoDtoMapper

    /**
     * This method and the next both take LineupV2Dto<MediaPlaybackLineupItemDto> as input, but one
     * returns CardLayout and the other MediaPlaybackLineup. Because the full generic signature is
     * the key, both bindings coexist, and a consumer picks one by the output type it asks for.
     */
    @Provides
    fun mapMyViews(
        myViewsDtoMapper: LineupV2Mapper
    ): DtoMapper<LineupV2Dto<MediaPlaybackLineupItemDto>, CardLayout> = myViewsDtoMapper

    /**
     * If either output type were changed to match the other, Dagger would see two bindings for one
     * key and fail the build.
     */
    @Provides
    fun mapMyLineup(
        myLineupDtoMapper: MediaPlaybackLineupMapper
    ): DtoMapper<LineupV2Dto<MediaPlaybackLineupItemDto>, MediaPlaybackLineup> = myLineupDtoMapper
}
