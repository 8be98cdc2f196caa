/*
 * Turns screen requests into NavDestination values, each pairing a target id from ViewIds with a
 * Bundle of arguments. Callers use only the companion factories, because every concrete
 * destination class is private and reaches the outside as NavDestination. Each factory copies its
 * parameters into one immutable data class. That class writes them into a new Bundle under fixed
 * string keys whenever its arguments are read. The receiving screen must read exactly those keys,
 * which mix snake_case ("selected_tab", "category_key") and camelCase ("showAppBar",
 * "requestKey").
 */
package app.databinding3

import android.os.Bundle
import app.navigation2.NavDestination

class NavDestinations {
    /**
     * The factories pass every argument to the data class by name, so renaming a parameter in one
     * place needs the matching change in the other.
     */
    companion object {
        fun myApp(selectedTab: Int): NavDestination =
            ToMyApp(selectedTab = selectedTab)

        /**
         * regionId goes into the Bundle under "regionId" and autoplay under "autoplay", both taken
         * as given with no range check.
         */
        fun live(autoplay: Boolean, regionId: Int): NavDestination =
            ToLive(autoplay = autoplay, regionId = regionId)

        fun show(
            program: String,
            selectedEpisode: String?,
            isAutoPlay: Boolean,
            showAppBar: Boolean,
        ): NavDestination =
            ToShow(
                program = program,
                selectedEpisode = selectedEpisode,
                isAutoPlay = isAutoPlay,
                showAppBar = showAppBar,
            )

        /**
         * A hub's name is required and non-null, while the two bar flags are up to the caller.
         */
        fun hub(name: String, showAppBar: Boolean, showBottomBar: Boolean): NavDestination =
            ToHub(name = name, showAppBar = showAppBar, showBottomBar = showBottomBar)

        /**
         * Every argument here may be null except the two flags; a null key, date or filters is
         * still written to the Bundle as a null entry under its key.
         */
        fun eventGuide(key: String?, date: String?, filters: Array<String>?, showAppBar: Boolean, showBottomBar: Boolean): NavDestination =
            ToEventGuide(
                key = key,
                date = date,
                filters = filters,
                showAppBar = showAppBar,
                showBottomBar = showBottomBar,
            )

        /**
         * This is the only factory with defaults, so liveEvent() alone yields a destination whose
         * app bar flag is false and whose url is the declared default.
         */
        fun liveEvent(url: String = "", showAppBar: Boolean = false): NavDestination =
            ToLiveEvent(url = url, showAppBar = showAppBar)

        fun ottCategory(
            type: String,
            categoryKey: String,
            url: String?,
            showAppBar: Boolean,
            showBottomBar: Boolean,
        ): NavDestination =
            ToOttCategory(
                type = type,
                categoryKey = categoryKey,
                url = url,
                showAppBar = showAppBar,
                showBottomBar = showBottomBar,
            )

        /**
         * This is the one subscription route that takes a nullable requestKey; the other three
         * require a non-null key, though all four use the same "requestKey" Bundle key.
         */
        fun subscriptionChangeEmailAddress(requestKey: String?): NavDestination =
            ToSubscriptionChangeEmailAddress(requestKey = requestKey)

        fun subscriptionAccountConfirmation(requestKey: String): NavDestination =
            ToSubscriptionAccountConfirmation(requestKey = requestKey)

        fun subscriptionConnectedAccount(requestKey: String): NavDestination =
            ToSubscriptionConnectedAccount(requestKey = requestKey)

        fun subscriptionCompleteAccountName(requestKey: String): NavDestination =
            ToSubscriptionCompleteAccountName(requestKey = requestKey)
    }

    /**
     * Stores the tab index for the account screen, which ViewIds.account identifies, and passes it
     * as "selected_tab".
     */
    private data class ToMyApp(private val selectedTab: Int = 0) : NavDestination {
        override val destinationId: Int = ViewIds.account
        /**
         * Because this is a getter, each read creates and fills a new Bundle, so changes one
         * reader makes to it never reach another read or the destination.
         */
        override val arguments: Bundle
            get() {
                val bundle = Bundle()
                bundle.putInt("selected_tab", selectedTab)
                return bundle
            }
    }

    private data class ToLive(
        private val autoplay: Boolean = false,
        private val regionId: Int = 0,
    ) : NavDestination {
        override val destinationId: Int = ViewIds.live
        override val arguments: Bundle
            get() {
                val bundle = Bundle()
                bundle.putBoolean("autoplay", autoplay)
                bundle.putInt("regionId", regionId)
                return bundle
            }
    }

    private data class ToShow(
        private val program: String,
        private val selectedEpisode: String?,
        private val isAutoPlay: Boolean = false,
        private val showAppBar: Boolean = false,
    ) : NavDestination {
        /**
         * Read from ViewIds once, when the instance is constructed, and fixed for that instance.
         */
        override val destinationId: Int = ViewIds.program
        override val arguments: Bundle
            get() {
                val bundle = Bundle()
                bundle.putString("program", program)
                // A null selectedEpisode still adds the "selected_episode" key with a null value.
                bundle.putString("selected_episode", selectedEpisode)
                bundle.putBoolean("is_auto_play", isAutoPlay)
                bundle.putBoolean("showAppBar", showAppBar)
                return bundle
            }
    }

    private data class ToHub(
        private val name: String,
        private val showAppBar: Boolean = false,
        private val showBottomBar: Boolean = true,
    ) : NavDestination {
        override val destinationId: Int = ViewIds.hub
        override val arguments: Bundle
            get() {
                val bundle = Bundle()
                bundle.putString("name", name)
                bundle.putBoolean("showAppBar", showAppBar)
                bundle.putBoolean("showBottomBar", showBottomBar)
                return bundle
            }
    }

    /**
     * Data class equality compares the filters array by reference, so two instances built from
     * separate arrays with equal contents are not equal and hash differently.
     */
    private data class ToEventGuide(
        private val key: String?,
        private val date: String?,
        private val filters: Array<String>?,
        private val showAppBar: Boolean = false,
        private val showBottomBar: Boolean = true,
    ) : NavDestination {
        /**
         * The event guide opens on the screen identified by ViewIds.solsaRo.
         */
        override val destinationId: Int = ViewIds.solsaRo
        override val arguments: Bundle
            get() {
                val bundle = Bundle()
                bundle.putString("key", key)
                bundle.putString("date", date)
                // The caller's array goes into the Bundle as it is, with no defensive copy in this
                // class.
                bundle.putStringArray("filters", filters)
                bundle.putBoolean("showAppBar", showAppBar)
                bundle.putBoolean("showBottomBar", showBottomBar)
                return bundle
            }
    }

    private data class ToLiveEvent(
        private val url: String = "",
        private val showAppBar: Boolean = false,
    ) : NavDestination {
        override val destinationId: Int = ViewIds.liveEvent
        override val arguments: Bundle
            get() {
                val bundle = Bundle()
                bundle.putString("url", url)
                bundle.putBoolean("showAppBar", showAppBar)
                return bundle
            }
    }

    /**
     * The category screen receives type and categoryKey, and url may be null.
     */
    private data class ToOttCategory(
        private val type: String,
        private val categoryKey: String,
        private val url: String? = null,
        private val showAppBar: Boolean = false,
        private val showBottomBar: Boolean = true,
    ) : NavDestination {
        override val destinationId: Int = ViewIds.category
        override val arguments: Bundle
            get() {
                val bundle = Bundle()
                bundle.putString("type", type)
                // categoryKey is written under "category_key", unlike the camelCase flag keys
                // beside it.
                bundle.putString("category_key", categoryKey)
                bundle.putString("url", url)
                bundle.putBoolean("showAppBar", showAppBar)
                bundle.putBoolean("showBottomBar", showBottomBar)
                return bundle
            }
    }

    /**
     * The only subscription destination whose requestKey may be null, and it defaults to null.
     */
    private data class ToSubscriptionChangeEmailAddress(
        private val requestKey: String? = null,
    ) : NavDestination {
        override val destinationId: Int = ViewIds.subscriptionChangeEmailAddress
        override val arguments: Bundle
            get() {
                val bundle = Bundle()
                // The Bundle holds the "requestKey" entry even when the key is null.
                bundle.putString("requestKey", requestKey)
                return bundle
            }
    }

    private data class ToSubscriptionAccountConfirmation(
        private val requestKey: String,
    ) : NavDestination {
        override val destinationId: Int = ViewIds.subscriptionAccountConfirmation
        override val arguments: Bundle
            get() {
                val bundle = Bundle()
                bundle.putString("requestKey", requestKey)
                return bundle
            }
    }

    private data class ToSubscriptionConnectedAccount(
        private val requestKey: String,
    ) : NavDestination {
        override val destinationId: Int = ViewIds.subscriptionConnectedAccount
        override val arguments: Bundle
            get() {
                val bundle = Bundle()
                bundle.putString("requestKey", requestKey)
                return bundle
            }
    }

    private data class ToSubscriptionCompleteAccountName(
        private val requestKey: String,
    ) : NavDestination {
        override val destinationId: Int = ViewIds.subscriptionCompleteAccountName
        override val arguments: Bundle
            get() {
                val bundle = Bundle()
                bundle.putString("requestKey", requestKey)
                return bundle
            }
    }
}
