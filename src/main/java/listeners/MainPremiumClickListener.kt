package listeners

import K8.c_2
import android.view.View
import com.galvetro.findphone.ui.MainActivity
import com.zipoapps.premiumhelper.d_2

class MainPremiumClickListener(private val activity: MainActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        // d_2.a() runs before c_2.a is called with the label.
        d_2.a()
        c_2.a(activity, "main-pro-button", -1)
    }
}
