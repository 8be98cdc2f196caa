package tv.tou.android.domain.subscription.models

import kotlinx.serialization.Serializable

/** The kind of a subscription promotion the user may take, as the profile service names it. */
@Serializable
@JvmInline
value class Promo(val value: String)
