package tv.tou.android.video;

/**
 * The activity component that BaseVideoActivity gets is cast to this type to inject VideoActivityTv
 * (its fields and mediaPlayerAdapter) and, from the fragment's onAttach, VideoPlaybackControlsFragment.
 */
public interface VideoActivityTvInjector {
  void injectActivity(VideoActivityTv videoActivityTv);

  void injectFragment(VideoPlaybackControlsFragment videoPlaybackControlsFragment);
}
