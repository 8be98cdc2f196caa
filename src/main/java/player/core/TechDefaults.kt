/*
 * Shared StreamTech instances that have no manifest versions and serve as defaults.
 */
package player.core

internal object TechDefaults {
    val dashTech = StreamTech.DashTech()
    val hlsTech = StreamTech.HlsTech()

    private val progressiveTech = StreamTech.ProgressiveTech()
}
