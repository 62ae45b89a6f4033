package app.report

import java.io.Serializable

/**
 * What the crash screen shows of an uncaught error: its printed trace, its message and its frames.
 */
class CrashReport(throwable: Throwable) : Serializable {
    val stackTrace = throwable.stackTraceToString()
    val exceptionMessage = throwable.message.orEmpty()
    val frames = throwable.stackTrace.map { Frame(it.className, it.methodName, it.fileName, it.lineNumber) }
}

/** One frame of a [CrashReport]. */
class Frame(val className: String, val methodName: String, val fileName: String?, val lineNumber: Int) : Serializable

fun Frame.toStackTraceElement() = StackTraceElement(className, methodName, fileName, lineNumber)
