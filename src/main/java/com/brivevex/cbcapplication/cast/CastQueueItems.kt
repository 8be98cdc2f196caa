package com.brivevex.cbcapplication.cast

import com.google.android.gms.cast.MediaQueueItem

/**
 * The guid of the sender item a receiver queue item was made from: the "identifier" that
 * CbcCastProvider puts into the media's custom data; null when the media has none.
 */
fun MediaQueueItem.getGuidFromMediaQueueItem(): String? =
    media?.customData?.takeIf { it.has("identifier") }?.getString("identifier")
