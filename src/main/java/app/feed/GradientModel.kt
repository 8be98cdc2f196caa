/*
 * Describes a gradient fill as a sealed set of cases: an empty placeholder with no colors and -1
 * centre, a radial form that adds a radius, and a linear form. Each case passes its own private
 * type code (-1, 1 or 0) to the base.
 */
package app.feed

sealed class GradientModel private constructor(
    private val type: Int,
    open val colors: List<Int>,
    open val gradientCenterX: Float,
    open val gradientCenterY: Float,
) {
    object EmptyGradientModel :
        GradientModel(
            type = -1,
            colors = listOf(),
            gradientCenterX = -1f,
            gradientCenterY = -1f
        )

    data class RadialGradientModel(
        override val colors: List<Int>,
        override val gradientCenterX: Float,
        override val gradientCenterY: Float,
        val gradientRadius: Float
    ) : GradientModel(type = 1, colors, gradientCenterX, gradientCenterY)


    data class LinearGradientModel(
        override val colors: List<Int>,
        override val gradientCenterX: Float,
        override val gradientCenterY: Float
    ) : GradientModel(type = 0, colors, gradientCenterX, gradientCenterY)
}
