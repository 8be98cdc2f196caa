package tv.tou.android.logstash

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import logstash.LogstashWorkScheduler

class LogstashApplicationLifecycle(private val logstashWorkScheduler: LogstashWorkScheduler) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        logstashWorkScheduler.enqueue()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        // Enqueued on every onStop as well as in onStart, so enqueue can run repeatedly.
        logstashWorkScheduler.enqueue()
    }
}
