/*
 * Brand value and language shared by the environments EnvironmentRegistry builds.
 */
package app.environment

import player.core.Language2
import auth2.Section

object AppDefaults {
    val gemValue = Section.Gem.value
    val defaultLanguage = Language2.ENGLISH
}
