/*
 * Binds lineup content to a lineup view; a navigator is set first, and only when one is given,
 * then the content is applied.
 */
@file:JvmName("LineupViewKt")

package ott.lineup

import app.lineup.Lineup
import ott.android.component.shared.views.lineup.LineupNavigator
import ott.android.component.shared.views.lineup.LineupView

fun LineupView.bind(data: Lineup.Content, lineupNavigator: LineupNavigator?) {
    lineupNavigator?.let { this.setLineupNavigator(it) }
    this.applyContent(data)
}
