package databinding

import android.view.LayoutInflater
import android.view.View
import com.galvetro.findphone.R

/**
 * Views of the permission sheet (bottom_sheet_permission); close is its allow button.
 */
class BottomSheetBinding private constructor(val root: View) {
    val close: View = root.findViewById(R.id.close)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = BottomSheetBinding(inflater.inflate(R.layout.bottom_sheet_permission, null, false))
    }
}
