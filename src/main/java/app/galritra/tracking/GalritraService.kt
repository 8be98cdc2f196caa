/*
 * Contract to start a session, queue and send data, and expose a visitor id.
 */
package app.galritra.tracking

interface GalritraService {
    fun addData(key: String, value: String)
    fun sendData(data: Map<String, String> = emptyMap())
    fun getVisitorId(): String
    fun start()
}
