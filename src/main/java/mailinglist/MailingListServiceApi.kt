/*
 * Joins the account server's subscription flags with the configuration's list settings.
 * fetchMailingLists builds and caches the combined lists, and getMailingLists returns that cache.
 * updateMailingListSubscription changes one flag on the server, then in the cache, so the cache
 * stays empty until a fetch succeeds.
 */
package mailinglist

import app.config2.MailingListRepository
import configuration.MailingListHolder
import mailing.domain.MailingListRepository as MailingListRemote
import result.Result
import tv.tou.android.domain.appconfiguration.models.ApiConfiguration
import tv.tou.android.interactors.environment.models.MailingListConfiguration
import tv.tou.android.interactors.environment.models.MailingListType

/**
 * The newsletter and partner lists that the configuration names (mailingListId, mailingListIdPartner, with their texts
 * and behaviour in mailingListsSettings), each with the viewer's subscription as the account server keeps it.
 * A list the settings don't describe is not offered.
 */
class MailingListServiceApi(
    private val mailingListRepository: MailingListRemote,
    private val configurationProvider: MailingListHolder<ApiConfiguration>
) : MailingListRepository {
    /**
     * Volatile makes a list written on one thread visible to reads on another. Every write
     * replaces the whole list instead of changing it in place.
     */
    @Volatile
    private var mailingLists: List<MailingListConfiguration> = emptyList()

    override suspend fun fetchMailingLists(): Result<List<MailingListConfiguration>> {
        // A failed server read is returned as is, before the configuration loads, and the cached
        // lists keep their old value.
        val subscriptions = when (val fetched = mailingListRepository.fetchMailingList()) {
            is Result.Success -> fetched.value.associate { it.id to it.isSubscribed }
            is Result.ErrorReport -> return fetched
        }
        val configuration = configurationProvider.load()
        // Gives at most one entry per MailingListType, in enum order. A type whose id matches no
        // settings entry is dropped by mapNotNull.
        mailingLists = MailingListType.values().mapNotNull { type ->
            val id = configuration.idOf(type)
            // The server's flag wins. For example, if settings say isSelected=true and the server
            // returns no entry for that id, the list shows as subscribed.
            configuration.mailingListsSettings.firstOrNull { it?.id == id }?.let { settings ->
                MailingListConfiguration(
                    type, id, settings.title, settings.description, subscriptions[id] ?: settings.isSelected, settings.behaviour
                )
            }
        }
        return Result.Success(mailingLists)
    }

    /**
     * Returns the last fetched lists without a network call, or an empty list before the first
     * successful fetch.
     */
    override suspend fun getMailingLists(): List<MailingListConfiguration> = mailingLists

    override suspend fun updateMailingListSubscription(mailingListType: MailingListType, isEnabled: Boolean): Result<Unit> {
        // The id comes from the configuration, not the cache, so an update can reach the server
        // even before any fetch.
        val id = configurationProvider.load().idOf(mailingListType)
        return mailingListRepository.updateMailingList(id, isEnabled).also { result ->
            if (result is Result.Success) {
                // Only the entry with the updated id changes. After a failure the cache keeps its
                // old flag.
                mailingLists = mailingLists.map { if (it.id == id) it.copy(isSelected = isEnabled) else it }
            }
        }
    }

    private fun ApiConfiguration.idOf(type: MailingListType) = when (type) {
        MailingListType.MAILING_LIST -> mailingListId
        MailingListType.MAILING_LIST_PARTNER -> mailingListIdPartner
    }
}
