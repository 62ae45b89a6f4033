package app.receiver

import android.content.Context
import app.executor.TaskExecutor

/**
 * A tracker of some state of type T, which starts and stops listening for its changes.
 */
abstract class BaseTracker<T>(context: Context, @JvmField protected val taskExecutor: TaskExecutor) {
    @JvmField
    protected val appContext: Context = context.applicationContext

    abstract fun startListening()

    abstract fun stopListening()
}
