package listeners

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import premium.PremiumHost

// kind 0 dismisses the bottom sheet; any other kind sets the first flag of the host's state
class DispatchClickListener(
    private val target: Any,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            // The target must be a BottomSheetDialog for kind 0 and a PremiumHost otherwise, or
            // the cast throws.
            0 -> (target as BottomSheetDialog).dismiss()
            else -> {
                val host = target as PremiumHost
                val ch = host.eventChannel
                ch.send(ch.sessionId.copy(true))
            }
        }
    }

}
