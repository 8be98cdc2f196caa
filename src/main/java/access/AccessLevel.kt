package access

/** The tier a content item needs; a null tier is free content. */
data class AccessLevel(val tier: Tier?) {
    enum class Tier { MEMBER, PREMIUM }
}
