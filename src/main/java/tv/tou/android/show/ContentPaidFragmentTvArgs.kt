package tv.tou.android.show

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavArgs
import res.R

/** ContentPaidFragmentTv's arguments: the paid item's title, under "title"; [toBundle] names the paid page's route. */
data class ContentPaidFragmentTvArgs(val title: String) : NavArgs {

    fun toBundle(): Bundle = bundleOf("title" to title, "destination" to R.id.content_paid)

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ContentPaidFragmentTvArgs =
            ContentPaidFragmentTvArgs(requireNotNull(bundle.getString("title")) { "Required argument \"title\" is missing" })
    }
}
