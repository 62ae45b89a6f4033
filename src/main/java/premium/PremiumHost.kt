package premium

/**
 * A screen whose premium state DispatchClickListener (kind 1) can flag: it sends the current state
 * again with its first flag set.
 */
interface PremiumHost {
    val eventChannel: EventChannel

    interface EventChannel {
        val sessionId: SessionState

        fun send(state: SessionState)
    }

    data class SessionState(val flagged: Boolean)
}
