/*
 * Provides a composable lambda that draws the filter icon in white. Its size and padding come from
 * theme dimension resources, and its content description is a string resource.
 */
package calendar

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.graphics.Color
import theme.ThemeDimens
import theme.ThemeStrings
import resources.ids.Drawables as VideoDrawables

object EventFiltersComposables {
    /**
     * size is applied before padding, so the padding sits inside the fixed size and shrinks the
     * drawn icon instead of enlarging the whole element.
     */
    val eventFiltersComposable: @Composable () -> Unit = {
        Icon(
            painter = painterResource(VideoDrawables.filterIcon),
            contentDescription = stringResource(ThemeStrings.filterIconDescription),
            modifier = Modifier
                .size(dimensionResource(ThemeDimens.filterIconSize))
                .padding(dimensionResource(ThemeDimens.filterIconPadding)),
            tint = Color.White,
        )
    }
}
