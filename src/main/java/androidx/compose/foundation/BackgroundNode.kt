/*
 * Paints a fill behind a node's content from a color, an optional brush with its alpha, and a
 * shape. Rectangles are filled straight over the bounds. Other shapes go through an outline that
 * is rebuilt only when size, layout direction or shape differ from the last draw. The setters
 * replace the inputs in place, and the next draw uses them.
 */
package androidx.compose.foundation

import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.unit.LayoutDirection

internal class BackgroundNode(
  private var color: Color,
  private var brush: Brush?,
  private var alpha: Float,
  private var shape: Shape,
) : Modifier.Node(),
  DrawModifierNode {
  // naive cache outline calculation if size is the same
  private var lastSize: Size? = null
  private var lastLayoutDirection: LayoutDirection? = null
  /**
   * Outline from the last non-rectangle draw, reused only while size, layout direction and shape
   * all match the stored values.
   */
  private var cachedBrushCache: Outline? = null
  private var lastShape: Shape? = null

  override fun ContentDrawScope.draw() {
    if (shape === RectangleShape) {
      drawSimple(this)
    } else {
      drawCached(this)
    }

    // Content is drawn after the fill, so the background stays beneath it.
    drawContent()
  }

  private fun drawCached(scope: ContentDrawScope) {
    // create cache that we can share for this draw
    val brushCache: Outline =
      if (lastSize != scope.size ||
        lastLayoutDirection != scope.layoutDirection ||
        lastShape != shape
      ) {
        shape.createOutline(scope.size, scope.layoutDirection, scope)
      } else {
        // Not null here, because the stored size starts null and is only set together with this
        // outline at the end of drawCached.
        cachedBrushCache!!
      }

    // draw color and brush
    if (color != Color.Unspecified) scope.drawOutline(brushCache, color = color)
    brush?.let { scope.drawOutline(brushCache, brush = it, alpha = alpha) }

    this@BackgroundNode.cachedBrushCache = brushCache
    this@BackgroundNode.lastSize = scope.size
    this@BackgroundNode.lastLayoutDirection = scope.layoutDirection
    this@BackgroundNode.lastShape = shape
  }

  private fun drawSimple(scope: ContentDrawScope) {
    // Rectangle shape needs no outline, so color and brush fill the bounds directly.
    if (color != Color.Unspecified) scope.drawRect(color = color)
    brush?.let { scope.drawRect(brush = it, alpha = alpha) }
  }

  fun setBrush(brush: Brush?) {
    this.brush = brush
  }

  fun setColor(color: Color) {
    this.color = color
  }

  fun setShape(shape: Shape) {
    this.shape = shape
  }

  fun setAlpha(alpha: Float) {
    this.alpha = alpha
  }
}
