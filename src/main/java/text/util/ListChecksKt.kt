/*
 * Size checks for sponsor lists that allow null; both return null, not false, when the list is
 * null.
 */
@file:JvmName("ListChecksKt")

package text.util

import app.feed.Sponsor

@JvmName("hasSingleItem")
fun List<Sponsor>?.hasSingle(): Boolean? {
    return this?.let { it.size == 1 }
}

@JvmName("hasMultipleItems")
fun List<Sponsor>?.hasMultiple(): Boolean? {
    return this?.size?.let { it > 1 }
}
