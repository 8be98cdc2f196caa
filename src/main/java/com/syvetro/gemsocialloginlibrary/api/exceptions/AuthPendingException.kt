/*
 * Exception type with no message, cause or fields of its own.
 */
package com.syvetro.gemsocialloginlibrary.api.exceptions

class AuthPendingException : Exception()
