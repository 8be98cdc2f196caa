/*
 * Holds an image description decoded from configuration JSON that uses capitalized keys. The
 * decoded fields stay private and mutable, and the public properties expose them read-only.
 */
package tv.tou.android.datasources.remote.appconfiguration.models.mandatoryupdate

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class ImageModel {

    /**
     * Every backing field defaults to null, so a key missing from the JSON leaves that value null.
     */
    @SerialName("AccessibilityLabel")
    private var _accessibilityLabel: String? = null

    @SerialName("SmallUrl")
    private var _smallUrl: String? = null

    @SerialName("MediumUrl")
    private var _mediumUrl: String? = null

    @SerialName("LargeUrl")
    private var _largeUrl: String? = null

    val accessibilityLabel: String?
        get() = _accessibilityLabel

    val smallUrl: String?
        get() = _smallUrl

    val mediumUrl: String?
        get() = _mediumUrl

    val largeUrl: String?
        get() = _largeUrl
}
