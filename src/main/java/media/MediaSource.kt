package media

/**
 * Where a played video comes from, as the cast queue keeps it (com.brivevex.cbcapplication.cast.CastQueue,
 * CbcCastQueueManager); a live source also names what plays after it.
 */
interface MediaSource
