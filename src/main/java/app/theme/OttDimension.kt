/*
 * Holds spacing sizes on a 4 dp step, where spacingN is N times 8 dp and each _5 name adds 4 dp
 * (spacing2_5 is 20 dp); only leftRightMargin has no default and must be given.
 */
package app.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class OttDimension(
    val spacing0: Dp = 0.dp,
    val spacing0_5: Dp = 4.dp,
    val spacing1: Dp = 8.dp,
    val spacing1_5: Dp = 12.dp,
    val spacing2: Dp = 16.dp,
    val spacing2_5: Dp = 20.dp,
    val spacing3: Dp = 24.dp,
    val spacing3_5: Dp = 28.dp,
    val spacing4: Dp = 32.dp,
    val spacing4_5: Dp = 36.dp,
    val spacing5: Dp = 40.dp,
    val spacing5_5: Dp = 44.dp,
    val spacing6: Dp = 48.dp,
    val leftRightMargin: Dp,
)
