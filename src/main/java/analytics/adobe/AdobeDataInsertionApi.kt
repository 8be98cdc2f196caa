package analytics.adobe

import ds.RequestBody
import ds.ResponseBody
import lx.Response
import px.Body
import px.Headers
import px.POST

/**
 * Sends one XML payload and hands back the raw response unparsed.
 */
internal interface AdobeDataInsertionApi {
    @POST("/b/ss//6")
    @Headers("Content-Type: application/xml; charset=utf-8")
    suspend fun postData(@Body body: RequestBody): Response<ResponseBody>
}
