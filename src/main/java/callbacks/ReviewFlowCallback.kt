package callbacks

import android.app.Activity
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager

/**
 * Runs once the review request succeeds: launches the review flow with the ReviewInfo it got.
 */
class ReviewFlowCallback(private val manager: ReviewManager, private val activity: Activity) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        manager.launchReviewFlow(activity, result as ReviewInfo)
    }
}
