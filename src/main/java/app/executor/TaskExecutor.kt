package app.executor

/**
 * Runs tasks off the caller's thread for a tracker.
 */
fun interface TaskExecutor {
    fun execute(task: Runnable)
}
