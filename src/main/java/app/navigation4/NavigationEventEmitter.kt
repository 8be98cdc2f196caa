package app.navigation4

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import navigation.NavigationEventListener
import tv.tou.android.interactors.navigation.models.contract.NavigationEvent

class NavigationEventEmitter(
  private val mainDispatcher: CoroutineDispatcher
) : NavigationEventListener {

  /**
   * Unlimited channel: an event waits for a collector, and each event reaches one collector only.
   */
  private val eventChannel = Channel<NavigationEvent>(Channel.UNLIMITED)
  private val events = eventChannel.receiveAsFlow()

  override fun onNavigationEvent(event: NavigationEvent) {
    // trySend keeps callers from suspending; an event with no waiting collector stays queued.
    eventChannel.trySend(event)
  }

  override val navigationEvents: Flow<NavigationEvent> get() = events
}
