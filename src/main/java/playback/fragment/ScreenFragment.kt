/*
 * Shows the video player layout: the fragment's view is the root of an inflated
 * VideoPlayerLayoutBinding, and it is not attached to the container during inflation.
 */
package playback.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.VideoPlayerLayoutBinding
import ott.android.feature.easteregg.systemdesign.SystemDesignFragmentBase

class ScreenFragment : SystemDesignFragmentBase() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return VideoPlayerLayoutBinding.inflate(layoutInflater, container, false).root
    }
}
