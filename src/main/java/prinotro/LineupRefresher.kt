/*
 * Declares a suspending refresh whose Result carries success or failure only.
 */
package prinotro

import result.Result

interface LineupRefresher {

    suspend fun refresh(): Result<Unit>
}
