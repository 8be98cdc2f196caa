/*
 * Sign-in wall content as ordered lists, each empty by default.
 */
package app.renvitec

data class SignInWallUiState(
    val messages: List<SignInMessage> = emptyList(),
    val ctas: List<SignInCta> = emptyList(),
    val extraMessages: List<Any> = emptyList()
)
