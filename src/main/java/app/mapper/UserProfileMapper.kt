package app.mapper

import app.feed.Tier
import app.logging2.Logger
import mapping.BaseMapper
import mapping.DtoMapper
import tv.tou.android.datasources.remote.ott.models.ProfileMessageDto
import tv.tou.android.datasources.remote.ott.models.SubscriptionDto
import tv.tou.android.datasources.remote.ott.models.SubscriptionPromoDto
import tv.tou.android.datasources.remote.ott.models.UserIdentityDto
import tv.tou.android.datasources.remote.ott.models.UserProfileDto
import tv.tou.android.domain.subscription.models.ProfileMessage
import tv.tou.android.domain.subscription.models.Subscription
import tv.tou.android.domain.subscription.models.SubscriptionPromo
import tv.tou.android.domain.subscription.models.UserIdentity
import tv.tou.android.domain.subscription.models.UserProfile

/**
 * Maps the signed-in user's profile ([UserProfileDto]) to [UserProfile]: tier, HD and ads flags, stats metas, and
 * the subscription, promotions, ids and messages through their own mappers. Promotions and messages that can't be
 * mapped are dropped; absent flags are false, absent metas and claims token empty.
 */
class UserProfileMapper(
    loggerService: Logger,
    private val subscriptionDtoMapper: DtoMapper<SubscriptionDto, Subscription>,
    private val subscriptionPromoDtoMapper: DtoMapper<SubscriptionPromoDto, SubscriptionPromo>,
    private val profileMessageDtoMapper: DtoMapper<ProfileMessageDto, ProfileMessage>,
    private val userIdentityDtoMapper: DtoMapper<UserIdentityDto, UserIdentity>,
) : BaseMapper<UserProfileDto, UserProfile>(loggerService) {

    override fun map(model: UserProfileDto): UserProfile = UserProfile(
        tier = Tier.fromName(model.tier),
        hasHD = model.hasHD ?: false,
        hasAds = model.hasAds ?: false,
        statsMetas = model.statsMetas.orEmpty(),
        subscription = model.subscription?.let(subscriptionDtoMapper::map),
        claimsToken = model.claimsToken.orEmpty(),
        eligiblePromos = model.eligiblePromos?.mapNotNull(subscriptionPromoDtoMapper::map),
        user = model.user?.let(userIdentityDtoMapper::map),
        messages = model.messages?.mapNotNull(profileMessageDtoMapper::map),
    )
}
