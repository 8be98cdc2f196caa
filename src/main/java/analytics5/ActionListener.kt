package analytics5

import com.syvetro.fx.analytics.models.ActionMeta

/**
 *  Propagate event when an action happens
 */
interface ActionListener {
    /**
     * Called once per user action with its metadata.
     */
    fun onAction(meta: ActionMeta)
}
