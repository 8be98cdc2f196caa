/*
 * Defines a single callback that handles a chosen filter item action.
 */
package app.events3

import categoryui.FilterItem

interface ActionHandler {
    fun handle(action: FilterItem)
}
