package console

/**
 * What one action row of the player debug console last reported (player error, ad info, token
 * invalidation, simulated error, ad event). VideoPlayerConsoleViewModel holds one per row; nothing
 * reads a member of it yet, so it has none.
 */
class ConsoleEvent
