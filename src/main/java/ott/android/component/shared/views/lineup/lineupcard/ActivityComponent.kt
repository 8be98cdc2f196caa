package ott.android.component.shared.views.lineup.lineupcard

/** The card views' injector: BaseLineupCardLayout hands each card to it; the view component implements it. */
interface ActivityComponent {
    fun inject(lineupCardView2: LineupCardView2)
}
