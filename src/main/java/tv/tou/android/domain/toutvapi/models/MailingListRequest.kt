/*
 * Serializable payload pairing a mailing list id with a status kept as plain String, so any text
 * passes.
 */
package tv.tou.android.domain.toutvapi.models

import kotlinx.serialization.Serializable

@Serializable
data class MailingListRequest(
    val mailingListId: String,
    val status: String
)
