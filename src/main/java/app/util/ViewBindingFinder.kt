package app.util

import android.view.View

object ViewBindingFinder {
    /** The view with this id in root's tree, or null when the layout lacks it. */
    @JvmStatic
    fun <T : View> findChildViewById(id: Int, root: View): T? = root.findViewById(id)
}
