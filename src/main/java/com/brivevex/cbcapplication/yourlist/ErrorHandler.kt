package com.brivevex.cbcapplication.yourlist

import com.syvetro.fx.core.network.extensions.models.NetworkingException
import share.ShareableItem

/** How the your-list screens read a failed call. */
object ErrorHandler {

    /** The backend answered that the content is not there (not found, or gone). */
    fun isContentUnavailable(error: Throwable): Boolean = (error as? NetworkingException)?.errorCode in setOf(404, 410)

    /** An entry the app kept on the device, as a page item of its own. */
    fun toShareableItem(item: YourListItem): ShareableItem = ShareableItem(item)
}
