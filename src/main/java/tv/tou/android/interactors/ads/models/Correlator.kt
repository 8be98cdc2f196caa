package tv.tou.android.interactors.ads.models

import kotlin.random.Random

/** One value shared by the ad requests of one page view, so the ad server can tell them apart from other views. */
class Correlator(private val value: Long = Random.nextLong(1, Long.MAX_VALUE)) {
    override fun toString(): String = value.toString()
}
