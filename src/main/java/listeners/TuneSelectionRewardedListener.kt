/*
 * Offers a rewarded ad from the tune selection screen. The sheet is dismissed, and the ad's
 * content callback wraps a reward action carrying the clicked view, the list position and the
 * tone. The ad is shown when loaded; otherwise a short toast explains why.
 */
package listeners

import android.view.View
import android.widget.Toast
import callbacks.RewardEarnedListener
import com.galvetro.findphone.R
import com.galvetro.findphone.ui.AdContentCallback
import com.galvetro.findphone.ui.TuneSelectionActivity
import com.galvetro.findphone.ui.TuneSelectionRewardAction
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.models.ToneModel
import util.ConnectivityUtil

class TuneSelectionRewardedListener(private val bottomSheetDialog: BottomSheetDialog, private val tuneSelectionActivity: TuneSelectionActivity, private val position: Int, private val tuneModel: ToneModel) : View.OnClickListener {
    override fun onClick(v: View?) {
        val content = tuneSelectionActivity
        val tone = tuneModel
        bottomSheetDialog.dismiss()
        val action = TuneSelectionRewardAction(content, v, position, tone)
        // The callback is attached before show so it is in place for the ad's events; with no ad
        // the safe call does nothing.
        TuneSelectionActivity.rewardedAd?.fullScreenContentCallback = AdContentCallback(action, content)
        if (TuneSelectionActivity.rewardedAd != null) {
            TuneSelectionActivity.rewardedAd?.show(content, RewardEarnedListener())
        } else {
            Toast.makeText(
                content,
                if (!ConnectivityUtil.isNetworkAvailable(content)
            ) {
                R.string.no_internet_connection
            } else {
                R.string.ad_not_ready
            }, Toast.LENGTH_SHORT).show()
        }
    }

}
