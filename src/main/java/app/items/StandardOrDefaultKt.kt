/*
 * Gives a non-null tier, using STANDARD when the receiver is null.
 */
package app.items

import app.feed.Tier

fun Tier?.orStandard(): Tier = this ?: Tier.STANDARD
