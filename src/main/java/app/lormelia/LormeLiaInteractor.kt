package app.lormelia

import app.lormelia.repository.LormeLiaRepository

/**
 * Passes reads and writes straight to the repository and holds no state of its own.
 */
class LormeLiaInteractor(
    private val lormeLiaRepository: LormeLiaRepository
) {

    fun isLormeLiaEnabled(): Boolean {
        return lormeLiaRepository.isEnabled()
    }

    fun setLormeLiaEnabled(isEnabled: Boolean) {
        lormeLiaRepository.setEnabled(isEnabled)
    }

}
