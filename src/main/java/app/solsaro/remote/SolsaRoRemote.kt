/*
 * Contract for loading an event guide by key, date and filters, as a Result.
 */
package app.solsaro.remote

import solsaro.EventGuide
import result.Result
import java.time.LocalDate

interface SolsaRoRemote {
    suspend fun getEventGuide(
        key: String,
        date: LocalDate,
        filters: List<String>,
    ): Result<EventGuide>
}
