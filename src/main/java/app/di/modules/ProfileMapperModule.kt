/*
 * Dagger module that binds ProfileAccountMapper as the DtoMapper from ProfileAccountDto to
 * ProfileAccount, and CatchUpSourceImpl as the CatchUpSource.
 */
package app.di.modules

import app.mapper.ProfileAccountMapper
import catchupdata.CatchUpSourceImpl
import dagger.Module
import dagger.Provides
import prinotro.CatchUpSource
import mapping.DtoMapper
import profile.ProfileAccount
import tv.tou.android.datasources.remote.ott.models.ProfileAccountDto

@Module
class ProfileMapperModule {

    /**
     * Injection sites must ask for exactly these two type arguments.
     */
    @Provides
    fun bindProfileMapper(mapper: ProfileAccountMapper):
            DtoMapper<ProfileAccountDto, ProfileAccount> = mapper

    @Provides
    fun bindProfileRepository(impl: CatchUpSourceImpl): CatchUpSource = impl
}
