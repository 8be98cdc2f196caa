// Stand-in for the LoginRadius social sign-in service (api.loginradius.com and cloud-api.loginradius.com),
// which is not rebuilt: it exchanges a provider's token for a LoginRadius access token, and an access token
// it issued for a JWT naming the social account ([email], [firstName], [lastName]). It answers over https under
// both hosts, which the run routes to it (SecureHosts).
package stubloginradius

import java.net.InetAddress
import java.util.Base64
import java.util.UUID
import stubbackend.SecureHosts
import mockwebserver3.Dispatcher
import mockwebserver3.MockResponse
import mockwebserver3.MockWebServer
import mockwebserver3.RecordedRequest

class LoginRadiusStandIn(
    private val apiKey: String,
    private val email: String = "viewer@example.com",
    private val firstName: String = "Sam",
    private val lastName: String = "Viewer",
) {
    private val server = MockWebServer()
    /** The access tokens issued, with the provider and provider token each was issued for. */
    private val issued = mutableMapOf<String, String>()

    fun start(): String {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = answer(request)
        }
        SecureHosts.serve(server, *HOSTS)
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        SecureHosts.route(server.port, *HOSTS)
        return server.url("/").toString()
    }

    fun shutdown() = server.close()

    @Synchronized
    private fun answer(request: RecordedRequest): MockResponse {
        val url = request.url
        val path = url.encodedPath.trim('/')
        if (url.queryParameter(if (path.startsWith("sso/")) "apikey" else "key") != apiKey) {
            return reply(401, """{"Description":"API key is invalid"}""")
        }
        val providerToken = when (path) {
            "api/v2/access_token/facebook" -> url.queryParameter("fb_access_token")?.let { "facebook:$it" }
            "api/v2/access_token/google" -> url.queryParameter("google_access_token")?.let { "google:$it" }
            "sso/jwt/api/token" -> {
                val subject = issued[url.queryParameter("access_token")]
                    ?: return reply(403, """{"Description":"Access token is invalid"}""")
                return reply(200, """{"signature":"${jwt(subject)}"}""")
            }
            else -> return reply(404, "{}")
        } ?: return reply(400, """{"Description":"Provider token missing"}""")
        val accessToken = UUID.randomUUID().toString()
        issued[accessToken] = providerToken
        return reply(200, """{"access_token":"$accessToken","refresh_token":"${UUID.randomUUID()}","expires_in":"3600"}""")
    }

    /** An unsigned JWT for the social account, its subject the provider's token. */
    private fun jwt(subject: String): String {
        fun part(json: String) = Base64.getUrlEncoder().withoutPadding().encodeToString(json.toByteArray())
        return part("""{"alg":"none","typ":"JWT"}""") + "." + part(
            """{"sub":"$subject","emails":[{"Type":"Primary","Value":"$email"}],"firstName":"$firstName","lastName":"$lastName"}"""
        ) + "."
    }

    private fun reply(code: Int, body: String) =
        MockResponse.Builder().code(code).addHeader("Content-Type", "application/json").body(body).build()

    private companion object {
        val HOSTS = arrayOf("api.loginradius.com", "cloud-api.loginradius.com")
    }
}
