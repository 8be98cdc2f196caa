/*
 * A single object used as an extra sign-in wall message.
 */
package app.renvitec

object SignInBanner
