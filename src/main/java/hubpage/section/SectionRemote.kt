/*
 * Contract for loading a home section by key, with the outcome wrapped in a Result.
 */
package hubpage.section

import result.Result
import home.HomeSection

interface SectionRemote {
    suspend fun getSection(key: String): Result<HomeSection>
}
