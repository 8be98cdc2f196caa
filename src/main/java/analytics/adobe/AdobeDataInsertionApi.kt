/*
 * Declares a Retrofit endpoint that POSTs an XML request body and hands back the raw HTTP
 * response, unparsed.
 */
package analytics.adobe

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

internal interface AdobeDataInsertionApi {
    @POST("/b/ss//6")
    @Headers("Content-Type: application/xml; charset=utf-8")
    suspend fun postData(@Body body: RequestBody): Response<ResponseBody>
}
