/*
 * Looks up message text by Int code, either one at a time (nullable) or as a whole map.
 */
package media.repository

interface ResponseMessages {
    fun getMessage(code: Int): String?
    fun getMessagesByCode(): Map<Int, String>
}
