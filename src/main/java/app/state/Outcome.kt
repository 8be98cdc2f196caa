/*
 * Four singleton outcomes that inherit StateVariant's simple-name toString and hashCode.
 */
package app.state

sealed class Outcome : StateVariant() {
    object Pending : Outcome()
    object Active : Outcome()
    object Expired : Outcome()
    object Closed : Outcome()
}
