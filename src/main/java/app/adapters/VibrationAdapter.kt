/*
 * Lists the vibration patterns, each with the same vibration icon and its own label, and shows the
 * selected badge only on the row at selectedPosition. A tap sets selectedPosition to the tapped
 * row and rebinds all rows, so the old row's badge turns unselected. Callers read selectedPosition
 * to learn the choice.
 */
package app.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ShapeableImageBinding
import app.models.VibrationPattern
import com.galvetro.findphone.R

/**
 * Vibration pattern rows; a tap moves the selected badge to the tapped row.
 */
class VibrationAdapter(
    val items: List<VibrationPattern>,
    var selectedPosition: Int
) : RecyclerView.Adapter<VibrationAdapter.VibrationViewHolder>() {

    class VibrationViewHolder(val binding: ShapeableImageBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VibrationViewHolder {
        return VibrationViewHolder(ShapeableImageBinding.inflate(LayoutInflater.from(parent.context), parent))
    }

    override fun getItemCount(): Int = items.size

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: VibrationViewHolder, position: Int) {
        val binding = holder.binding
        binding.avatar.setImageResource(R.drawable.ic_vibration)
        binding.badge.setImageResource(
            if (selectedPosition == position) R.drawable.ic_choice_selected else R.drawable.ic_choice_unselected
        )
        binding.nameText.setText(items[position].labelRes)
        binding.root.setOnClickListener {
            // The position is taken from the holder when the tap happens, not from the position
            // captured at bind time.
            selectedPosition = holder.adapterPosition
            notifyDataSetChanged()
        }
    }
}
