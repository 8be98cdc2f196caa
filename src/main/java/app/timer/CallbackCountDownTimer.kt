/*
 * Adapts Android's CountDownTimer to optional lambdas for ticks and completion, and a Builder
 * gathers durations and callbacks before building one.
 */
package app.timer

import android.os.CountDownTimer

class CallbackCountDownTimer(
    totalCountDownTimeInMs: Long,
    countDownIntervalInMs: Long,
    private val onTick: ((Long) -> Unit)? = null,
    private val onFinish: (() -> Unit)? = null
) : CountDownTimer(totalCountDownTimeInMs, countDownIntervalInMs) {

    override fun onFinish() {
        // With no finish lambda set, completion does nothing.
        onFinish?.invoke()
    }

    override fun onTick(millisUntilFinished: Long) {
        // millisUntilFinished is the remaining time CountDownTimer computes for this tick.
        onTick?.invoke(millisUntilFinished)
    }

    class Builder {
        /**
         * Both durations start at 0, so build() without the setters yields a timer of zero total
         * time and zero interval.
         */
        private var totalCountDownTimeInMs: Long = 0
        private var countDownIntervalInMs: Long = 0
        private var tickListener: ((Long) -> Unit)? = null
        private var finishListener: (() -> Unit)? = null

        /**
         * Reads the fields at call time, so setters may run in any order and the last value set
         * wins.
         */
        fun build() = CallbackCountDownTimer(
            totalCountDownTimeInMs,
            countDownIntervalInMs,
            tickListener,
            finishListener
        )

        fun setCountDownInterval(countDownIntervalInMs: Long): Builder {
            this.countDownIntervalInMs = countDownIntervalInMs
            return this
        }

        fun setOnTick(onTick: (Long) -> Unit): Builder {
            this.tickListener = onTick
            return this
        }

        fun setOnFinish(onFinish: () -> Unit): Builder {
            this.finishListener = onFinish
            return this
        }

        fun setTotalCountDownTime(totalCountDownTimeInMs: Long): Builder {
            this.totalCountDownTimeInMs = totalCountDownTimeInMs
            return this
        }
    }

}
