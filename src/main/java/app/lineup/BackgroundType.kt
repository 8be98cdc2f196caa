package app.lineup

/** A lineup's background: one colour, or a linear or radial gradient of colours. */
sealed class BackgroundType {
    data class Solid(val color: Int) : BackgroundType()

    data class Linear(val colors: List<Int>) : BackgroundType()

    data class Radial(
        val colors: List<Int>,
        val gradientRadius: Float,
        val gradientCenterX: Float,
        val gradientCenterY: Float,
    ) : BackgroundType()
}
