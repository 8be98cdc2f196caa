/*
 * Compose screens for browsing recorded network calls: a newest-first list read from the app-wide
 * event store through a Hilt entry point, one host's calls, and one call's details. The list
 * screen builds a HostEvents itself by filtering the store's events on the parsed host and hands
 * it to a callback. A row, on the other hand, opens a call by putting only its id into a
 * NavController route. The detail screen is given the call already resolved. The two list screens
 * share NetworkEventRow for a one-line summary of a call.
 */
package screens

import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.syvetro.fx.core.services.logging.models.NetworkEvent
import dagger.hilt.android.EntryPointAccessors
import network.NetworkEventStoreEntryPoint
import network.RecordedNetworkEvent

/** The calls made to one host. */
data class HostEvents(val host: String, val events: List<RecordedNetworkEvent>)

/**
 * The network dispatcher's first page: every kept call, newest first, as its response code, name and url. A call opens its
 * details ("detail/id/{id}"); its host opens the list of that host's calls.
 */
@Composable
fun NetworkEventListScreen(
    navController: NavController,
    onNavigateToHostDetail: (HostEvents) -> Unit,
) {
    /**
     * Hilt's fromApplication reads the application-level component, so the application context is
     * passed here.
     */
    val context = LocalContext.current.applicationContext
    /**
     * The store is read each time this composable runs. reversed() makes a new list, so the
     * store's own order is left unchanged.
     */
    val events = EntryPointAccessors.fromApplication(context, NetworkEventStoreEntryPoint::class.java)
        .networkEventStore().events
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        items(events.reversed()) { event ->
            val host = Uri.parse(event.url).host
            Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
                // Uri.parse gives a null host for a relative or malformed url, so such calls show
                // only their row, with no host link.
                if (host != null) {
                    Text(
                        text = host,
                        style = MaterialTheme.typography.titleSmall,
                        modifier = Modifier.clickable {
                            // The host's calls are filtered from the store's list, not the
                            // reversed one, so the host screen shows them in store order.
                            onNavigateToHostDetail(HostEvents(host, events.filter { Uri.parse(it.url).host == host }))
                        },
                    )
                }
                // Only the id goes into the route; the event itself is not passed to the
                // destination.
                NetworkEventRow(event) { navController.navigate("detail/id/${event.id}") }
            }
        }
    }
}

/** One host's calls, in order; a call opens its details. */
@Composable
fun HostDetailScreen(hostEvents: HostEvents, navController: NavController) {
    Column(modifier = Modifier.fillMaxSize()) {
        // Back pops the NavController's back stack here, while the detail screen leaves back to
        // its caller's callback.
        TextButton(onClick = { navController.popBackStack() }) { Text("Back") }
        Text(
            text = hostEvents.host,
            style = MaterialTheme.typography.titleMedium,
            modifier = Modifier.padding(horizontal = 16.dp),
        )
        LazyColumn {
            // Events appear in the order the HostEvents was built with.
            items(hostEvents.events) { event ->
                NetworkEventRow(event, Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
                    navController.navigate("detail/id/${event.id}")
                }
            }
        }
    }
}

/** Everything kept of one call: service, call, url, parameters, response code and time, headers, and an error's body. */
@Composable
fun EventDetailScreen(event: RecordedNetworkEvent, onBackClick: () -> Unit) {
    // The wrapped NetworkEvent supplies every field shown below except nothing of the wrapper
    // itself.
    val call = event.event
    Column(modifier = Modifier.fillMaxSize().padding(16.dp)) {
        TextButton(onClick = onBackClick) { Text("Back") }
        Text("${call.serviceName} ${call.event}", style = MaterialTheme.typography.titleMedium)
        Text(call.url)
        Text("${call.responseCode} (${call.responseTime} ms)")
        // Each parameter gets its own line, as key = value.
        call.params.forEach { (key, value) -> Text("$key = $value") }
        Text(call.headers)
        // Only an ErrorEvent carries a body, so the smart cast is needed to show it.
        if (call is NetworkEvent.ErrorEvent) {
            Text(call.errorBody)
        }
    }
}

@Composable
private fun NetworkEventRow(event: RecordedNetworkEvent, modifier: Modifier = Modifier, onClick: () -> Unit) {
    // The summary is the response code, the call's name, then the wrapper's url, e.g. 404 followed
    // by the call name and its url.
    Text(
        text = "${event.event.responseCode} ${event.event.event} ${event.url}",
        modifier = modifier.fillMaxWidth().clickable(onClick = onClick),
    )
}
