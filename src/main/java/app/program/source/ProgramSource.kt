/*
 * Contract that loads a program by URL and supplies a card layout.
 */
package app.program.source

import result.Result
import app.ui.cards.CardLayout

interface ProgramSource {
    suspend fun loadProgram(programUrl: String): Result<Unit>
    suspend fun getProgramLayout(): Result<CardLayout>
}
