package app.videooptions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerViewAccessibilityDelegate
import app.player.menu.EnabledStateHolder
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Lists the player menu's rows in [list], one under the other as VideoOptionsAdapter draws them, each time [items] publishes
 * them while [owner] is started.
 */
fun showOptions(list: RecyclerView, items: StateFlow<List<EnabledStateHolder>>, owner: LifecycleOwner) {
    list.layoutManager = LinearLayoutManager(list.context)
    owner.lifecycleScope.launch {
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            items.collect { list.adapter = VideoOptionsAdapter(it, RecyclerViewAccessibilityDelegate(list)) }
        }
    }
}
