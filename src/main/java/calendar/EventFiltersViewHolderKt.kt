/*
 * Builds a calendar event filter bar: a rounded, clickable row that shows either an "all events"
 * label or a single line of chips for the selected filters, followed by a tinted filter icon.
 * SelectedChipsContainer chooses between AllEventsLabel and SelectedChips depending on whether the
 * filter list is empty, and SelectedChips lays out ChipItem entries in a one-line
 * ContextualFlowRow with a "+N" count for those that do not fit. Clicks on the row background and
 * on the icon both go through onSingleClick, which drops repeat clicks within one second, while a
 * chip click hands that chip's state to the caller.
 */
package calendar

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ContextualFlowRow
import androidx.compose.foundation.layout.ContextualFlowRowOverflow
import androidx.compose.foundation.layout.ContextualFlowRowOverflowScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ripple
import androidx.compose.material3.Icon
import androidx.compose.material3.InputChip
import androidx.compose.material3.InputChipDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.databinding3.Dimens
import resources.ids.Drawables
import app.databinding3.StringResources
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.font.FontStyle
import theme.ColorIds
import dimens.DimenRes
import theme.FontIds as Fonts
import androidx.compose.foundation.focusGroup

/**
 * Shared by the "all events" label, every chip label and the "+N" overflow count, so all three
 * render at the same size, weight and font.
 */
private val labelTextStyle = TextStyle(
    fontSize = 14.sp,
    fontWeight = FontWeight.Medium,
    fontStyle = FontStyle.Normal,
    letterSpacing = 0.sp,
    fontFamily = FontFamily(listOf(Font(
        Fonts.labelFont
    ))),
)

@Composable
private fun AllEventsLabel() {
    // Rendered only when no filters are selected, in place of the chip row.
    Text(
        text = stringResource(
            StringResources.allEvents
        ),
        modifier = Modifier
            .wrapContentWidth()
            .padding(
                start = dimensionResource(
                    Dimens.labelStartPadding
                )
            ),
        color = colorResource(
            ColorIds.textPrimary
        ),
        style = labelTextStyle,
    )
}

/**
 * The height parameter is used only as the maximum chip width, not as a vertical size; it defaults
 * to 250.dp when the caller passes nothing.
 */
@Composable
fun ChipItem(
    text: String,
    onClick: () -> Unit = { },
    height: Dp = 250.dp,
) {
    // The chip is always drawn unselected, and the close icon has no click handler of its own, so
    // a tap anywhere on the chip runs onClick. The label is capped at the chip's maximum width
    // minus the text inset, so with a 255.dp cap and a 40.dp inset the text stops at 215.dp and is
    // cut off with an ellipsis on a single line.
    InputChip(
        selected = false,
        onClick = onClick,
        label = {
            Text(
                text = text,
                modifier = Modifier
                    .widthIn(
                        min = 0.dp,
                        max = height - dimensionResource(
                            DimenRes.chipTextInset
                        )
                    ),
                color = Color.White,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = labelTextStyle,
            )
        },
        modifier = Modifier
            .widthIn(
                min = 0.dp,
                max = height,
            ),
        trailingIcon = {
            Icon(
                imageVector = Icons.Filled.Close,
                contentDescription = null,
            )
        },
        shape = RoundedCornerShape(
            dimensionResource(
                Dimens.chipCornerRadius
            )
        ),
        border = InputChipDefaults.inputChipBorder(
            enabled = true,
            selected = false,
            borderColor = colorResource(
                ColorIds.chipBorder
            ),
            borderWidth = 1.dp,
        ),
    )
}

@OptIn(ExperimentalLayoutApi::class)
@SuppressLint("UnusedBoxWithConstraintsScope")
@Composable
private fun SelectedChips(
    chips: List<EventFilterUiState>,
    onChipClick: (EventFilterUiState) -> Unit
) {
    // Captured here so the overflow indicator can work out how many chips the flow row did not
    // place.
    val itemCount = chips.size
    // Shows how many chips did not fit into the single visible line
    val moreIndicator: @Composable (ContextualFlowRowOverflowScope) -> Unit = { scope ->
        val remaining = itemCount - scope.shownItemCount
        if (remaining > 0) {
            // With 7 chips of which the row fits 4, scope.shownItemCount is 4 and this shows "+3"
            // at 60% opacity; when every chip fits, remaining is 0 and nothing is drawn.
            Text(
                text = "+$remaining",
                modifier = Modifier
                    .fillMaxHeight()
                    .wrapContentHeight(
                        align = Alignment.CenterVertically,
                    ),
                color = colorResource(
                    ColorIds.textPrimary
                ).copy(alpha = 0.6f),
                style = labelTextStyle
            )
        }
    }

    BoxWithConstraints {
        // Limits each chip to 85% of the available width, so no single chip can fill the whole
        // row. For example, a maxWidth of 300.dp gives 255.dp, which ChipItem receives as its
        // height argument.
        val itemMaxWidth = maxWidth * 0.85f
        // With maxLines set to 1, chips that do not fit are left out rather than wrapped onto a
        // new row. The same indicator is passed as both the expand and the collapse indicator, so
        // the "+N" text appears in either state, and focusGroup keeps the chips together during
        // focus traversal.
        ContextualFlowRow(
            itemCount = itemCount,
            modifier = Modifier.focusGroup()
                .fillMaxWidth()
                .fillMaxHeight()
                .padding(
                    start = dimensionResource(
                        DimenRes.chipSpacing
                    ),
                ),
            horizontalArrangement = Arrangement.spacedBy(
                dimensionResource(
                    DimenRes.chipSpacing
                )
            ),
            maxLines = 1,
            overflow = ContextualFlowRowOverflow.expandOrCollapseIndicator(
                expandIndicator = moreIndicator,
                collapseIndicator = moreIndicator,
                minRowsToShowCollapse = 2,
            ),
        ) { index ->
            if (index < chips.size) {
                // The index check keeps an index outside the chip list from being read.
                val chip = chips[index]
                ChipItem(
                    text = chip.title,
                    onClick = {
                        onChipClick(chip)
                    },
                    height = itemMaxWidth,
                )
            }
        }
    }
}

/**
 * Owns no state; it only renders the list it is given and reports clicks through the two
 * callbacks.
 */
@Composable
fun SelectedChipsContainer(
    listOfSelectedFilters: List<EventFilterUiState>,
    onOpenEventFilterDialogClicked: () -> Unit,
    onEventFilterChipClicked: (EventFilterUiState) -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(
                dimensionResource(
                    DimenRes.containerHeight
                )
            )
            .background(
                color = colorResource(
                    ColorIds.containerBackground
                ),
                shape = RoundedCornerShape(
                    dimensionResource(
                        DimenRes.containerCornerRadius
                    )
                )
            )
            .clip(
                shape = RoundedCornerShape(
                    dimensionResource(
                        DimenRes.containerCornerRadius
                    )
                ),
            )
            .onSingleClick {
                // Tapping anywhere on the bar outside the icon opens the filter dialog. The clip
                // comes before this clickable, so the ripple stays inside the rounded corners.
                onOpenEventFilterDialogClicked()
            },
        verticalAlignment = Alignment.Top,
    ) {
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .weight(weight = 1f),
        ) {
            // An empty list shows the "all events" label instead of chips.
            if (listOfSelectedFilters.isEmpty()) {
                AllEventsLabel()
            } else {
                // The Column's weight lets the chips take all the width the icon does not need.
                SelectedChips(
                    chips = listOfSelectedFilters,
                    onChipClick = { eventFilterUiState ->
                        onEventFilterChipClicked(eventFilterUiState)
                    },
                )
            }
        }

        // Centred vertically even though the row aligns its children to the top, so the icon stays
        // in the middle of the fixed-height bar.
        Image(
            painter = painterResource(
                Drawables.filterIcon
            ),
            contentDescription = stringResource(
                StringResources.openEventFilters
            ),
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .padding(
                    dimensionResource(
                        DimenRes.iconPadding
                    )
                )
                .size(
                    dimensionResource(
                        DimenRes.iconSize
                    )
                )
                .onSingleClick {
                    // Opens the same dialog as the row. This clickable has its own onSingleClick
                    // instance, so its debounce timer is kept apart from the row's.
                    onOpenEventFilterDialogClicked()
                },
            colorFilter = ColorFilter.tint(
                colorResource(
                    ColorIds.textPrimary
                )
            )
        )
    }
}

/**
 * Using composed gives each modifier call site its own remembered timestamp and interaction
 * source. lastClickTime starts at 0, so the first click always passes the check.
 */
fun Modifier.onSingleClick(onClick: () -> Unit): Modifier =
    composed {
        var lastClickTime by remember { mutableStateOf(0L) }
        val debounceInterval = 1000L
        clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = ripple(
                color = colorResource(
                    ColorIds.ripple
                )
            ),
            onClick = {
                // Ignores clicks that arrive within the debounce interval of the previous one
                val currentTime = System.currentTimeMillis()
                if (currentTime - lastClickTime >= debounceInterval) {
                    // The timestamp is updated only when a click is accepted, so the one-second
                    // window counts from the last accepted click. For example, clicks at 5000 ms,
                    // 5600 ms and 6000 ms fire, are ignored and fire, because 600 is under 1000
                    // and 1000 is not.
                    onClick()
                    lastClickTime = currentTime
                }
            }
        )
    }
