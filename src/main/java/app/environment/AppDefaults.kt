package app.environment

import auth2.Language2
import auth2.Section

/**
 * Every Environment in EnvironmentRegistry takes its brandId and language from here.
 */
object AppDefaults {
    val gemValue = Section.Gem.value
    val defaultLanguage = Language2.ENGLISH
}
