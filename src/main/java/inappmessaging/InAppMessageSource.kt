/*
 * Contract for fetching in-app messages as a Result holding a list.
 */
package inappmessaging

import result.Result
import tv.tou.android.datasources.remote.ott.models.InAppMessageDto

interface InAppMessageSource {
    suspend fun fetchInAppMessages(): Result<List<InAppMessageDto>>
}
