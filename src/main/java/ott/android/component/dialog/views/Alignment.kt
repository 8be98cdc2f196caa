package ott.android.component.dialog.views

/**
 * How MessageBlockLayout lays out its content: the `alignment` attribute's integer value.
 * An unknown value reads as CENTER.
 */
enum class Alignment(val value: Int) {
    CENTER(0),
    LEFT(1);

    companion object {
        fun fromValue(value: Int): Alignment = values().firstOrNull { it.value == value } ?: CENTER
    }
}
