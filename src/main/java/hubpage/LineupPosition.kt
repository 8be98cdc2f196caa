/*
 * Marks whether a lineup sits at the page header or footer.
 */
package hubpage

enum class LineupPosition {
    HEADER,
    FOOTER
}
