package app.solsaro.remote

import solsaro.SolsaRo
import result.Result
import java.time.LocalDate

interface SolsaRoRemote {
    /**
     * Failures come back as Result errors; the implementation adds the device timezone.
     */
    suspend fun getSolsaRo(
        key: String,
        date: LocalDate,
        filters: List<String>,
    ): Result<SolsaRo>
}
