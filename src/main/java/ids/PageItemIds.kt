package ids

import page.PageItem
import programs.formatProgramKey

/** The parts of a page item's id, which is the program's path ("<show>" or "<show>/<episode>"). */
object PageItemIds {

    fun showIdOf(item: PageItem): String = formatProgramKey(item.getId())
}
