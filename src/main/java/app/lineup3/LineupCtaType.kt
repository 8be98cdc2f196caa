/*
 * Styles a lineup call-to-action can take: the ordinary style or an error style.
 */
package app.lineup3

enum class LineupCtaType {
    DEFAULT,
    ERROR,
}
