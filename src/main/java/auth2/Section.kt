/*
 * Lists the sections, each with a fixed integer code from 1 to 5.
 */
package auth2

enum class Section(val value: Int) {
    TouTv(1),
    Info(2),
    Rad(3),
    Ohdio(4),
    Gem(5)
}
