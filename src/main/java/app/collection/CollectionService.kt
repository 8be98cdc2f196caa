/*
 * Suspending lookups of a collection or category by key, with optional filter and sort, each
 * returning a Result of Collection2.
 */
package app.collection

import collection.Collection2
import result.Result

interface CollectionService {

    suspend fun getCollection(
        collectionKey: String?,
        filter: String?,
        sort: String?,
    ): Result<Collection2>

    suspend fun getCategory(
        categoryKey: String?,
        filter: String?,
        sort: String?,
    ): Result<Collection2>
}
