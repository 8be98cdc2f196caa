package analyticsutils

import session.AppSession

/**
 * The signed-in viewer's fields as the analytics loggers send them: a signed-out viewer gives
 * empty values. The program stores no forced format or display preference for a viewer, so those
 * read as null.
 */
object SessionUtils {
    fun getRcid(session: AppSession?): String = session?.rcId.orEmpty()

    /** The viewer's plan: the tier of the session. */
    fun getPlanIds(session: AppSession?): String = session?.tier?.name.orEmpty()

    @Suppress("UNUSED_PARAMETER")
    fun getForceFormat(session: AppSession?): String? = null

    @Suppress("UNUSED_PARAMETER")
    fun getDisplay(session: AppSession?): String? = null
}
