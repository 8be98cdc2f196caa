package functions

/**
 * A callback that takes nothing and gives a [T].
 */
fun interface ZeroArgFunction<T> {
    operator fun invoke(): T
}
