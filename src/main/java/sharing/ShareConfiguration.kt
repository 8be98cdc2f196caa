package sharing

/**
 * The detail of a shareable item that stands for no content of its own (HomeSyncWorker makes one,
 * as its default configuration).
 */
class ShareConfiguration
