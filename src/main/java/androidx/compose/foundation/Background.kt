/*
 * Wraps a color and shape in a BackgroundElement at full opacity and adds it to the modifier
 * chain. The debug inspector info exposes the color and shape to tooling.
 */
package androidx.compose.foundation

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.debugInspectorInfo

// Draws the given shape filled with a solid color behind the content.
fun Modifier.background(
  color: Color,
  shape: Shape = RectangleShape,
): Modifier =
  this.then(
    BackgroundElement(
      color = color,
      alpha = 1.0f,
      shape = shape,
      inspectorInfo =
        debugInspectorInfo {
          name = "background"
          // The color also serves as the inspector's summary value.
          value = color
          properties["color"] = color
          properties["shape"] = shape
        },
    ),
  )
