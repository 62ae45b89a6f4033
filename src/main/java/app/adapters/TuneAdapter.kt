/*
 * Lists tunes as cards showing an icon, a background drawable, a title and a premium badge. Unlike
 * TuneSelectionAdapter, it shows no selected state: the right icon is always hidden, and every row
 * uses the same text colour. A click goes to TuneSelectClickListener, which reopens the tune
 * selection screen.
 */
package app.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.ImageCardBinding
import app.models.ToneModel

class TuneAdapter(
    activity: Activity,
    val tunes: List<ToneModel>
) : RecyclerView.Adapter<TuneAdapter.TuneViewHolder>() {

    class TuneViewHolder(val binding: ImageCardBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TuneViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ImageCardBinding.inflate(inflater, parent)
        return TuneViewHolder(binding)
    }

    override fun getItemCount(): Int = tunes.size

    override fun onBindViewHolder(holder: TuneViewHolder, position: Int) {
        val binding = holder.binding
        // No selection marker in this list
        binding.rightIcon.visibility = View.GONE

        val tune = tunes[position]
        // The row background comes from the tune's backgroundRes.
        val iconRes = tune.backgroundRes

        // Set text color programmatically
        val context = binding.root.context
        // One fixed colour for every row, since no row is drawn as selected.
        val textColor = ContextCompat.getColor(context, 2131100574)
        binding.labelText.setTextColor(textColor)

        // Bind data to views
        binding.leftIcon.setImageResource(tune.iconRes)
        binding.root.setBackgroundResource(iconRes)
        binding.labelText.setText(tune.title)
        // Show the premium badge for premium tunes unless the premium check passes
        binding.centerIcon.visibility = if (tune.premium && !com.zipoapps.premiumhelper.c_2.b()) View.VISIBLE else View.GONE

        // The listener keeps the holder and reads its adapter position at click time, not the
        // bound position.
        holder.binding.root.setOnClickListener(TuneSelectClickListener(this, holder))
    }
}
