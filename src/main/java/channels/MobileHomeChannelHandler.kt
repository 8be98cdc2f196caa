package channels

/**
 * The home channel where the Amazon launcher's channel provider is present (Fire TV): the same
 * preview channel and programs as on Android TV.
 */
class MobileHomeChannelHandler : TvHomeChannelHandler()
