/*
 * Toggles clap detection on click. If the activity's bound clap service reports it has started,
 * listening stops and the service is stopped. Otherwise the service is started, as a foreground
 * service from Android O on, and listening begins. Either way, the matching animation plays and
 * the main screen opens.
 */
package listeners

import android.content.Intent
import android.os.Build
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.galvetro.findphone.R
import com.galvetro.findphone.ui.ClapAlertActivity
import com.galvetro.findphone.ui.MainActivity
import util.ServiceCompatHelper

class ClapAlertToggleListener(private val clapAlertActivity: ClapAlertActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val activity = clapAlertActivity
        // A null service counts as inactive, so the click takes the start branch.
        val isActive = activity.clapService?.isStarted == true

        if (isActive) {
            activity.clapService?.stopListening()
            activity.stopService(activity.lazyIntent.value)
            activity.binding.animationView.setAnimation(R.raw.broadcast)
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ServiceCompatHelper.startForegroundService(
                    activity,
                    activity.lazyIntent.value
                )
            } else {
                activity.startService(activity.lazyIntent.value)
            }
            activity.clapService?.startListening()
            activity.binding.animationView.setAnimation(R.raw.clap_animation)
        }

        activity.binding.animationView.playAnimation()
        // NEW_TASK with CLEAR_TASK empties the current task, so the main screen becomes its only
        // activity.
        activity.startActivity(
            Intent(activity, MainActivity::class.java).addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            )
        )
    }

}
