/*
 * Runs a torch preview for the clicked item, but only in alternate-icon mode. The preview ends by
 * itself after 5000 ms.
 */
package app.adapters

import android.view.View
import app.models.ChoiceItem

class TorchClickListener(
    private val adapter: FlashlightAdapter,
    private val holder: FlashlightAdapter.FlashlightViewHolder,
    private val item: ChoiceItem
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (adapter.alternateIcons) {
            adapter.selectedPosition = holder.adapterPosition
            adapter.notifyDataSetChanged()
            // Runs before the new posts so that its callback removal clears the earlier preview
            // and not this one.
            adapter.turnOffTorch()

            val cameraId = adapter.cameraManager.cameraIdList
            val handler = adapter.handler
            handler.post(TorchTask(adapter, cameraId, item))
            handler.postDelayed({
                adapter.turnOffTorch()
            }, 5000L)
        }
    }
}
