package api

import com.syvetro.fx.api.login.models.dto.NewAccountDTO
import com.syvetro.fx.api.login.models.dto.UserDTO
import com.syvetro.fx.api.login.models.dto.UserInfoDTO
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Url

/**
 * The account server's calls (paths from LoginApiServiceConfiguration). The signed-in user's calls
 * get their token from the client's interceptors; creating an account and the password reset carry
 * the app's own token.
 */
interface AccountsRetrofitService {
    @GET
    suspend fun getUser(@Url url: String): Response<UserInfoDTO>

    @PUT
    suspend fun updateUser(@Url url: String, @Body user: UserDTO): Response<UserInfoDTO>

    @POST
    suspend fun createAccount(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Body account: NewAccountDTO,
    ): Response<UserInfoDTO>

    @POST
    suspend fun resetPassword(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Body email: Map<String, String>,
    ): Response<Unit>
}
