/*
 * Contract for starting one chaining view model for a program and media, and for clearing it.
 */
package app.veldatec

interface AutomaticChainingSession {
    fun start(programKey: String, mediaId: String): AutomaticChainingViewModel

    fun clear()
}
