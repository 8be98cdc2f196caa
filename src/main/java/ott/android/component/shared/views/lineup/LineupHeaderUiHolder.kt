/*
 * Holds nullable references to a lineup header's views. A subclass's bindHeaderViews fills them
 * through the setters, and BaseLineupView.bindContent reads them through the getters, so a part
 * that was never set stays null and bindContent skips it.
 */
package ott.android.component.shared.views.lineup

import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Guideline

/** The header views of a lineup (title, icons, call to action, badge, subtitle), as its layout gives them. */
class LineupHeaderUiHolder {
    /**
     * Every field starts null, and each setter also takes null, which clears the field. Callers
     * reach each view with a safe call, so a null view is left as it is rather than hidden.
     */
    private var titleView: TextView? = null
    private var firstIconView: ImageView? = null
    private var secondIconView: ImageView? = null
    private var ctaButton: Button? = null
    private var badgeView: ImageView? = null
    private var subtitleView: TextView? = null
    private var guideline: Guideline? = null

    fun setTitleView(view: TextView?) { titleView = view }
    fun getTitleView(): TextView? = titleView
    fun setFirstIconView(view: ImageView?) { firstIconView = view }
    fun getFirstIconView(): ImageView? = firstIconView
    fun setSecondIconView(view: ImageView?) { secondIconView = view }
    fun getSecondIconView(): ImageView? = secondIconView
    fun setCtaButton(view: Button?) { ctaButton = view }
    fun getCtaButton(): Button? = ctaButton
    fun setBadgeView(view: ImageView?) { badgeView = view }
    fun getBadgeView(): ImageView? = badgeView
    fun setSubtitleView(view: TextView?) { subtitleView = view }
    fun getSubtitleView(): TextView? = subtitleView
    fun setGuideline(view: Guideline?) { guideline = view }
}
