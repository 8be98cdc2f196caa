package items

/**
 * The details of a played video that an item may give (VideoItem.videoDetails); the analytics items have none.
 */
interface VideoDetails
