package app.review

/**
 * Exposes one Boolean query for whether a feature is switched on.
 */
interface FeatureToggle {
    fun isEnabled(): Boolean
}
