/*
 * Names the toolbar elements as single-bit flag values that can be combined into one Int; DEFAULT
 * joins LOGO_APP and CAST using with.
 */
package ott.android.component.shared.toolbar.models

import app.util2.addFlag

enum class ToolbarConfig(val value: Int) {
    NONE(1 shl 1),
    BACK_BUTTON(1 shl 2),
    LOGO_APP(1 shl 3),
    LOGO_MY_TOUTV(1 shl 4),
    SEARCH(1 shl 5),
    PROMO(1 shl 6),
    CAST(1 shl 7),
    EDIT_BUTTON(1 shl 8),
    EDIT_MODE(1 shl 9),
    X_BUTTON(1 shl 10),
    DEFAULT(LOGO_APP with CAST)
    ;

    infix fun with(config: ToolbarConfig) = value.addFlag(config.value)
}
