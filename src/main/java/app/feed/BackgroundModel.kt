/*
 * Background data: a color, a gradient model and a hasGradient flag.
 */
package app.feed

data class BackgroundModel(val hasGradient: Boolean, val color: Int, val gradient: GradientModel)
