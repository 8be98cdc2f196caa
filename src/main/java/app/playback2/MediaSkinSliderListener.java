package app.playback2;

import com.google.android.material.slider.e_2;

import tv.tou.android.video.ui.viewmodel.MediaSkinViewModel;

/**
 * Forwards every slider change to the view model's static dispatch, passing the slider, value and
 * fromUser flag unchanged.
 */
public final class MediaSkinSliderListener implements e_2.a_2 {
    public final MediaSkinViewModel mediaSkinViewModel;

    public MediaSkinSliderListener(MediaSkinViewModel mediaSkinViewModel) {
        this.mediaSkinViewModel = mediaSkinViewModel;
    }

    @Override
    public final void a(e_2 slider, float f, boolean fromUser) {
        // Static dispatch with the held view model as its first argument.
        MediaSkinViewModel.dispatchVolumeSliderChange(this.mediaSkinViewModel, slider, f, fromUser);
    }
}
