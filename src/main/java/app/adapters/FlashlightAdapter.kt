/*
 * Shows a row per ChoiceItem with an icon, label and a badge on the selected row. When
 * alternateIcons is on, a click moves the selection and starts a torch preview through
 * TorchClickListener. The shared handler queues both the TorchTask and a delayed shut-off. Calling
 * turnOffTorch clears that queue and switches the torch off, so previews never overlap.
 */
package app.adapters

import android.app.Activity
import android.hardware.camera2.CameraManager
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ShapeableImageBinding
import app.models.ChoiceItem

class FlashlightAdapter(
    activity: Activity,
    val items: List<ChoiceItem>,
    var selectedPosition: Int
) : RecyclerView.Adapter<FlashlightAdapter.FlashlightViewHolder>() {
    /**
     * Camera service shared with TorchClickListener, which reads the camera id list from it.
     */
    val cameraManager = activity.getSystemService(CameraManager::class.java)
    /**
     * Main-thread handler that holds the pending torch tasks and shut-offs; turnOffTorch empties
     * it.
     */
    val handler = Handler(activity.mainLooper)
    var torchOn = false
    // Switches the item icons and enables torch previews on click
    var alternateIcons = false

    class FlashlightViewHolder(val binding: ShapeableImageBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Stops any preview: cancels queued work first, then turns the torch off only if it is flagged
     * on.
     */
    fun turnOffTorch() {
        try {
            // A null token removes every pending callback and message, including the delayed
            // shut-off from an earlier click.
            handler.removeCallbacksAndMessages(null)
            if (torchOn) {
                val cameraId = cameraManager.getCameraIdList()[0]
                cameraManager.setTorchMode(cameraId, false)
            }
            torchOn = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FlashlightViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return FlashlightViewHolder(ShapeableImageBinding.inflate(inflater, parent))
    }

    override fun getItemCount(): Int {
        return items.size
    }
    override fun onBindViewHolder(holder: FlashlightViewHolder, position: Int) {

        val binding = holder.binding
        binding.avatar.visibility = View.VISIBLE
        val item = items[position]
        // Badge drawable follows the same alternateIcons flag as the avatar image.
        val badgeRes = if (alternateIcons) 2131232355 else 2131232354
        val imageRes = if (alternateIcons) item.alternateIconRes else item.iconRes
        binding.avatar.setImageResource(imageRes)
        val badge = binding.badge
        // The badge is visible only on the selectedPosition row.
        badge.visibility = if (selectedPosition != position) View.GONE else View.VISIBLE
        badge.setImageResource(badgeRes)

        binding.nameText.setText(item.labelRes)

        binding.root.setOnClickListener(TorchClickListener(this@FlashlightAdapter, holder, item))
    }
}
