/*
 * Creates a NavOptionsBuilder, applies the caller's block to it and returns the built NavOptions.
 */
package app.navigation2

import androidx.navigation.NavOptions

inline fun navOptions(optionsBuilder: NavOptionsBuilder.() -> Unit): NavOptions {
    val builder = NavOptionsBuilder().apply(optionsBuilder)
    return builder.build()
}
