/*
 * Tiers carrying int values 0 to 2. fromName ignores case and returns STANDARD for null or unknown
 * names.
 */
package app.feed

 enum class Tier(val value:Int) {
    STANDARD(0),
    MEMBER(1),
    PREMIUM(2);
     
     val isStandard: Boolean
        get() = this == STANDARD
         
     val isMember: Boolean
        get() = this == MEMBER
         
     val isPremium: Boolean
        get() = this == PREMIUM

    companion object {
        fun fromName(tier: String?): Tier = values()
            .find { it.name.equals(tier, true) } ?: STANDARD
    }
}
