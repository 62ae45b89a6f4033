/*
 * Lets a Kotlin lambda act as a Play services OnSuccessListener by passing each result, possibly
 * null, straight through.
 */
package listeners

import com.google.android.gms.tasks.OnSuccessListener

class SuccessCallbackAdapter(
    private val callback: (Any?) -> Unit
) : OnSuccessListener<Any?> {

    override fun onSuccess(result: Any?) {
        callback.invoke(result)
    }
}
