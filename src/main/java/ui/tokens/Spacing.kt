/*
 * Spacing tokens in dp, of which only zero is visible outside the object.
 */
package ui.tokens

import androidx.compose.ui.unit.dp

object Spacing {

    val zero = 0.dp

    private val xxsmall = 3.dp

    private val xsmall = 6.dp

    private val small = 8.dp

    private val medium = 12.dp

    private val tiny = 1.dp

}
