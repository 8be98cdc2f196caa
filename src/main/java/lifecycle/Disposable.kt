/*
 * Releasable resource; addTo adds it to a list at most once, by equality.
 */
package lifecycle

interface Disposable {

    fun dispose()

    fun addTo(disposeOn: MutableList<Disposable>) {
        if (!disposeOn.contains(this)) {
            disposeOn.add(this)
        }
    }
}
