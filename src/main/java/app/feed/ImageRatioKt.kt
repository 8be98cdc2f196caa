/*
 * Height is width over floatValue, truncated: SQUARE keeps 300.
 */
package app.feed

fun ImageRatio.heightForWidth(width: Int) : Int = (width / this.floatValue).toInt()
