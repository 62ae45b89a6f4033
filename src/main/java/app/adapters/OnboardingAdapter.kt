/*
 * Supplies three fixed onboarding pages from one item layout. Each position gets its own title,
 * subtitle and icon resource in onBindViewHolder.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class OnboardingAdapter : RecyclerView.Adapter<OnboardingAdapter.OnboardingViewHolder>() {
    class OnboardingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: TextView = view.findViewById(2131362803)
        val subtitleView: TextView = view.findViewById(2131362795)
        val iconView: ImageView = view.findViewById(2131362321)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OnboardingViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        val itemView = inflater.inflate(2131558514, parent, false)
        return OnboardingViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: OnboardingViewHolder, position: Int) {
        // Only positions 0 to 2 are bound. Any other position would leave the recycled views
        // unchanged, so the count must match these branches.
        when (position) {
            0 -> {
                holder.titleView.setText(2131951922)
                holder.subtitleView.setText(2131951923)
                holder.iconView.setImageResource(2131232284)
            }
            1 -> {
                holder.titleView.setText(2131951791)
                holder.subtitleView.setText(2131951792)
                holder.iconView.setImageResource(2131232285)
            }
            2 -> {
                holder.titleView.setText(2131952199)
                holder.subtitleView.setText(2131952200)
                holder.iconView.setImageResource(2131232286)
            }
        }
    }

    override fun getItemCount(): Int {
        // Fixed number of onboarding pages
        return 3
    }
}
