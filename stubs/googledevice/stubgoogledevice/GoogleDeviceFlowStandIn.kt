// Stand-in for Google's OAuth device flow (accounts.google.com device codes, www.googleapis.com tokens), which is not
// rebuilt: it hands out a device code and its user code, answers authorization_pending until the user approved that
// code ([approve], what the user does on another device), then issues the tokens. It answers over https under both
// hosts, which the run routes to it (SecureHosts).
package stubgoogledevice

import java.net.InetAddress
import java.util.UUID
import mockwebserver3.Dispatcher
import mockwebserver3.MockResponse
import mockwebserver3.MockWebServer
import mockwebserver3.RecordedRequest
import okhttp3.HttpUrl
import stubbackend.SecureHosts

class GoogleDeviceFlowStandIn(
    private val clientId: String,
    private val clientSecret: String,
    private val intervalSeconds: Long = 1,
) {
    private val server = MockWebServer()
    /** Device code -> user code, and the user codes approved so far. */
    private val codes = mutableMapOf<String, String>()
    private val approved = mutableSetOf<String>()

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

    /** The user entered [userCode] at the verification page and allowed the sign-in. */
    @Synchronized
    fun approve(userCode: String) {
        approved += userCode
    }

    @Synchronized
    private fun answer(request: RecordedRequest): MockResponse {
        val form = HttpUrl.Builder().scheme("http").host("form").encodedQuery(request.body?.utf8()).build()
        if (form.queryParameter("client_id") != clientId) return reply(401, """{"error":"invalid_client"}""")
        return when (request.url.encodedPath.trim('/')) {
            "o/oauth2/device/code" -> {
                val deviceCode = UUID.randomUUID().toString()
                val userCode = UUID.randomUUID().toString().take(8).uppercase()
                codes[deviceCode] = userCode
                reply(200, """{"device_code":"$deviceCode","user_code":"$userCode","verification_url":"${server.url("/device")}",""" +
                    """"expires_in":1800,"interval":$intervalSeconds}""")
            }
            "oauth2/v4/token" -> {
                if (form.queryParameter("client_secret") != clientSecret) return reply(401, """{"error":"invalid_client"}""")
                val userCode = codes[form.queryParameter("code")] ?: return reply(400, """{"error":"invalid_grant"}""")
                if (userCode !in approved) return reply(428, """{"error":"authorization_pending"}""")
                codes.remove(form.queryParameter("code"))
                reply(200, """{"access_token":"google-access.$userCode","expires_in":3600,""" +
                    """"refresh_token":"${UUID.randomUUID()}","id_token":"${UUID.randomUUID()}"}""")
            }
            else -> reply(404, "{}")
        }
    }

    private fun reply(code: Int, body: String) =
        MockResponse.Builder().code(code).addHeader("Content-Type", "application/json").body(body).build()

    private companion object {
        val HOSTS = arrayOf("accounts.google.com", "www.googleapis.com")
    }
}
