package api

import com.syvetro.fx.api.login.models.dto.ClientAuthorizationGrantDTO
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * The tenant's token endpoint for the app's own token (client credentials, signed assertion).
 */
interface ClientCredentialsService {
    @FormUrlEncoded
    @POST
    suspend fun getClientGrant(
        @Url url: String,
        @Field("grant_type") grantType: String,
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String,
        @Field("client_assertion") client_assertion: String,
    ): Response<ClientAuthorizationGrantDTO>
}
