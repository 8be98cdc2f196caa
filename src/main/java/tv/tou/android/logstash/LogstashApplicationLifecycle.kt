package tv.tou.android.logstash

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import p20.LogstashWorkScheduler

class LogstashApplicationLifecycle(private val logstashWorkScheduler: LogstashWorkScheduler) : DefaultLifecycleObserver {
    override fun d(owner: LifecycleOwner) {
        super.d(owner)
        logstashWorkScheduler.enqueue()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        // Enqueued on every onStop as well as in d, so enqueue can run repeatedly.
        logstashWorkScheduler.enqueue()
    }
}
