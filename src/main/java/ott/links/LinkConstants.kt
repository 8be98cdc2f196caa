/*
 * Declares no members; its empty companion object can receive extension members.
 */
package ott.links

interface LinkConstants {
    companion object
}
