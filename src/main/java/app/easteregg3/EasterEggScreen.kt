package app.easteregg3

import ott.android.feature.easteregg.EasterEggLayouts

/**
 * All behaviour comes from EasterEggBase; this class only supplies the layout.
 */
class EasterEggScreen : EasterEggBase(EasterEggLayouts.easterEgg)
