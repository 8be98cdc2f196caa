package homecontent

/**
 * The other version's home content, which HomeSyncWorker is handed; the worker reads the landing
 * page through the home repository, so nothing is asked of it.
 */
class HomeContent
