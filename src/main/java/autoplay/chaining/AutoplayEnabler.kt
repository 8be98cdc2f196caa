/*
 * Turns automatic chaining autoplay on by writing true to the shared repository.
 */
package autoplay.chaining

import autoplay.repository.AutomaticChainingAutoplayRepository

class AutoplayEnabler(private val automaticChainingAutoplayRepository: AutomaticChainingAutoplayRepository) {

    fun enable() {
        automaticChainingAutoplayRepository.setEnabled(true)
    }
}
