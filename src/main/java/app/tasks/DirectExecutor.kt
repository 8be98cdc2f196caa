package app.tasks

import java.util.concurrent.Executor

/** Runs a Task's completion listener on the thread that completes the task (TaskCoroutinesKt). */
internal object DirectExecutor {
    val executor: Executor = Executor { it.run() }
}
