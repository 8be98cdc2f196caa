package interceptors

import mockadapters.MockSwitchAdapter
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends a call that the easter egg switched to a mock to the Postman mock server instead of the
 * backend, same path and query, with the chosen response's id in Postman's `x-mock-response-id`
 * header. Other calls pass unchanged.
 */
class MockInterceptor(private val responseSource: MockSwitchAdapter) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val call = responseSource.mockedCall(request.url) ?: return chain.proceed(request)
        val mockServer = MOCK_SERVER_URL.toHttpUrl()
        val builder = request.newBuilder()
            .url(request.url.newBuilder().scheme(mockServer.scheme).host(mockServer.host).port(mockServer.port).build())
        responseSource.responseId(call)?.let { builder.header(MOCK_RESPONSE_ID_HEADER, it) }
        return chain.proceed(builder.build())
    }

    companion object {
        /** The Postman mock server; its host is given nowhere in the program, so it stands under ".example". */
        const val MOCK_SERVER_URL = "https://mock.postman.example/"

        private const val MOCK_RESPONSE_ID_HEADER = "x-mock-response-id"
    }
}
