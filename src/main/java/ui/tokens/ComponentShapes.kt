/*
 * Holds the app's shape tokens: public rounded-corner sizes, plus private variants that round only
 * the top corners or only the right corners.
 */
package ui.tokens

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp

object ComponentShapes {

    private val fallback = RectangleShape

    val roundedSmall = RoundedCornerShape(4.dp)

    val roundedMedium = RoundedCornerShape(16.dp)

    val roundedLarge = RoundedCornerShape(28.dp)

    /**
     * The size names don't follow the radii: xSmall is 8 dp, larger than small at 4 dp.
     */
    val roundedXSmall = RoundedCornerShape(8.dp)

    /**
     * xLarge is 12 dp, smaller than both medium at 16 dp and large at 28 dp.
     */
    val roundedXLarge = RoundedCornerShape(12.dp)

    private val topRoundedSmall = RoundedCornerShape(topStart = 4.dp, topEnd = 4.dp, bottomEnd = 0.dp, bottomStart = 0.dp)

    private val topRounded = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp, bottomEnd = 0.dp, bottomStart = 0.dp)

    private val topRoundedLarge = RoundedCornerShape(topStart = 28.dp, topEnd = 28.dp, bottomEnd = 0.dp, bottomStart = 0.dp)

    /**
     * Rounds only the two right-hand corners, at 16 dp.
     */
    private val rightRounded = RoundedCornerShape(topStart = 0.dp, topEnd = 16.dp, bottomEnd = 16.dp, bottomStart = 0.dp)

    private val circle = CircleShape

}
