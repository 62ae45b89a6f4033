/*
 * Holds one compile-time constant log tag for tracker messages.
 */
package app.receiver

object TrackerLog {
    const val TAG = "ReceiverTracker"
}
