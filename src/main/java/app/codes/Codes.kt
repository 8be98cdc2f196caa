/*
 * identity returns its argument unchanged, so ONE, TWO and THREE are 1, 2 and 3. XONE and XXONE
 * equal 1, and XTWO equals 2.
 */
package app.codes

class Codes {
    companion object {
        val ONE: Int = identity(1)
        val TWO: Int = identity(2)
        val THREE: Int = identity(3)
        val XONE: Int = ONE
        val XTWO: Int = TWO
        val XXONE: Int = XONE

        fun identity(value: Int): Int = value

        fun getFirst(): Int = ONE

        fun getSecond(): Int = TWO
    }
}
