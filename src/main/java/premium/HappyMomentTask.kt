package premium

import android.app.Activity
import com.zipoapps.premiumhelper.d_2
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that hands the happy moment (detection just toggled) to the premium helper.
 */
class HappyMomentTask(
    private val premiumHelper: d_2,
    private val activity: Activity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        premiumHelper.onHappyMoment(activity)
    }
}
