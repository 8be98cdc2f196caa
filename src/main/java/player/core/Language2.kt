/*
 * Two-value language choice between French and English.
 */
package player.core

enum class Language2 {
    FRENCH, ENGLISH
}
