/*
 * Inherits both defaults from DispatcherProvider unchanged, giving Dispatchers.Main and
 * Dispatchers.IO.
 */
package dispatch

internal class DefaultDispatcherProvider : DispatcherProvider
