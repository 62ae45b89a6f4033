/*
 * Offers a rewarded ad from the tune playing screen. The sheet is dismissed, and if the ad shared
 * through the tune selection screen is loaded, it gets a content callback built around this tune
 * and position and is shown. With no ad loaded, a short toast explains why.
 */
package listeners

import android.view.View
import android.widget.Toast
import callbacks.RewardEarnedListener
import com.galvetro.findphone.R
import com.galvetro.findphone.ui.AdContentCallback
import com.galvetro.findphone.ui.TunePlayActivity
import com.galvetro.findphone.ui.RewardCallback
import com.galvetro.findphone.ui.TuneSelectionActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.models.ToneModel
import util.ConnectivityUtil

class TunePlayRewardedListener(private val bottomSheetDialog: BottomSheetDialog, private val tunePlayActivity: TunePlayActivity, private val tuneModel: ToneModel, private val position: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val content = tunePlayActivity
        val meta = tuneModel
        bottomSheetDialog.dismiss()
        val callback = RewardCallback(content, meta, position)

        // The callback is attached before show so it is in place for the ad's events; with no ad
        // the safe call does nothing.
        TuneSelectionActivity.rewardedAd?.fullScreenContentCallback = AdContentCallback(callback, content)
        if (TuneSelectionActivity.rewardedAd != null) {
            TuneSelectionActivity.rewardedAd?.show(content, RewardEarnedListener())
        } else {
            Toast.makeText(
                content, if (!ConnectivityUtil.isNetworkAvailable(content)){
                R.string.no_internet_connection
            }else{
                R.string.ad_not_ready
            }, Toast.LENGTH_SHORT).show()
        }
    }

}
