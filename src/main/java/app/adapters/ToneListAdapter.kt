/*
 * Binds each melody row from tones, and gives only the row at selectedPosition the selected
 * background, text colour and right icon. A tap on an unlocked row moves selectedPosition, rebinds
 * every row and passes the melody to the activity's showTune. A tap on a locked row leaves the
 * selection alone and passes the tapped position and melody to showToneSheet.
 */
package app.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.ImageCardBinding
import app.models.ToneModel
import com.galvetro.findphone.R
import com.galvetro.findphone.ui.TunePlayActivity

/**
 * The melody screen's list. A tap selects the row and shows its melody; a premium row, while
 * unpaid, opens the unlock sheet instead.
 */
class ToneListAdapter(
    private val activity: TunePlayActivity,
    private val tones: List<ToneModel>,
    var selectedPosition: Int
) : RecyclerView.Adapter<ToneListAdapter.ToneViewHolder>() {

    class ToneViewHolder(val binding: ImageCardBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ToneViewHolder(ImageCardBinding.inflate(LayoutInflater.from(parent.context), parent))

    override fun getItemCount(): Int = tones.size

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: ToneViewHolder, position: Int) {
        val binding = holder.binding
        val tone = tones[position]
        // A free row is never locked, because the second check runs only for premium rows.
        val locked = tone.premium && !com.zipoapps.premiumhelper.c_2.b()
        binding.root.setBackgroundResource(if (position == selectedPosition) R.drawable.bg_tune_selected else tone.backgroundRes)
        binding.labelText.setTextColor(ContextCompat.getColor(activity, if (position == selectedPosition) R.color.tune_selected_text else R.color.tune_text))
        binding.leftIcon.setImageResource(tone.iconRes)
        binding.labelText.setText(tone.nameRes)
        binding.centerIcon.visibility = if (locked) View.VISIBLE else View.GONE
        binding.rightIcon.visibility = if (position == selectedPosition) View.VISIBLE else View.GONE
        binding.root.setOnClickListener {
            // The holder's current position is read when the tap happens, not the position
            // captured at bind time, so a holder bound again reports where it now sits.
            val clicked = holder.adapterPosition
            if (locked) {
                activity.showToneSheet(clicked, tone)
            } else {
                selectedPosition = clicked
                // Every row is rebound, so the row that was selected before loses its highlight
                // too.
                notifyDataSetChanged()
                activity.showTune(tone)
            }
        }
    }
}
