/*
 * Holds one private back-press flag that starts out false by default.
 */
package navstate

class BackPressState(private var isBackPressed: Boolean = false)
