/*
 * Rewrites the reply from this tenant and policy's authorize endpoint by moving the code query
 * parameter of its Location redirect into an Auth-Code header. If parsing fails, the response is
 * closed and a RedirectUrlException is raised.
 */
package auth

import android.net.Uri
import com.syvetro.fx.api.login.errors.RedirectUrlException
import okhttp3.Interceptor
import okhttp3.Response

internal class AuthCodeInterceptor(
    private val tenantId: String,
    private val jwtPolicyName: String,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder().build()
        var response = chain.proceed(chain.request())

        // Only an exact encoded-path match is rewritten. For example, tenantId "t" and
        // jwtPolicyName "p" match only "/t/p/oauth2/v2.0/authorize", and every other response
        // passes through unchanged.
        if (request.url.encodedPath == "/$tenantId/$jwtPolicyName/oauth2/v2.0/authorize") {
            val location = response.headers.get("Location")

            try {
                val code = Uri.parse(location).getQueryParameter("code")

                // A redirect without a code query parameter still gets an Auth-Code header, with
                // an empty value.
                response =
                    response.newBuilder()
                        .removeHeader("Location")
                        .header("Auth-Code", code.orEmpty())
                        .build()
            } catch (exception: Exception) {
                // The caller never receives this response, so it is closed here to release its
                // body.
                response.close()
                throw RedirectUrlException("Unable to parse redirect URL")
            }
        }
        return response
    }
}
