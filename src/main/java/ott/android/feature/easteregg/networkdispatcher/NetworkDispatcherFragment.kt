/*
 * Shows recorded network events in a full-screen dialog built from Compose navigation. Hilt fills
 * the injected event store before the view is created, and each destination reads its events when
 * it composes. The list screen leads to a per-host screen, which keeps the events whose URL host
 * equals the route argument. A separate id route shows one event. Hosts are URL-encoded into the
 * route path and decoded when read back.
 */
package ott.android.feature.easteregg.networkdispatcher

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.Surface
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import network.NetworkEventStore
import ott.android.feature.easteregg.compose.EasterEggTheme
import screens.EventDetailScreen
import screens.HostDetailScreen
import screens.HostEvents
import screens.NetworkEventListScreen

@AndroidEntryPoint
class NetworkDispatcherFragment : DialogFragment() {

    @Inject
    lateinit var networkEventStore: NetworkEventStore

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Drops the title and applies a full-screen theme, so the Compose content covers the
        // screen instead of a floating window.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_NoTitleBar_Fullscreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // The Compose tree is the fragment's whole view; no layout is inflated.
        setContent {
            EasterEggTheme {
                // Remembered so it survives recomposition; every destination below shares this one
                // controller.
                val navController = rememberNavController()

                Surface(
                    color = Color.Black,
                ) {
                    // Starts on the list route; the other routes are reached only through navigate
                    // calls.
                    NavHost(
                        navController = navController,
                        startDestination = "list",
                    ) {

                        composable("list") {
                            // The host is encoded with Uri.encode so reserved characters cannot
                            // break the detail/host/{host} route pattern.
                            NetworkEventListScreen(
                                navController = navController,
                                onNavigateToHostDetail = { host ->
                                    navController.navigate("detail/host/${Uri.encode(host.host)}")
                                },
                            )
                        }

                        // L'argument "host" correspond à un String (host), pas à une URL complète
                        composable(
                            route = "detail/host/{host}",
                            arguments = listOf(
                                navArgument("host") { type = NavType.StringType }
                            ),
                        ) { backStackEntry ->
                            val host = backStackEntry.arguments?.getString("host") ?: ""
                            // Restores the raw host; a missing argument becomes an empty string.
                            val decodedHost = Uri.decode(host)

                            HostDetailScreen(
                                HostEvents(
                                    host = decodedHost,
                                    events = networkEventStore.events.filter { event ->
                                        val eventHost = Uri.parse(event.url).host
                                        // Exact comparison on the host only, so a different path
                                        // or port still matches; a URL with no host parses to null
                                        // and never matches.
                                        eventHost == decodedHost
                                    },
                                ),
                                navController,
                            )
                        }

                        // No navArgument is declared, so id arrives with the default string type.
                        composable(
                            route = "detail/id/{id}",
                        ) { backStackEntry ->
                            val eventId = backStackEntry.arguments?.getString("id")
                            // Takes the first event with that id; if none is in the store, the !!
                            // throws, so the id must still exist there.
                            val event = networkEventStore.events
                                .firstOrNull { it.id == eventId }!!

                            // Back pops this entry, returning to whichever screen opened it.
                            EventDetailScreen(
                                event = event,
                                onBackClick = { navController.popBackStack() },
                            )
                        }
                    }
                }
            }
        }
    }
}
