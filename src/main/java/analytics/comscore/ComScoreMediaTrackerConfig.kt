/*
 * Holds one ComScore media tracker's settings as an immutable value.
 */
package analytics.comscore

/**
 * Only appName, publisherId and both classification fields lack defaults; the classification
 * fields may still be null.
 */
data class ComScoreMediaTrackerConfig(
    val appName: String,
    val publisherId: String,
    val usagePropertiesAutoUpdateMode: Int? = null,
    val usagePropertiesAutoUpdateInterval: Int? = null,
    val dictionaryClassificationC3: String?,
    val dictionaryClassificationC4: String?,
    val implementationId: String? = null,
    val projectId: String? = null,
    val playerName: String? = null,
    val playerVersion: String? = null
)
