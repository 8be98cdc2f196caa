package images

/** Told by a card how its image load goes: whether the image fades in, and when it has loaded. */
interface ImageRequestListener {
    fun shouldFadeIn(): Boolean

    fun onImageLoaded()
}
