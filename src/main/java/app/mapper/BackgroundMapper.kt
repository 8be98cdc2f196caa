/*
 * Turns a BackgroundDto into a BackgroundModel that holds either a solid color or a gradient built
 * from the start and end colors. Each color goes through ColorMapper, and a missing color becomes
 * 0. The gradient kind is picked from gradientType.
 */
package app.mapper

import app.feed.BackgroundModel
import app.feed.GradientModel
import app.logging2.Logger
import mapping.DtoMapper
import com.syvetro.fx.core.models.LogLevel
import tv.tou.android.datasources.remote.ott.models.BackgroundDto

class BackgroundMapper(
    private val loggerService: Logger,
    private val colorMapper: ColorMapper
) : DtoMapper<BackgroundDto, BackgroundModel> {

    companion object {
        private val TAG = BackgroundMapper::class.java.simpleName
    }

    /**
     * A null hex string skips parsing and yields 0.
     */
    private fun mapColor(color: String?) = color?.let { colorMapper.parseColor(it) } ?: 0

    private fun mapColors(vararg colorHex: String?) = colorHex.map { mapColor(it) }

    private fun mapGradient(model: BackgroundDto) = mapColors(
        model.colorStart,
        model.colorEnd
    ).let {
        // Lowercasing lets "Linear" or "RADIAL" match. A null type becomes an empty string and
        // falls to the else branch.
        val gradientType = model.gradientType.orEmpty().lowercase()
        when (gradientType) {
            "linear" -> GradientModel.LinearGradientModel(it, 0.5f, 0.0f)
            "radial" -> GradientModel.RadialGradientModel(it, 0.5f, 0.0f, 0.4f)
            else -> {
                loggerService.log(LogLevel.ERROR, TAG, "${model.gradientType} is not handle.")
                GradientModel.EmptyGradientModel
            }
        }
    }

    override fun map(model: BackgroundDto): BackgroundModel {
        // Any non-null gradientType, even an unknown one, marks the background as a gradient and
        // sets color to 0. mapGradient runs in both cases.
        val isGradient = model.gradientType != null
        return BackgroundModel(
            hasGradient = isGradient,
            color = if (isGradient.not()) mapColor(model.solidColor) else 0,
            gradient = mapGradient(model)
        )
    }
}
