// Stand-in for PremiumHelper's consent form (minified name L8.b_2), which no registry serves:
// the request is recorded by the stand-in instance d_2.
package L8

import android.app.Activity
import com.zipoapps.premiumhelper.d_2

object b_2 {
    @JvmStatic
    fun a(activity: Activity) = d_2.a().record("consent")
}
