/*
 * Shows the tune choices with one selected row. That row gets a marker, a fixed background
 * drawable and a different text colour. Other rows use their own backgroundRes and the default
 * colour. Premium tunes show a badge unless the c_2.b() check passes. A click goes to
 * TuneItemClickListener, which reads tunes and selectionEnabled from this adapter.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.ImageCardBinding
import app.models.ToneModel
import com.galvetro.findphone.ui.TuneSelectionActivity

class TuneSelectionAdapter(
    activity: TuneSelectionActivity,
    val tunes: List<ToneModel>,
    var selectedPosition: Int
) : RecyclerView.Adapter<TuneSelectionAdapter.TuneSelectionViewHolder>() {

    /**
     * TuneItemClickListener ignores clicks while this is false.
     */
    var selectionEnabled = true

    class TuneSelectionViewHolder(val binding: ImageCardBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TuneSelectionViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ImageCardBinding.inflate(inflater, parent)
        return TuneSelectionViewHolder(binding)
    }

    override fun getItemCount(): Int = tunes.size

    override fun onBindViewHolder(holder: TuneSelectionViewHolder, position: Int) {
        val binding = holder.binding
        // Marker shown only on the selectedPosition row.
        binding.rightIcon.visibility =
            if (selectedPosition == position) View.VISIBLE else View.GONE

        val tune = tunes[position]

        val isSelected = selectedPosition == position
        // The selected row uses one shared drawable in place of the tune's backgroundRes. For
        // example, with selectedPosition 2, only row 2 uses it.
        val backgroundRes = if (isSelected)
            2131232170
        else
            tune.backgroundRes

        val context = binding.root.context
        // Text colour follows the same selection test, so a selected row gets its own colour.
        val textColor = ContextCompat.getColor(
            context,
            if (isSelected)
                2131099738
            else
                2131100574
        )
        binding.labelText.setTextColor(textColor)
        binding.leftIcon.setImageResource(tune.iconRes)

        binding.root.setBackgroundResource(backgroundRes)
        binding.labelText.setText(tune.title)
        binding.centerIcon.visibility = if (tune.premium && !com.zipoapps.premiumhelper.c_2.b()) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // The listener does not change selectedPosition; the highlight moves only when the owner
        // of this adapter updates it.
        binding.root.setOnClickListener(TuneItemClickListener(this, holder))
    }

}
