/*
 * Turns automatic chaining autoplay off by writing false to the shared repository.
 */
package autoplay.chaining

import autoplay.repository.AutomaticChainingAutoplayRepository

class AutoplayDisabler (private val automaticChainingAutoplayRepository: AutomaticChainingAutoplayRepository) {

    fun disable() {
        automaticChainingAutoplayRepository.setEnabled(false)
    }
}
