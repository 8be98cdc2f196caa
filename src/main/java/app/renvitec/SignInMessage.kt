/*
 * The header, body and footer messages a sign-in wall can show.
 */
package app.renvitec

sealed interface SignInMessage {
    object SignInHeaderMessage : SignInMessage
    object SignInBodyMessage : SignInMessage
    object SignInFooterMessage : SignInMessage
}
