package app.push.attributes

/**
 * The user's segment as sent to push: the named user and the attributes (membership tier, ever
 * premium) under their keys.
 */
interface SegmentedAttributes {
    /** The value the ever-premium attribute is given. */
    fun getTrueValue(): String

    fun getMembershipAttributeKey(): String

    /** The id push knows the user by; null when there is none. */
    suspend fun getNamedUserId(): String?

    /** The membership attribute's value for the current tier. */
    fun getUserTierName(): String

    fun getEverPremiumAttributeKey(): String
}
