package liveui

/** One-off events of the live page (OttLiveViewModel): sign-in start, the cards' secondary and featured actions, scrolling. */
sealed class UiEvent {
    object Default : UiEvent()
    object Start : UiEvent()
    object SecondaryAction : UiEvent()
    object FeaturedAction : UiEvent()
    object ScrollToTop : UiEvent()
    data class ScrollTo(val position: Int) : UiEvent()
}
