/*
 * Accessibility delegates for show tabs and season items. Each one reports a role description from
 * TimeStringIds. Each marks its node clickable only when there is more than one choice and this
 * one is not already selected. The season delegate also rewrites the host's content description,
 * adding a premium label when StatusEvaluator.isPremium is true for the season's tier and the
 * user's tier. It also attaches collection item info that carries the host's selected state.
 */
package app.tier.ui

import android.view.View
import android.widget.RadioGroup
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import app.episodes.OttShowTabContentUiState as ShowTabContentUiState
import app.episodes.OttShowTabSeasonUiState as ShowTabSeasonUiState
import app.feed.Tier
import theme.ButtonLabels
import app.tier.StatusEvaluator
import resources.ids.TimeStringIds

fun ShowTabContentUiState.tabAccessibilityDelegate(group: RadioGroup, tabCount: Int) = object : AccessibilityDelegateCompat() {
    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        info.roleDescription = host.resources.getString(TimeStringIds.roleDescription)

        // With three tabs, the checked tab is not clickable and the other two are; with one tab,
        // none is clickable.
        info.isClickable = tabCount > 1 && group.checkedRadioButtonId != host.id
    }
}

fun ShowTabSeasonUiState.seasonAccessibilityDelegate(
    count: Int,
    total: Int,
    userTier: Tier
) = object : AccessibilityDelegateCompat() {
    // tier of the season, taken when the delegate is created
    private val seasonTier = tier

    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        info.roleDescription = host.resources.getString(TimeStringIds.roleDescription)

        // The content description is written on the host view itself each time node info is built,
        // so it follows the current user tier passed in.
        if (StatusEvaluator.isPremium(seasonTier, userTier)) {
            val premiumContent = host.resources.getString(ButtonLabels.a11yMediaPremium)
            host.contentDescription = "$title, $premiumContent"
        } else {
            host.contentDescription = title
        }

        val itemInfo = AccessibilityNodeInfoCompat.CollectionItemInfoCompat.obtain(
            1,
            1,
            total,
            1, false,
            host.isSelected
        )
        info.setCollectionItemInfo(itemInfo)

        // Clickable only when there are at least two seasons and this host is not selected.
        info.isClickable = count > 1 && !host.isSelected
    }
}
