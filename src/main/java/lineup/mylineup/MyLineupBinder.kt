/*
 * Binds a my-lineup view in one pass: empty state first, then the navigator and content, then the
 * images. The same call-to-action text view and button go to both the empty-state step and the
 * image step, and the placeholder flag reaches only the image step.
 */
package lineup.mylineup

import android.widget.Button
import android.widget.TextView
import app.lineup.Content
import app.lineup3.LineupEmptyState
import images.ImageRequestListener
import ott.android.component.shared.views.lineup.LineupNavigator
import tv.tou.android.shared.views.mylineup.MyLineupView

fun MyLineupView.bind(
    data: Content.MyLineup,
    lineupNavigator: LineupNavigator,
    myLineupCtaPrimaryTextView: TextView,
    myLineupCtaPrimaryButton: Button,
    emptyState: LineupEmptyState?,
    showPlaceholder: Boolean,
    multiLineupImageRequestListener: ImageRequestListener
) {
    bindEmptyState(myLineupCtaPrimaryTextView, myLineupCtaPrimaryButton, emptyState)
    setLineupNavigator(lineupNavigator)
    setContent(data)
    bindLineupImages(myLineupCtaPrimaryTextView, myLineupCtaPrimaryButton, multiLineupImageRequestListener, showPlaceholder)
}
