/*
 * Shows a single carousel card on its own page: newInstance packs the CardItem into the arguments
 * bundle, onCreateView inflates the binding and gives it the view model, lifecycle owner and
 * favorite listener, and onViewCreated unpacks the item and adds the device's app brand.
 */
package home.carousel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.databinding.CarouselItemBaseBinding
import app.device.currentDeviceConfig
import app.favorites.service.FavoriteStatusObserver
import app.feed.CardItem
import base.BaseViewModelFragment
import tv.tou.android.home.viewmodels.CarouselPageViewModel

class CarouselPageFragment : BaseViewModelFragment<CarouselPageViewModel>() {
    private var _binding: CarouselItemBaseBinding? = null
    /**
     * Non-null accessor that throws if read before onCreateView or after onDestroyView, so use it
     * only while the view exists.
     */
    private val binding get() = _binding!!

    private var listener: FavoriteStatusObserver? = null

    override val viewModel: CarouselPageViewModel by viewModels()

    /**
     * Call this before onCreateView, because the listener is copied into the binding only there;
     * later calls do not reach the current view.
     */
    fun setListener(listener: FavoriteStatusObserver?) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View? {
        _binding = CarouselItemBaseBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        binding.listener = listener

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The listener is dropped with the view, so a recreated view gets no listener unless
        // setListener is called again first.
        listener = null

        binding.unbind()
        _binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        val carouselPageItem = arguments?.getParcelable<CardItem>(CAROUSEL_PARCELABLE_ITEM_KEY)
        binding.item = carouselPageItem
        binding.appBrand = currentDeviceConfig(requireActivity()).appBrand
    }

    companion object {
        const val CAROUSEL_PARCELABLE_ITEM_KEY = "CAROUSEL_PARCELABLE_ITEM_KEY"

        fun newInstance(item: CardItem) =
            CarouselPageFragment().apply {
                arguments =
                    Bundle().apply {
                        putParcelable(CAROUSEL_PARCELABLE_ITEM_KEY, item)
                    }
            }
    }
}
