package state

import errors.ErrorType

/**
 * Where an asset page of the other version stands: loading, refreshing what it shows, loaded, or
 * failed with the kind of error to show.
 */
sealed class AssetState {
    object Loading : AssetState()

    object Refreshing : AssetState()

    object Loaded : AssetState()

    class Error(val errorType: ErrorType) : AssetState() {
        fun errorType(): ErrorType = errorType
    }
}
