/*
 * Optional primary and secondary ActionItem, both null by default.
 */
package app.feed

data class CallToAction(val primary: ActionItem? = null,
                        val secondary: ActionItem? = null)
