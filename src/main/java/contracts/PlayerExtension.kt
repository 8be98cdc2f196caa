package contracts

/**
 * An optional part of the player that the configuration turns on
 * (PlayerConfiguration.options.extensionEnabled); the controller hands it out through getExtension().
 */
interface PlayerExtension
