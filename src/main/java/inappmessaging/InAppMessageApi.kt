/*
 * Retrofit definition of the single GET that lists in-app messages, keeping the HTTP response for
 * the caller.
 */
package inappmessaging

import retrofit2.Response
import retrofit2.http.GET
import tv.tou.android.datasources.remote.ott.models.InAppMessageDto

interface InAppMessageApi {

    @GET("profiling/v2/gem/appmessage")
    suspend fun fetchInAppMessages(): Response<List<InAppMessageDto>>
}
