package app.navigation4

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import navigation.NavigationEventListener
import tv.tou.android.interactors.navigation.models.contract.NavigationEvent

class NavigationEventEmitter(
  private val mainDispatcher: CoroutineDispatcher
) : NavigationEventListener {

  /**
   * Rendezvous channel: send waits for a collector, and each event reaches one collector only.
   */
  private val eventChannel = Channel<NavigationEvent>()
  private val events = eventChannel.receiveAsFlow()

  override fun onNavigationEvent(event: NavigationEvent) {
    // A new scope per call keeps callers from suspending.
    CoroutineScope(mainDispatcher).launch {
      eventChannel.send(event)
    }
  }

  override val navigationEvents: Flow<NavigationEvent> get() = events
}
