/*
 * Wraps a lambda as a Disposable; each dispose call runs it again.
 */
package lifecycle

class CallbackDisposable(private val onDispose: () -> Unit) : Disposable{
    override fun dispose() {
        onDispose.invoke()
    }
}
