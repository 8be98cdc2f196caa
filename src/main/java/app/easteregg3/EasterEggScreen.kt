/*
 * A fragment screen built on the system design base with the easter egg layout.
 */
package app.easteregg3

import ott.android.feature.easteregg.EasterEggLayouts
import ott.android.feature.easteregg.systemdesign.SystemDesignFragmentBase

class EasterEggScreen : SystemDesignFragmentBase(EasterEggLayouts.easterEgg)
