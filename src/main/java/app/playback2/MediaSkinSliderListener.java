package app.playback2;

import com.google.android.material.slider.Slider;

import tv.tou.android.video.ui.viewmodel.MediaSkinViewModel;

/**
 * Forwards every slider change to the view model's volume slider listener, passing the slider, value and
 * fromUser flag unchanged.
 */
public final class MediaSkinSliderListener implements Slider.OnChangeListener {
    public final MediaSkinViewModel mediaSkinViewModel;

    public MediaSkinSliderListener(MediaSkinViewModel mediaSkinViewModel) {
        this.mediaSkinViewModel = mediaSkinViewModel;
    }

    @Override
    public final void onValueChange(Slider slider, float f, boolean fromUser) {
        this.mediaSkinViewModel.getVolumeSliderChangeListener().onValueChange(slider, f, fromUser);
    }
}
