package state

/** One-off events of the live event page (OttLiveEventViewModel → OttLiveEventFragment): open a stream's url, go back. */
sealed class LiveEventUIEvent {
    data class LoadStream(val url: String) : LiveEventUIEvent()
    object NavigateBack : LiveEventUIEvent()
    object BackPressed : LiveEventUIEvent()
}
