package playback.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import easteregg.binding.PlayerLayoutBinding

class ScreenFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates without attaching to container. The fragment framework attaches the returned
        // root.
        return PlayerLayoutBinding.inflate(layoutInflater, container, false).root
    }
}
