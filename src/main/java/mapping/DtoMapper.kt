package mapping

/**
 * Maps a model received from a remote source to the model the app uses; null when it can't be
 * mapped.
 */
interface DtoMapper<D, M> {
    fun map(model: D): M?
}
