/*
 * Builds the four quality rows that share one header and routes each row's click through
 * selectQuality, which marks only the chosen row expanded and then reports the level to the
 * callback. Rows start disabled and unexpanded, so nothing happens on click until
 * setEnabledState(true) is called on them.
 */
package app.player.menu

import app.quality.QualityLevel
import tv.tou.android.video.VideoResources

class VideoQualityMenu(itemSelected: (QualityLevel) -> Unit) {

    private val onItemSelected: (QualityLevel) -> Unit = itemSelected
    private val headerRes = VideoResources.qualityHeader

    val automaticItem = ActionItemViewModel(
        headerRes = headerRes,
        titleRes = VideoResources.qualityAutomaticTitle,
        descriptionRes = VideoResources.qualityAutomaticDescription
    ) { selectQuality(QualityLevel.AUTOMATIC) }

    val lowItem = ActionItemViewModel(
        headerRes = headerRes,
        titleRes = VideoResources.qualityLowTitle,
        descriptionRes = VideoResources.qualityLowDescription
    ) { selectQuality(QualityLevel.LOW) }

    val mediumItem = ActionItemViewModel(
        headerRes = headerRes,
        titleRes = VideoResources.qualityMediumTitle,
        descriptionRes = VideoResources.qualityMediumDescription
    ) { selectQuality(QualityLevel.MEDIUM) }

    val highItem = ActionItemViewModel(
        headerRes = headerRes,
        titleRes = VideoResources.qualityHighTitle,
        descriptionRes = VideoResources.qualityHighDescription
    ) { selectQuality(QualityLevel.HIGH) }

    /**
     * Example: clicking lowItem sets low expanded and the other three not, each rebuilding its
     * labels, then calls onItemSelected(LOW).
     */
    private fun selectQuality(quality: QualityLevel) {
        automaticItem.setExpanded(quality == QualityLevel.AUTOMATIC)
        lowItem.setExpanded(quality == QualityLevel.LOW)
        mediumItem.setExpanded(quality == QualityLevel.MEDIUM)
        highItem.setExpanded(quality == QualityLevel.HIGH)
        onItemSelected(quality)
    }
}
