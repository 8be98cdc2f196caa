/*
 * Reports whether automatic chaining autoplay is on, passing the repository's answer through
 * unchanged.
 */
package autoplay.chaining

import autoplay.repository.AutomaticChainingAutoplayRepository

class AutoplayStatusReader(private val automaticChainingAutoplayRepository: AutomaticChainingAutoplayRepository) {

    fun isEnabled(): Boolean {
        return automaticChainingAutoplayRepository.isEnabled()
    }
}
