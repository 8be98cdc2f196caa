/*
 * Each source owns one slot in items, chosen by its position, and every emission rechecks the
 * slots and publishes a new snapshot list only when all of them are filled.
 */
package com.brivevex.cbcapplication.olympics.mobile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import state.AssetState

/**
 * Emits the latest value of every source, in source order, once each of them has emitted.
 */
class CombinedStates(
    first: LiveData<AssetState>,
    vararg others: LiveData<AssetState>
) : MediatorLiveData<List<AssetState>>() {

    private val items: MutableList<AssetState?> = MutableList(others.size + 1) { null }

    init {
        // Putting first at index 0 lines sources up with the slots in items and with the output
        // order.
        val sources = mutableListOf(*others).apply { add(0, first) }
        for ((i, source) in sources.withIndex()) {
            addSource(source) {
                items[i] = it
                publishIfComplete()
            }
        }
    }

    private fun publishIfComplete() {
        val list = items.filterNotNull()
        // A size mismatch after filterNotNull means some slot is still empty, so nothing is
        // published.
        if (list.size == items.size) {
            value = list
        }
    }
}
