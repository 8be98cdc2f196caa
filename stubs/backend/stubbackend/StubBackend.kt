// Stand-in for the video backend, which can't be had here: the catalog, profiling, account and
// subscription calls of api.SessionController, the settings call of AppConfigurationRemote,
// SectionApi, EventGuideApi, InAppMessageApi, the media validation, meta and media analytics services, the validated media's stream and the geo
// lookup. A MockWebServer on 127.0.0.1 answers them from the data files in backend/data and keeps
// the user's favourites, views, playback statuses, profile and mailing lists in memory. It also
// receives what the log and analytics collectors are sent (Logstash, the app's analytics API,
// Adobe data insertion) and keeps it for a test to read. It also stands in for the sign-in token
// endpoint (Azure B2C's oauth2/v2.0/token): the password, refresh-token, client-credentials and authorization-code
// grants, the authorization code a social sign-in's JWT is exchanged for (oauth2/v2.0/authorize, PKCE), and for the
// account server's account creation and password reset. The token host is served over https (SecureHosts): the B2C
// tenant's host is the settings' tenantDomain, the client-credentials host (login.microsoftonline.com) is routed to it.
package stubbackend

import java.net.InetAddress
import java.net.URLDecoder
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import mockwebserver3.Dispatcher
import mockwebserver3.MockResponse
import mockwebserver3.MockWebServer
import mockwebserver3.RecordedRequest

class StubBackend {

    private class Status(val idMedia: String, var seekTime: Int, var completed: Boolean, var at: String)

    private val server = MockWebServer()
    private val secure = MockWebServer()
    private val catalog = load("catalog.json")
    private val account = load("account.json")
    /** The settings file served ({base} stands for the stand-in's address); a run may change it before the start. */
    var settings = text("settings.json")
    private lateinit var base: String

    private val profile = account.child("profile").toMutableMap()
    private val mailingLists = account.list("mailingLists").associateTo(LinkedHashMap<String, Boolean>()) {
        it.str("id")!! to it.bool("isSubscribed")
    }
    private val favorites = LinkedHashMap<String, String>()
    private val refreshTokens = mutableSetOf<String>()
    /** The account (e-mail) each access and refresh token was issued for; other tokens are the viewer's. */
    private val owners = mutableMapOf<String, String>()
    /** The profiles of the accounts created through the account server, by e-mail. */
    val registeredProfiles = mutableMapOf<String, MutableMap<String, JsonElement>>()
    /** Authorization codes given for a social sign-in's JWT, each with its PKCE challenge and the JWT's account (e-mail). */
    private val authorizationCodes = mutableMapOf<String, Pair<String, String>>()
    private var tokensIssued = 0
    private val statuses = LinkedHashMap<String, Status>()

    /** Purchase tokens that the store has confirmed; only a test's own call adds one. */
    val verifiedPurchaseTokens = mutableSetOf<String>()

    /** How many confirmation e-mails the account service was asked to send. */
    var confirmationEmailsSent = 0
        private set

    /** The viewer follows the confirmation e-mail's link: the viewer's address counts as confirmed from then on. */
    fun confirmEmail() {
        profile["isEmailVerified"] = JsonPrimitive(true)
    }

    /** The viewer's account has no first and last name on file. */
    fun forgetNames() {
        profile -= setOf("firstName", "lastName")
    }

    /** The accounts created through the account server (e-mail to password); they sign in with the password grant. */
    val registeredAccounts = LinkedHashMap<String, String>()

    /** Whether the viewer is subscribed to the mailing list [id]. */
    @Synchronized
    fun mailingListSubscribed(id: String) = mailingLists[id] == true

    /** The addresses the account service asked to send a password reset e-mail to (known accounts only). */
    val passwordResetsSent = mutableListOf<String>()

    /** What the collectors were sent: each Logstash entry, each call of the app's analytics API, each Adobe data insertion. */
    val logstashEntries = mutableListOf<JsonObject>()
    val analyticsCalls = mutableListOf<Pair<String, String>>()
    val adobeInsertions = mutableListOf<String>()
    /** The media whose analytics the player asked for (MediaAnalyticApi), by content id. */
    val mediaAnalyticsAsked = mutableListOf<String>()

    /** The ad calls the program made (path and query); each is answered with the media's ad parameters and no ad tag. */
    val adRequests = mutableListOf<String>()

    /** The https side's host and port (the settings' B2C tenantDomain). */
    lateinit var secureHost: String
        private set

    /** False while the backend is down: every call is answered 503 (service unavailable). */
    @Volatile
    var available = true

    /** Starts the server and returns the feed base URL to select through the environment setting. */
    fun start(): String {
        val dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = answer(request)
        }
        server.dispatcher = dispatcher
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        base = server.url("/ott/").toString()
        secure.dispatcher = dispatcher
        SecureHosts.serve(secure, CLIENT_CREDENTIALS_HOST, *ANALYTICS_HOSTS)
        secure.start(InetAddress.getByName("127.0.0.1"), 0)
        SecureHosts.route(secure.port, CLIENT_CREDENTIALS_HOST, *ANALYTICS_HOSTS)
        secureHost = "127.0.0.1:${secure.port}"
        return base
    }

    fun shutdown() {
        server.close()
        secure.close()
    }

    @Synchronized
    private fun answer(request: RecordedRequest): MockResponse {
        if (!available) return reply(503, """{"message":"Service unavailable"}""")
        val url = request.url
        val path = url.encodedPath.removePrefix("/ott/").trim('/').split('/').map { URLDecoder.decode(it, "UTF-8") }
        val method = request.method
        val signedIn = !request.headers["Authorization"].isNullOrBlank()
        val tier = if (signedIn) profile.str("tier")!! else "Standard"
        fun on(verb: String, pattern: String): Boolean {
            val parts = pattern.split('/')
            return verb == method && parts.size == path.size &&
                parts.indices.all { parts[it] == "*" || parts[it].equals(path[it], ignoreCase = true) }
        }
        val q = { name: String -> url.queryParameter(name) }
        if (!signedIn && path[0] in setOf("profiling", "id", "subscription") && !on("GET", "profiling/v2/gem/appmessage")) {
            return reply(401, """{"message":"Authorization required"}""")
        }
        val b2c = path.takeLast(3).joinToString("/")
        when {
            method == "GET" && b2c == "oauth2/v2.0/authorize" -> return authorize(q("id_token_hint"), q("code_challenge"), q("redirect_uri"))
            method == "POST" && b2c == "oauth2/v2.0/token" -> return token(request.body!!.utf8().split('&').filter { '=' in it }.associate {
                URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
            })
            on("GET", "media/stream/*") -> return stream(path[2])
            on("POST", "logstash") -> {
                logstashEntries += Json.parseToJsonElement(request.body!!.utf8()).jsonArray.map { it.jsonObject }
                return reply(200, "")
            }
            // The app's own analytics API (remote/AnalyticsApi): events are kept; a session or a user's analytics id is given.
            on("POST", "events") || on("POST", "users") || on("POST", "session") -> {
                val sent = request.body!!.utf8()
                analyticsCalls += path.single() to sent
                return when (path.single()) {
                    "events" -> reply(200, "")
                    "users" -> reply(200, """{"lr":"analytics-${analyticsCalls.size}"}""")
                    else -> if ((Json.parseToJsonElement(sent).jsonObject["media"] as? JsonPrimitive)?.content == "true") {
                        reply(200, """{"session":["media-${analyticsCalls.size}"],"id":"media-${analyticsCalls.size}"}""")
                    } else {
                        reply(200, """{"ts":${System.currentTimeMillis()},"id":"app-${analyticsCalls.size}"}""")
                    }
                }
            }
            method == "POST" && "sessions" in path -> {
                analyticsCalls += path.joinToString("/") to request.body!!.utf8()
                return reply(201, "")
            }
            method == "POST" && path.take(2) == listOf("b", "ss") -> {
                adobeInsertions += request.body!!.utf8()
                return reply(200, "<status>SUCCESS</status>")
            }
        }
        val body: JsonElement? = when {
            on("GET", "catalog/v1/gem/settings") -> return reply(200, settings.replace("{base}", base).replace("{secureHost}", secureHost))
            on("GET", "catalog/v2/gem/home") -> obj("title" to catalog.child("home").str("title"), "lineups" to paged(catalog.child("home").list("lineups").map(::lineup), "result"))
            on("GET", "catalog/v2/gem/catchup") -> obj("title" to catalog.child("catchup").str("title"), "lineups" to JsonArray(catalog.child("catchup").list("lineups").map(::lineup)))
            on("GET", "catalog/v2/gem/browse") -> browseMenu()
            on("GET", "catalog/v2/gem/show/*") -> show(path[4], null, q("tier"))
            on("GET", "catalog/v2/gem/show/*/*") -> show(path[4], path[5], q("tier"))
            on("GET", "catalog/v2/gem/category/*") -> collection(path[4], category = true, q("filter"), q("type"))
            on("GET", "catalog/v2/gem/collection/*") -> collection(path[4], category = false, q("filter"), q("type"))
            on("GET", "catalog/v2/gem/search") -> search(q("term").orEmpty())
            method == "GET" && path.size >= 6 && path.take(4).map { it.lowercase() } == listOf("external", "v2", "gem", "mediaanalytics") ->
                mediaAnalytics(path.subList(4, path.size - 1).joinToString("/"), path.last())
            on("GET", "external/v2/gem/mediaanalytics/*") -> mediaOf(path[4])?.let { (url, idMedia) -> mediaAnalytics(url, idMedia) }
            on("GET", "external/v2/gem/navigationanalytics") -> navigationAnalytics((1..5).map { q("Hierarchy$it").orEmpty() })
            on("GET", "catalog/v2/gem/live") -> live(catalog.child("live").list("feeds").firstOrNull()?.int("value"))
            on("GET", "catalog/v2/gem/live/*") -> live(path[4].toIntOrNull())
            on("GET", "catalog/v2/gem/liveevent/*") -> liveEvent(path[4].toIntOrNull())
            on("GET", "catalog/v2/gem/ads/vod") -> {
                adRequests += path.joinToString("/") + "?" + url.encodedQuery
                obj("adTagParameters" to params(url.queryParameterNames.associateWith { q(it) }, tier))
            }
            on("GET", "catalog/v2/gem/ads/live/*") || on("GET", "catalog/v2/gem/ads/liveevent/*") -> {
                adRequests += path.joinToString("/") + "?" + url.encodedQuery
                obj("adTagParameters" to params(mapOf("id" to path[5], "stream" to q("stream"), "channel" to q("channel"), "platform" to q("platform")), tier))
            }
            on("GET", "catalog/v2/gem/section/*") -> section(path[4])
            on("GET", "catalog/v2/gem/solsaro/*") -> eventGuide(q("Date"), q("Timezone"), url.queryParameterValues("Filters").filterNotNull())
            on("GET", "profiling/v2/gem/appmessage") ->
                JsonArray(account.list("inAppMessages").filter { m -> tier in m.strings("applicableTiers") })
            on("GET", "profiling/v2/gem/profile") -> userProfile()
            on("GET", "id/v3/accounts/me") -> JsonObject(me(request) - setOf("tier", "maxStream"))
            on("PUT", "id/v3/accounts/me") -> JsonObject(me(request).apply { putAll(Json.parseToJsonElement(request.body!!.utf8()).jsonObject) } - setOf("tier", "maxStream"))
            on("POST", "id/v3/accounts/me/email-confirmation") -> { confirmationEmailsSent++; obj() }
            on("POST", "id/v3/accounts") -> {
                val new = Json.parseToJsonElement(request.body!!.utf8()).jsonObject
                val email = new.str("email")!!.lowercase()
                if (email == profile.str("email") || email in registeredAccounts) return reply(409, """{"message":"Account exists"}""")
                registeredAccounts[email] = new.str("password")!!
                obj("rcId" to "rc-${1000 + registeredAccounts.size}", "email" to email, "isEmailVerified" to false,
                    "firstName" to new.str("firstName"), "lastName" to new.str("lastName")).also { registeredProfiles[email] = it.toMutableMap() }
            }
            on("POST", "id/v3/accounts/reset-password") -> {
                val email = Json.parseToJsonElement(request.body!!.utf8()).jsonObject.str("email")
                if (!email.equals(profile.str("email"), ignoreCase = true)) return reply(404, """{"message":"Unknown account"}""")
                passwordResetsSent += email!!
                return reply(204, "")
            }
            on("GET", "id/v3/accounts/me/mailing-lists") -> JsonArray(mailingLists.map { (id, subscribed) -> obj("id" to id, "isSubscribed" to subscribed) })
            on("PUT", "id/v3/accounts/me/mailing-lists") -> {
                val change = Json.parseToJsonElement(request.body!!.utf8()).jsonObject
                val id = change.str("mailingListId")
                if (id !in mailingLists) return reply(404, """{"message":"Unknown mailing list"}""")
                mailingLists[id!!] = change.str("status") == "Subscribed"
                return reply(204, "")
            }
            on("GET", "profiling/v2/gem/favorites") -> JsonObject(favorites.mapValues { JsonPrimitive(it.value) })
            on("GET", "profiling/v2/gem/favorites/*") ->
                JsonObject(favorites.filterKeys { it == path[4] }.mapValues { JsonPrimitive(it.value) })
            on("PUT", "profiling/v2/gem/favorites/*") -> {
                if (findShow(path[4]) == null) return reply(404, """{"message":"Unknown program"}""")
                favorites.putIfAbsent(path[4], Instant.now().toString())
                obj()
            }
            on("DELETE", "profiling/v2/gem/favorites/*") -> favorites.remove(path[4])?.let { obj() }
            on("GET", "profiling/v2/gem/myfavorites") ->
                obj("cardImageType" to "card", "items" to JsonArray(favorites.keys.mapNotNull(::findShow).map(::showItem)))
            on("GET", "profiling/v2/gem/myviews") -> views("myviews", "My views") { true } ?: return reply(204, "")
            on("GET", "profiling/v2/gem/mylineup") -> views("mylineup", "Continue watching") { !it.completed } ?: return reply(204, "")
            on("DELETE", "profiling/v2/gem/myviews/*") -> {
                val show = findShow(path[4])
                val removed = statuses.keys.filter { it == path[4] || (show != null && episodes(show).any { e -> e.str("idMedia") == it }) }
                removed.forEach { statuses.remove(it) }
                if (removed.isEmpty()) null else return reply(204, "")
            }
            on("GET", "profiling/v2/gem/playbackstatus/*") -> findShow(path[4])?.let(::playbackStatus)
            on("PUT", "profiling/v2/gem/mediaplaybackstatus/*") -> {
                val episode = findEpisode(path[4]) ?: return reply(404, """{"message":"Unknown media"}""")
                val update = Json.parseToJsonElement(request.body!!.utf8()).jsonObject
                val seek = update.int("seekTime") ?: 0
                val type = update.str("streamUpdateType").orEmpty()
                val status = statuses.remove(path[4]) ?: Status(path[4], 0, false, "")
                status.seekTime = seek
                status.completed = type.contains("complet", true) || seek * 100 >= episode.int("duration")!! * 95
                status.at = update.str("eventDateTime") ?: Instant.now().toString()
                statuses[path[4]] = status
                obj()
            }
            on("POST", "subscription/v2/gem/subscribe") -> {
                val purchase = Json.parseToJsonElement(request.body!!.utf8()).jsonObject
                if (purchase.str("purchaseToken") !in verifiedPurchaseTokens) {
                    return reply(400, """{"errors":[{"code":402,"message":"The store did not confirm this purchase"}]}""")
                }
                profile["tier"] = JsonPrimitive("Premium")
                obj()
            }
            on("GET", "media/validation/v2") -> validation(q("idMedia"), q("claims"))
            on("GET", "media/meta/v1") -> mediaMeta(q("idMedia"))
            on("GET", "network/includes/stats/geo.json") -> obj("geo" to catalog.child("geo"))
            else -> null
        }
        return if (body == null) reply(404, """{"message":"Not found"}""") else reply(200, body.toString())
    }

    /** A user grant for the account's e-mail and password or a refresh token it gave; the app's own token for client credentials. */
    private fun token(form: Map<String, String>): MockResponse {
        var username = form["username"]?.lowercase()
        val user = when (form["grant_type"]) {
            "password" -> username == profile.str("email") && form["password"] == account.str("password") ||
                registeredAccounts[username].let { it != null && it == form["password"] }
            "refresh_token" -> refreshTokens.remove(form["refresh_token"])
            "client_credentials" -> return reply(200, obj("access_token" to "client-${++tokensIssued}", "expires_in" to 3600).toString())
            "authorization_code" -> authorizationCodes.remove(form["code"]).let { code ->
                username = code?.second
                code != null && code.first == form["code_verifier"]?.let(::sha256)
            }
            else -> return reply(400, """{"error":"unsupported_grant_type"}""")
        }
        if (!user) return reply(400, """{"error":"invalid_grant","error_description":"The username or password is invalid."}""")
        val owner = username ?: owners[form["refresh_token"]] ?: profile.str("email")!!
        val refresh = "refresh-${++tokensIssued}".also { refreshTokens += it; owners[it] = owner }
        owners["access-$tokensIssued"] = owner
        return reply(200, obj("access_token" to "access-$tokensIssued", "refresh_token" to refresh, "expires_in" to 3600).toString())
    }

    /** The profile of the account the request's access token was issued for. */
    private fun me(request: RecordedRequest): MutableMap<String, JsonElement> =
        registeredProfiles[owners[request.headers["Authorization"].orEmpty().substringAfter(' ')]] ?: profile

    /**
     * A social sign-in's JWT (the LoginRadius stand-in's) becomes a one-time code for the account its first e-mail names,
     * sent back in the redirect's query.
     */
    private fun authorize(jwt: String?, challenge: String?, redirect: String?): MockResponse {
        val email = runCatching {
            Json.parseToJsonElement(String(java.util.Base64.getUrlDecoder().decode(jwt!!.split('.')[1])))
                .jsonObject.list("emails").first().str("Value")!!.lowercase()
        }.getOrNull()
        if (email == null || challenge.isNullOrBlank()) return reply(400, """{"error":"invalid_request"}""")
        val code = "code-${++tokensIssued}".also { authorizationCodes[it] = challenge to email }
        return MockResponse.Builder().code(302).addHeader("Location", "${redirect.orEmpty()}?code=$code").build()
    }

    /**
     * A validated media's stream. An episode's is an HLS master playlist of one audio rendition, an HLS playlist of one
     * two-second segment of silent AAC (backend/data/silence.aac) repeated for the episode's catalogue duration, and English
     * captions (one WebVTT cue); a live channel's is a window of the last three segments that moves with the clock.
     */
    private fun stream(file: String): MockResponse {
        val name = file.substringBeforeLast('.')
        val duration = findEpisode(name.substringBefore('-'))?.int("duration")
        val head = "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:2\n"
        val body = when {
            file == "captions.vtt" -> return MockResponse.Builder().addHeader("Content-Type", "text/vtt")
                .body("WEBVTT\n\n00:00:00.000 --> 00:00:02.000\n[Waves]\n").build()
            !file.endsWith(".m3u8") -> {
                val bytes = StubBackend::class.java.getResourceAsStream("/backend/data/silence.aac")!!.use { it.readBytes() }
                return MockResponse.Builder().addHeader("Content-Type", "audio/aac").body(okio.Buffer().write(bytes)).build()
            }
            duration == null -> head + "#EXT-X-MEDIA-SEQUENCE:${System.currentTimeMillis() / 2000}\n" + "#EXTINF:2.0,\nsilence.aac\n".repeat(3)
            name.endsWith("-audio") ->
                head + "#EXT-X-PLAYLIST-TYPE:VOD\n" + "#EXTINF:2.0,\nsilence.aac\n".repeat((duration + 1) / 2) + "#EXT-X-ENDLIST\n"
            name.endsWith("-captions") ->
                "#EXTM3U\n#EXT-X-TARGETDURATION:$duration\n#EXT-X-PLAYLIST-TYPE:VOD\n#EXTINF:$duration.0,\ncaptions.vtt\n#EXT-X-ENDLIST\n"
            else -> "#EXTM3U\n#EXT-X-MEDIA:TYPE=SUBTITLES,GROUP-ID=\"captions\",NAME=\"English\",LANGUAGE=\"en\",URI=\"$name-captions.m3u8\"\n" +
                "#EXT-X-STREAM-INF:BANDWIDTH=64000,CODECS=\"mp4a.40.2\",SUBTITLES=\"captions\"\n$name-audio.m3u8\n"
        }
        return MockResponse.Builder().addHeader("Content-Type", "application/vnd.apple.mpegurl").body(body).build()
    }

    private fun reply(code: Int, body: String) =
        MockResponse.Builder().code(code).addHeader("Content-Type", "application/json").body(body).build()

    private fun params(values: Map<String, String?>, tier: String) =
        JsonObject((values + ("tier" to tier)).filterValues { it != null }.mapValues { JsonPrimitive(it.value) })

    private fun shows() = catalog.list("shows")
    private fun findShow(key: String) = shows().firstOrNull { it.str("key") == key }
    private fun episodes(show: JsonObject) = show.list("seasons").flatMap { it.list("episodes") }
    private fun findEpisode(idMedia: String) = shows().flatMap(::episodes).firstOrNull { it.str("idMedia") == idMedia }
    private fun showOf(idMedia: String) = shows().first { show -> episodes(show).any { it.str("idMedia") == idMedia } }
    private fun image(key: String?) = obj("url" to "${base}images/$key")

    private fun showItem(show: JsonObject) = obj(
        "key" to show.str("key"), "title" to show.str("title"), "description" to show.str("description"),
        "tier" to show.str("tier"), "url" to show.str("key"), "type" to "Show", "rating" to show.str("rating"),
        "images" to obj("card" to image(show.str("key"))), "image" to image(show.str("key")),
    )

    /** A lineup of the data file: its own shows, or the items of the collection or category it names. */
    private fun lineup(data: JsonObject): JsonObject {
        val keys = data.strings("shows")
        val items = when {
            data.str("collection") != null -> collectionShows(data.str("collection")!!, false)
            data.str("category") != null -> collectionShows(data.str("category")!!, true)
            else -> keys.mapNotNull(::findShow)
        }
        return obj("key" to data.str("key"), "title" to data.str("title"), "cardImageType" to "card",
            "url" to (data.str("category")?.let { "/category/$it" } ?: data.str("collection")?.let { "/collection/$it" }),
            "items" to JsonArray(items.map(::showItem) + data.list("items").map(::listedItem)))
    }

    /** A lineup item the data file lists as it is sent; a program on now is given as minutes around now. */
    private fun listedItem(item: JsonObject): JsonObject {
        val now = Instant.now()
        val onNow = item.int("startedMinutesAgo")?.let { started ->
            mapOf("airDate" to JsonPrimitive(now.minusSeconds(started * 60L).toString()),
                "nextScheduleItem" to obj("title" to item.str("nextTitle"), "airDate" to now.plusSeconds(item.int("minutesLeft")!! * 60L).toString()))
        }.orEmpty()
        return JsonObject(item - setOf("startedMinutesAgo", "minutesLeft", "nextTitle") + onNow +
            ("images" to obj("card" to image(item.str("key")))))
    }

    private fun paged(items: List<JsonElement>, name: String) =
        obj("totalRecords" to items.size, "pageNumber" to 1, "totalPages" to 1, "pageSize" to items.size, name to JsonArray(items))

    private fun collectionShows(key: String, category: Boolean) =
        if (category) shows().filter { s -> key in s.strings("categories") }
        else catalog.list("collections").firstOrNull { it.str("key") == key }
            ?.strings("shows")?.mapNotNull(::findShow).orEmpty()

    private fun browseMenu(): JsonObject {
        fun items(list: List<JsonObject>, kind: String) =
            JsonArray(list.map { obj("title" to it.str("title"), "url" to "/$kind/${it.str("key")}") })
        return obj("genres" to items(catalog.list("categories"), "category"),
            "collections" to items(catalog.list("collections"), "collection"),
            "networks" to JsonArray(catalog.list("networks")))
    }

    private fun collection(key: String, category: Boolean, filter: String?, type: String?): JsonObject? {
        val data = catalog.list(if (category) "categories" else "collections").firstOrNull { it.str("key") == key }
            ?: return null
        var items = collectionShows(key, category)
            .filter { s -> filter == null || filter in s.strings("tags") }
        if (type != null) items = items.sortedBy { it.str("title") }
        val kind = if (category) "category" else "collection"
        val filters = data.list("filters").map {
            obj("key" to it.str("key"), "title" to it.str("title"), "isSelected" to (it.str("key") == filter),
                "url" to "/$kind/$key?filter=${it.str("key")}")
        }
        val lineup = obj("key" to key, "title" to data.str("title"), "cardImageType" to "card",
            "items" to obj("totalRecords" to items.size, "pageNumber" to 1, "totalPages" to 1,
                "pageSize" to items.size, "results" to JsonArray(items.map(::showItem))))
        // The page's header lineup (CollectionDto.header) is what the program shows as the page's items.
        val header = obj("key" to key, "title" to data.str("title"), "url" to "/$kind/$key", "cardImageType" to "card",
            "items" to JsonArray(items.map(::showItem)))
        return obj("title" to data.str("title"), "header" to header, "content" to JsonArray(listOf(lineup)),
            "actions" to JsonArray(filters), "hasAds" to false)
    }

    private fun show(key: String, seasonId: String?, tier: String?): JsonObject? {
        val show = findShow(key) ?: return null
        val seasons = show.list("seasons")
        // A season's key ("s1"), or an episode's url (its idMedia): the season that holds it, with that episode selected.
        val shown = if (seasonId == null) seasons else seasons.filter {
            "s${it.int("number")}" == seasonId || it.list("episodes").any { e -> e.str("idMedia") == seasonId }
        }
        if (shown.isEmpty()) return null
        val selected = shown.first().list("episodes").map { it.str("idMedia") }.let { ids -> ids.firstOrNull { it == seasonId } ?: ids.first() }
        // Each episode links to the one before and after it in the show; the autochain plays the next one.
        val order = episodes(show).map { it.str("idMedia") }
        val lineups = shown.map { season ->
            val number = season.int("number")
            obj("key" to "s$number", "title" to "Season $number", "seasonNumber" to number, "tier" to show.str("tier"),
                "url" to "s$number", "items" to JsonArray(season.list("episodes").mapIndexed { index, e ->
                    val next = order.getOrNull(order.indexOf(e.str("idMedia")) + 1)
                    obj("title" to e.str("title"), "description" to e.str("description"), "episodeNumber" to index + 1,
                        "callToActionTitle" to "S$number E${index + 1} | ${e.str("title")}",
                        // The credits start 30 s before the end (in ms): the point where the countdown to the next episode starts.
                        "completionTime" to e.int("duration")?.let { (it - 30) * 1000 },
                        "links" to obj("previous" to order.getOrNull(order.indexOf(e.str("idMedia")) - 1), "next" to next,
                            "action" to next?.let { "Next" }),
                        "url" to e.str("idMedia"), "formattedIdMedia" to e.str("idMedia"), "tier" to show.str("tier"),
                        "mediaType" to "Episode", "images" to obj("card" to image(e.str("idMedia"))),
                        "metadata" to obj("duration" to e.int("duration"), "airDate" to e.str("airDate"), "rating" to show.str("rating")))
                }))
        }
        val locked = show.str("tier") == "Premium" && !tier.equals("Premium", ignoreCase = true)
        return obj("title" to show.str("title"), "description" to show.str("description"),
            "images" to obj("background" to image(key)), "selectedUrl" to selected, "contentType" to "Season",
            "content" to JsonArray(listOf(obj("title" to show.str("title"), "lineups" to JsonArray(lineups)))),
            "navigationFilters" to JsonArray(seasons.map { obj("url" to "s${it.int("number")}", "title" to "Season ${it.int("number")}") }),
            "metadata" to obj("rating" to show.str("rating")),
            "paidMessage" to if (locked) obj("message" to catalog.str("paidMessage"),
                "action" to obj("url" to "/benefits-premium", "label" to "Premium", "type" to "Subscription")) else null)
    }

    private fun search(term: String): JsonObject {
        val words = term.trim().lowercase().split(Regex("\\s+")).filter { it.isNotEmpty() }
        fun matches(text: String) = words.isNotEmpty() && words.all { text.lowercase().contains(it) }
        val found = shows().filter { matches("${it.str("title")} ${it.str("description")}") }.map {
            obj("title" to it.str("title"), "searchableText" to it.str("description"), "image" to image(it.str("key")),
                "type" to "Show", "url" to it.str("key"))
        } + shows().flatMap { s -> episodes(s).map { s to it } }.filter { (_, e) -> matches("${e.str("title")} ${e.str("description")}") }.map { (s, e) ->
            obj("title" to e.str("title"), "searchableText" to "${s.str("title")}: ${e.str("description")}",
                "image" to image(e.str("idMedia")), "type" to "Episode", "url" to e.str("idMedia"))
        }
        return paged(found, "result")
    }

    private fun liveItem(item: JsonObject, type: String) = obj(
        "key" to item.str("key"), "formattedIdMedia" to item.str("idMedia"), "title" to item.str("title"),
        "description" to item.str("description"), "url" to listOfNotNull(item.str("key"), item.int("feed")).joinToString("/"), "type" to type, "tier" to item.str("tier"),
        "images" to obj("card" to image(item.str("key"))), "closedCaptionAvailable" to false,
        "videoDescriptionAvailable" to false, "airDate" to item.str("airDate"), "gracenoteId" to item.int("gracenoteId"),
    )

    /** The live page of the region feed [feed]; the call that names no feed gets the default feed, the first. */
    private fun live(feed: Int?): JsonObject? {
        val live = catalog.child("live")
        if (live.list("feeds").none { it.int("value") == feed }) return null
        val channels = live.list("channels").filter { it.int("feed").let { f -> f == null || f == feed } }
        return obj(
            "freeTv" to obj("title" to live.str("title"), "key" to "freetv", "items" to JsonArray(channels.map { liveItem(it, "Channel") })),
            "streams" to JsonArray(listOf(obj("title" to "Events", "key" to "events", "feedType" to "LiveEvent",
                "items" to JsonArray(catalog.list("events").map { liveItem(it, "LiveEvent") })))),
            "liveFeeds" to JsonArray(live.list("feeds")),
        )
    }

    private fun liveEvent(id: Int?): JsonObject? {
        val event = catalog.list("events").firstOrNull { it.int("id") == id } ?: return null
        return obj("title" to event.str("title"), "event" to liveItem(event, "LiveEvent"),
            "images" to obj("logo" to image("${event.str("key")}-logo"), "background" to image(event.str("key"))), "sponsors" to event["sponsors"],
            "recommendations" to lineup(obj("key" to "recommended", "title" to "Recommended", "category" to event.str("category"))))
    }

    private fun section(key: String): JsonObject? {
        val section = catalog.list("sections").firstOrNull { it.str("key").equals(key, true) } ?: return null
        return obj("title" to section.str("title"), "lineups" to paged(section.list("lineups").map(::lineup), "result"),
            "headerCallToActions" to section["actions"])
    }

    /** The event guide of one day, in the caller's time zone, narrowed to the selected categories. */
    private fun eventGuide(date: String?, timezone: String?, filters: List<String>): JsonObject {
        val zone = runCatching { ZoneId.of(timezone) }.getOrDefault(ZoneId.of(catalog.child("geo").str("timezone")))
        fun dayOf(e: JsonObject) = Instant.parse(e.str("airDate")).atZone(zone).toLocalDate()
        val events = catalog.list("events")
        val day = date?.let { runCatching { LocalDate.parse(it) }.getOrNull() } ?: events.map(::dayOf).minByOrNull { it.toEpochDay() } ?: LocalDate.now(zone)
        val chosen = events.filter { dayOf(it) == day && (filters.isEmpty() || it.str("category") in filters) }
        return obj("title" to "Events",
            "filters" to JsonArray(events.mapNotNull { it.str("category") }.distinct().map {
                obj("key" to it, "title" to it, "isSelected" to (it in filters), "url" to "?Filters=$it")
            }),
            "calendarFilters" to JsonArray((-3L..3L).map { day.plusDays(it) }.map { d ->
                obj("date" to d.toString(), "hasContent" to events.any { dayOf(it) == d }, "isSelected" to (d == day))
            }),
            "lineups" to JsonArray(listOf(obj("key" to day.toString(), "title" to day.toString(),
                "items" to JsonArray(chosen.map { liveItem(it, "LiveEvent") })))))
    }

    private fun userProfile(): JsonObject {
        val tier = profile.str("tier")
        return obj("tier" to tier, "hasAds" to (tier != "Premium"), "hasHD" to (tier == "Premium"),
            "isHD" to (tier == "Premium"), "claimsToken" to "claims-${profile.str("rcId")}-$tier",
            "maxStream" to profile.int("maxStream"), "user" to obj("rcId" to profile.str("rcId")),
            "subscription" to if (tier == "Premium") obj("isActive" to true) else null)
    }

    private fun completion(status: Status) = findEpisode(status.idMedia)!!.int("duration")!!.let { duration ->
        obj("completed" to status.completed, "seekTimeInSeconds" to status.seekTime,
            "seekTimePercentage" to status.seekTime * 100 / duration, "completionTimeSec" to duration,
            "minimalPercentage" to 95, "completionTime" to duration * 1000L, "completionTimeInSeconds" to duration,
            "timestamp" to status.at)
    }

    /** Viewed media, the latest first; null when there are none. */
    private fun views(key: String, title: String, keep: (Status) -> Boolean): JsonObject? {
        val items = statuses.values.reversed().filter(keep).map { status ->
            val show = showOf(status.idMedia)
            val episode = findEpisode(status.idMedia)!!
            obj("key" to show.str("key"), "idMedia" to status.idMedia.toLong(), "formattedIdMedia" to status.idMedia,
                "title" to show.str("title"), "infoTitle" to episode.str("title"), "tier" to show.str("tier"),
                "url" to status.idMedia, "type" to "Episode", "images" to obj("card" to image(status.idMedia)),
                "completionStatus" to completion(status))
        }
        return if (items.isEmpty()) null else obj("key" to key, "title" to title, "cardImageType" to "card", "items" to JsonArray(items))
    }

    /** The show's statuses, and the episode to play next: the first that is not completed. */
    private fun playbackStatus(show: JsonObject): JsonObject {
        val ids = episodes(show).map { it.str("idMedia")!! }
        return obj("selectedUrl" to (ids.firstOrNull { statuses[it]?.completed != true } ?: ids.first()),
            "mediaPlaybackStatuses" to JsonObject(ids.mapNotNull { id -> statuses[id]?.let { id to completion(it) } }.toMap()))
    }

    /** Playback is refused for unknown media, and for a tier above the one in the claims. */
    private fun validation(idMedia: String?, claims: String?): JsonObject {
        val owner = idMedia?.let { id -> findEpisode(id)?.let { showOf(id).str("tier") } ?: liveTier(id) }
            ?: return obj("errorCode" to 1, "message" to "Media not found")
        val rank = listOf("Standard", "Member", "Premium")
        val claimed = rank.indexOfFirst { claims?.endsWith("-$it") == true }.coerceAtLeast(0)
        return if (rank.indexOf(owner) > claimed) obj("errorCode" to 2, "message" to "$owner content")
        else obj("errorCode" to 0, "url" to "${base}media/stream/$idMedia.m3u8")
    }

    private fun liveTier(idMedia: String) =
        (catalog.child("live").list("channels") + catalog.list("events")).firstOrNull { it.str("idMedia") == idMedia }?.str("tier")

    private fun mediaMeta(idMedia: String?): JsonObject? {
        val episode = idMedia?.let(::findEpisode) ?: return null
        val show = showOf(idMedia)
        val season = show.list("seasons").first { s -> s.list("episodes").any { it.str("idMedia") == idMedia } }
        val metas = mapOf("srcemission" to show.str("title"), "srcsaison" to "${season.int("number")}",
            "srcepisode" to "${season.list("episodes").indexOf(episode) + 1}", "length" to "${episode.int("duration")}")
        return obj("availableTechs" to JsonArray(listOf(obj("name" to "hls"))),
            "metas" to JsonArray(metas.map { (name, text) -> obj("name" to name, "text" to text) }))
    }

    /**
     * The media analytics of one media (MediaAnalyticApi's mediaanalytics/{programUrl}/{content}): the "cms" fields of the
     * episode, channel or live event whose id is [content], asked under its item URL [programUrl] (the episode's id or its
     * show's key, the live item's key or key/feed).
     */
    private fun mediaAnalytics(programUrl: String, content: String): JsonObject? {
        mediaAnalyticsAsked += content
        val episode = findEpisode(content)
        val media = if (episode != null) {
            val show = showOf(content)
            if (programUrl != content && programUrl != show.str("key")) return null
            val season = show.list("seasons").first { s -> s.list("episodes").any { it.str("idMedia") == content } }
            obj("id" to content, "title" to episode.str("title"), "tier" to show.str("tier"), "airDate" to episode.str("airDate"),
                "genre" to show.strings("categories").firstOrNull(), "media" to obj("media_title" to show.str("title"),
                    "season" to "${season.int("number")}", "episode" to "${season.list("episodes").indexOf(episode) + 1}",
                    "is_full_episode" to "true", "length" to "${episode.int("duration")}", "liveondemand" to "ondemand", "stream_type" to "vod"))
        } else {
            val live = (catalog.child("live").list("channels") + catalog.list("events")).firstOrNull { it.str("idMedia") == content } ?: return null
            if (programUrl.substringBefore('/') != live.str("key")) return null
            obj("id" to content, "title" to live.str("title"), "tier" to live.str("tier"), "airDate" to live.str("airDate"),
                "genre" to live.str("category"), "media" to obj("media_title" to live.str("title"), "liveondemand" to "live", "stream_type" to "live"))
        }
        return obj("cms" to obj("content" to obj("id" to media.str("id"), "title" to media.str("title"),
            "genre" to obj("level1" to media.str("genre")), "media" to media["media"], "area" to "ott", "cms" to "gem",
            "published" to obj("date" to (media.str("airDate") ?: "")), "tier" to media.str("tier"), "format" to "video")))
    }

    /** The item URL and media id a single media analytics URL names: an episode's id, or a channel's or live event's key or title. */
    private fun mediaOf(url: String) = findEpisode(url)?.let { url to url }
        ?: (catalog.child("live").list("channels") + catalog.list("events")).firstOrNull { url == it.str("key") || url == it.str("title") }
            ?.let { it.str("key")!! to it.str("idMedia")!! }

    /**
     * The navigation analytics of one page (MediaAnalyticApi's NavigationAnalyticsResponse), named by its hierarchy: the
     * page's kind, its id and, for a show, the season code; its title, and a show's tier, genre and season, from the data
     * files; null for a page the data files don't hold.
     */
    private fun navigationAnalytics(levels: List<String>): JsonObject? {
        val sections = levels.map { it.lowercase() }
        val id = levels[1].ifEmpty { null }
        val page = when (sections[0]) {
            "featured" -> catalog.child("home")
            "catchup" -> catalog.child("catchup")
            "live" -> catalog.child("live")
            "show" -> findShow(id ?: return null)
            "category", "collection" -> catalog.list(if (sections[0] == "category") "categories" else "collections")
                .firstOrNull { it.str("key") == id }
            "live_event" -> catalog.list("events").firstOrNull { it.int("id")?.toString() == id }
            "section" -> catalog.list("sections").firstOrNull { it.str("key").equals(id, true) }
            else -> null
        } ?: return null
        val season = page.list("seasons").firstOrNull { "s%02d".format(it.int("number")) == sections[2] }?.int("number")
        return obj("contentarea" to "ott", "contenttype" to "index", "contenttier" to page.str("tier").orEmpty().lowercase(),
            "subsection1" to sections[0], "subsection2" to sections[1], "subsection3" to sections[2], "subsection4" to sections[3],
            "pillar" to "watch", "title" to page.str("title"), "url" to "/" + sections.filter { it.isNotEmpty() }.joinToString("/"),
            "content" to obj("title" to page.str("title"), "cms" to "gem", "channel" to "", "id" to (id ?: sections[0]),
                "genre" to (page.strings("categories").firstOrNull() ?: page.str("category")), "media" to season?.let { obj("season" to "$it") }))
    }

    private companion object {
        const val CLIENT_CREDENTIALS_HOST = "login.microsoftonline.com"

        /** The hosts of the app's own analytics API, which AnalyticsModule3 states. */
        val ANALYTICS_HOSTS = arrayOf("www.broadcaster.example", "dal.data.broadcaster.example", "uie.data.broadcaster.example")

        /** PKCE's S256: the verifier's SHA-256, base64url without padding. */
        fun sha256(verifier: String): String = java.util.Base64.getUrlEncoder().withoutPadding()
            .encodeToString(java.security.MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray()))

        fun text(name: String) =
            StubBackend::class.java.getResourceAsStream("/backend/data/$name")!!.bufferedReader().use { it.readText() }

        fun load(name: String) = Json.parseToJsonElement(text(name)).jsonObject

        fun obj(vararg pairs: Pair<String, Any?>) = JsonObject(pairs.filter { it.second != null }.associate { (k, v) ->
            k to when (v) {
                is JsonElement -> v
                is String -> JsonPrimitive(v)
                is Number -> JsonPrimitive(v)
                is Boolean -> JsonPrimitive(v)
                else -> JsonNull
            }
        })

        fun Map<String, JsonElement>.str(name: String) = (this[name] as? JsonPrimitive)?.takeIf { it !is JsonNull }?.content
        fun Map<String, JsonElement>.int(name: String) = (this[name] as? JsonPrimitive)?.intOrNull
        fun Map<String, JsonElement>.bool(name: String) = (this[name] as? JsonPrimitive)?.booleanOrNull ?: false
        fun Map<String, JsonElement>.child(name: String) = this[name]!!.jsonObject
        fun Map<String, JsonElement>.list(name: String) = (this[name] as? JsonArray)?.filterIsInstance<JsonObject>().orEmpty()
        fun Map<String, JsonElement>.strings(name: String) = (this[name] as? JsonArray)?.map { it.jsonPrimitive.content }.orEmpty()
    }
}
