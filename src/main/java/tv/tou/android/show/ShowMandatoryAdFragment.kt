/*
 * Fragment that only inflates the mandatory ad layout into binding in onCreateView and returns its
 * root, with no further logic.
 */
package tv.tou.android.show

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment as BaseFragment
import databinding.ShowMandatoryAdBinding

class ShowMandatoryAdFragment : BaseFragment() {

    private lateinit var binding: ShowMandatoryAdBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = ShowMandatoryAdBinding.inflate(layoutInflater, container, false)
        return binding.root
    }
}
