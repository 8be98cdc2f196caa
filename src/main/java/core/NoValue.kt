package core

/**
 * The result of a callback that gives nothing back.
 */
object NoValue
