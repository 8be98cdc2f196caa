/*
 * Dagger module that supplies the injected PostmanMockRepository wherever a MockRepository is
 * requested.
 */
package app.di.modules

import dagger.Module
import dagger.Provides
import mock.PostmanMockRepository
import mocks.MockRepository

@Module
class MockRepositoryModule {

    @Provides
    fun bindMockRepository(mockRepository: PostmanMockRepository): MockRepository = mockRepository
}
